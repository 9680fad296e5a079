/*
 * Holds one detail row as read-only fields: there are no setters or constructors, so values reach
 * the private fields only from outside normal calls, and each is read through its matching getter.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * One detail row of a trademark registration or design order (OrderInfo.detail).
 */
public class OrderDetail {
    /**
     * An int, unlike the text fields below, so it reads as 0 rather than null when never set.
     */
    private int copyrightApply;
    private String dictBuzName;
    private String fieldName;
    private String industry;
    private String name;
    private String remark;
    private String styleName;
    private String typeName;
    private String useScene;

    public int getCopyrightApply() {
        return copyrightApply;
    }

    public String getDictBuzName() {
        return dictBuzName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getIndustry() {
        return industry;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getStyleName() {
        return styleName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUseScene() {
        return useScene;
    }
}
