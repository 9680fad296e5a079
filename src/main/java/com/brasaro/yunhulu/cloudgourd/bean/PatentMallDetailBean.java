/*
 * Describes one mall patent for the detail screen: every field is a String, including the
 * assessment price, and the six credential fields are separate slots rather than a list, so an
 * absent one is simply null. It has no succ, resCode or msg fields, so it reads the patent object
 * itself rather than a wrapped reply.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A patent offered in the mall, as handed to the detail screen in JSON (same keys as the list row).
 */
public class PatentMallDetailBean {
    private String id;
    /**
     * A String, not a number; any arithmetic needs parsing first, with null or non-numeric text
     * handled there.
     */
    private String assessmentPrice;
    private String category;
    /**
     * Six fixed slots; a seventh would need a new field and getter, since nothing iterates them.
     */
    private String credential1;
    private String credential2;
    private String credential3;
    private String credential4;
    private String credential5;
    private String credential6;
    private String keywords;
    private String patentName;
    private String patentPortfolio;
    private String rightsStatus;
    private String summary;
    private String technologyMaturity;
    private String transitionType;

    public String getId() {
        return id;
    }

    public String getAssessmentPrice() {
        return assessmentPrice;
    }

    public String getCategory() {
        return category;
    }

    public String getCredential1() {
        return credential1;
    }

    public String getCredential2() {
        return credential2;
    }

    public String getCredential3() {
        return credential3;
    }

    public String getCredential4() {
        return credential4;
    }

    public String getCredential5() {
        return credential5;
    }

    public String getCredential6() {
        return credential6;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getPatentName() {
        return patentName;
    }

    public String getPatentPortfolio() {
        return patentPortfolio;
    }

    public String getRightsStatus() {
        return rightsStatus;
    }

    public String getSummary() {
        return summary;
    }

    public String getTechnologyMaturity() {
        return technologyMaturity;
    }

    public String getTransitionType() {
        return transitionType;
    }
}
