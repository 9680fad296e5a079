/*
 * Read-only record of one company hit, Serializable so it can be handed on whole; every field is a
 * String except the two ints claimStatus and type.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * An enterprise found by the company search (type 1 enterprise, 2 institution, 3 school).
 */
public class QueryCompanyInfo implements Serializable {
    /**
     * Changing this value makes instances serialized earlier fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String corporation;
    private String establishDate;
    private String registeredCapital;
    private int claimStatus;
    /**
     * Plain int with no range check: any value is returned as is, and 0 when never assigned.
     */
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getEstablishDate() {
        return establishDate;
    }

    public String getRegisteredCapital() {
        return registeredCapital;
    }

    public int getClaimStatus() {
        return claimStatus;
    }

    public int getType() {
        return type;
    }
}
