/*
 * Pairs one clause heading with its sentences in list order; contents is null when the reply omits
 * it, so check before iterating.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * A contract clause with its sentences.
 */
public class ContractInfoTitle {
    private String title;
    private List<ContractInfoContent> contents;

    public String getTitle() {
        return title;
    }

    public List<ContractInfoContent> getContents() {
        return contents;
    }
}
