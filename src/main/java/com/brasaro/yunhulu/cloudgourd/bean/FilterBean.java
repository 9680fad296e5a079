package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * A class filter choice built in code: the class name shown, the number of hits in it (text, may be
 * empty) and the class code sent to the server. Kept in ACache, so it is Serializable.
 */
public class FilterBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String groupTypeName;
    private String groupTypeSize;
    private String groupType;
    private boolean select;

    public FilterBean(String groupTypeName, String groupTypeSize, String groupType) {
        this.groupTypeName = groupTypeName;
        this.groupTypeSize = groupTypeSize;
        this.groupType = groupType;
    }

    public FilterBean(String groupTypeName, String groupType) {
        this.groupTypeName = groupTypeName;
        this.groupType = groupType;
    }

    public String getGroupTypeName() {
        return groupTypeName;
    }

    public String getGroupTypeSize() {
        return groupTypeSize;
    }

    public String getGroupType() {
        return groupType;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
