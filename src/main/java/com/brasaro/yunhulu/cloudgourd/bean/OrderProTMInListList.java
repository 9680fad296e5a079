/*
 * Holds one class's steps inside a country entry of OrderProTMInList. Being Serializable, it
 * serializes only if its processList's runtime List is serializable too, as ArrayList is.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The process of one class within a country.
 */
public class OrderProTMInListList implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String type_name;
    private List<OrderProChild> processList;

    public int getId() {
        return id;
    }

    public String getType_name() {
        return type_name;
    }

    public List<OrderProChild> getProcessList() {
        return processList;
    }
}
