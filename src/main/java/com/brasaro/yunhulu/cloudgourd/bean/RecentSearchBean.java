package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * One recent search of a search screen (text and search type), kept in ACache.
 */
public class RecentSearchBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String searchContent;
    private String type;

    public RecentSearchBean() {
    }

    public RecentSearchBean(String searchContent) {
        this.searchContent = searchContent;
    }

    public RecentSearchBean(String searchContent, String type) {
        this.searchContent = searchContent;
        this.type = type;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public String getType() {
        return type;
    }
}
