/*
 * Stores one flat record of 41 properties, each with a plain getter and setter and no logic, so an
 * instance is only as complete as the data put into it. Several values come in two shapes, a
 * single String and a List<String>: claims and claimsArray, instruction and instructionArray,
 * classificationIpcr and ipcrArray, inventor and inventorNameArray, applicantName and
 * applicantNameArray. Some names also have plain and Text variants. The class never keeps these
 * pairs in step, so setting one leaves its partner as it was. No field is annotated, so a
 * reflective mapper such as Gson needs JSON keys spelled exactly like these field names.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import com.brasaro.yunhulu.framework.modle.BaseBean;

import java.util.List;

/**
 * Unset object references stay null and unset numbers stay 0 or 0.0, so a record with id 0 may
 * simply be one whose id was never filled.
 */
public class PatentInfo extends BaseBean {

    private int id;
    private String uid;
    private String publicationNum;
    /**
     * Both dates are kept as raw Strings with no parsing or format check, unlike updateTime and
     * utime, which are longs.
     */
    private String publicationDate;
    private String applicationNum;
    private String applicationDate;
    private String inventionTitle;
    private String classificationIpcr;
    private String inventionTitleText;
    private String inventor;
    private String inventorText;
    private String paragraphs;
    private String docNo;
    private String applicantName;
    private String applicantNameText;
    private String firstApplicantName;
    private String type;
    private String typeName;
    private String applicant;
    private String agent;
    private String principalClaim;
    private String countryCode;
    private String figure;
    /**
     * status is an int and statusName is a separate String; nothing here derives one from the
     * other, so changing status leaves statusName as it was.
     */
    private int status;
    /**
     * The only floating-point field; it accepts fractional values and defaults to 0.0.
     */
    private double jh;
    private String statusName;
    /**
     * updateTime and utime are two independent longs, and neither setter touches the other.
     */
    private long updateTime;
    /**
     * An int rather than a boolean, so any integer can be stored; the class gives no meaning to 0
     * or 1.
     */
    private int isSale;
    private int reduceYear;
    private int payYear;
    private long utime;
    private String mainFigure;
    private String claims;
    /**
     * List fields are stored and returned by reference with no copy, so changing a list obtained
     * from getClaimsArray changes this record too. An unset list is null, not empty.
     */
    private List<String> claimsArray;
    private String instruction;
    private List<String> instructionArray;
    private String applicationName;
    private String applicationNameText;
    private List<String> ipcrArray;
    private List<String> inventorNameArray;
    private List<String> applicantNameArray;

    public String getMainFigure() {
        return mainFigure;
    }

    public void setMainFigure(String mainFigure) {
        this.mainFigure = mainFigure;
    }

    public String getClaims() {
        return claims;
    }

    public void setClaims(String claims) {
        this.claims = claims;
    }

    public List<String> getClaimsArray() {
        return claimsArray;
    }

    /**
     * Stores the caller's list itself, so later edits the caller makes to that list show up here.
     * Passing null clears the field.
     */
    public void setClaimsArray(List<String> claimsArray) {
        this.claimsArray = claimsArray;
    }

    public String getInstruction() {
        return instruction;
    }

    public void setInstruction(String instruction) {
        this.instruction = instruction;
    }

    public List<String> getInstructionArray() {
        return instructionArray;
    }

    public void setInstructionArray(List<String> instructionArray) {
        this.instructionArray = instructionArray;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationNameText() {
        return applicationNameText;
    }

    public void setApplicationNameText(String applicationNameText) {
        this.applicationNameText = applicationNameText;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPublicationNum() {
        return publicationNum;
    }

    public void setPublicationNum(String publicationNum) {
        this.publicationNum = publicationNum;
    }

    public String getPublicationDate() {
        return publicationDate;
    }

    public void setPublicationDate(String publicationDate) {
        this.publicationDate = publicationDate;
    }

    public String getApplicationNum() {
        return applicationNum;
    }

    public void setApplicationNum(String applicationNum) {
        this.applicationNum = applicationNum;
    }

    public String getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public String getInventionTitle() {
        return inventionTitle;
    }

    public void setInventionTitle(String inventionTitle) {
        this.inventionTitle = inventionTitle;
    }

    public String getClassificationIpcr() {
        return classificationIpcr;
    }

    public void setClassificationIpcr(String classificationIpcr) {
        this.classificationIpcr = classificationIpcr;
    }

    public String getInventionTitleText() {
        return inventionTitleText;
    }

    public void setInventionTitleText(String inventionTitleText) {
        this.inventionTitleText = inventionTitleText;
    }

    public String getInventor() {
        return inventor;
    }

    public void setInventor(String inventor) {
        this.inventor = inventor;
    }

    public String getInventorText() {
        return inventorText;
    }

    public void setInventorText(String inventorText) {
        this.inventorText = inventorText;
    }

    public String getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(String paragraphs) {
        this.paragraphs = paragraphs;
    }

    public String getDocNo() {
        return docNo;
    }

    public void setDocNo(String docNo) {
        this.docNo = docNo;
    }

    public String getApplicantName() {
        return applicantName;
    }

    public void setApplicantName(String applicantName) {
        this.applicantName = applicantName;
    }

    public String getApplicantNameText() {
        return applicantNameText;
    }

    public void setApplicantNameText(String applicantNameText) {
        this.applicantNameText = applicantNameText;
    }

    public String getFirstApplicantName() {
        return firstApplicantName;
    }

    public void setFirstApplicantName(String firstApplicantName) {
        this.firstApplicantName = firstApplicantName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getApplicant() {
        return applicant;
    }

    public void setApplicant(String applicant) {
        this.applicant = applicant;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getPrincipalClaim() {
        return principalClaim;
    }

    public void setPrincipalClaim(String principalClaim) {
        this.principalClaim = principalClaim;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getFigure() {
        return figure;
    }

    public void setFigure(String figure) {
        this.figure = figure;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getJh() {
        return jh;
    }

    public void setJh(double jh) {
        this.jh = jh;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    /**
     * Returns the long as stored; the class applies no unit or time zone to it.
     */
    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public int getIsSale() {
        return isSale;
    }

    public void setIsSale(int isSale) {
        this.isSale = isSale;
    }

    public int getReduceYear() {
        return reduceYear;
    }

    public void setReduceYear(int reduceYear) {
        this.reduceYear = reduceYear;
    }

    public int getPayYear() {
        return payYear;
    }

    public void setPayYear(int payYear) {
        this.payYear = payYear;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    /**
     * ipcrArray is independent of classificationIpcr: the class neither splits the String into the
     * list nor joins the list back into the String.
     */
    public List<String> getIpcrArray() {
        return ipcrArray;
    }

    public void setIpcrArray(List<String> ipcrArray) {
        this.ipcrArray = ipcrArray;
    }

    /**
     * inventorNameArray is filled only by its own setter; setInventor and setInventorText leave it
     * untouched.
     */
    public List<String> getInventorNameArray() {
        return inventorNameArray;
    }

    public void setInventorNameArray(List<String> inventorNameArray) {
        this.inventorNameArray = inventorNameArray;
    }

    public List<String> getApplicantNameArray() {
        return applicantNameArray;
    }

    /**
     * Like every setter here, this one assigns the reference directly with no null check, so
     * passing null makes getApplicantNameArray return null.
     */
    public void setApplicantNameArray(List<String> applicantNameArray) {
        this.applicantNameArray = applicantNameArray;
    }
}
