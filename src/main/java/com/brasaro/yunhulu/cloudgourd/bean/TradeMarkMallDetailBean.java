/*
 * Holds one mall trademark as a flat set of strings, including up to five image links, the
 * transfer price and the validity period. There are no setters and no constructor besides the
 * implicit one, so instances get their values only by reflective filling, such as parsing JSON
 * into this class.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * A trademark offered in the mall, as handed to the detail screen in JSON (same keys as the list row).
 */
public class TradeMarkMallDetailBean {
    private String id;
    private String approvedProduct;
    private String idea;
    private String name;
    private String otherCategory;
    private String rightState;
    /**
     * Five separate fields rather than a list, so a caller gathering images checks each of
     * trademarkImg1 to trademarkImg5 for null.
     */
    private String trademarkImg1;
    private String trademarkImg2;
    private String trademarkImg3;
    private String trademarkImg4;
    private String trademarkImg5;
    private String trademarkName;
    /**
     * Text, not a number, so computing with it needs parsing first.
     */
    private String transferPrice;
    private String validPeriod;

    public String getId() {
        return id;
    }

    public String getApprovedProduct() {
        return approvedProduct;
    }

    public String getIdea() {
        return idea;
    }

    public String getName() {
        return name;
    }

    public String getOtherCategory() {
        return otherCategory;
    }

    public String getRightState() {
        return rightState;
    }

    public String getTrademarkImg1() {
        return trademarkImg1;
    }

    public String getTrademarkImg2() {
        return trademarkImg2;
    }

    public String getTrademarkImg3() {
        return trademarkImg3;
    }

    public String getTrademarkImg4() {
        return trademarkImg4;
    }

    public String getTrademarkImg5() {
        return trademarkImg5;
    }

    public String getTrademarkName() {
        return trademarkName;
    }

    public String getTransferPrice() {
        return transferPrice;
    }

    public String getValidPeriod() {
        return validPeriod;
    }
}
