package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Electronic contract content: the contract name, its configured fields, its clauses and exif,
 * a JSON string parsed into ContractExif.
 */
public class ContractInfo {
    private String name;
    private List<ContractInfoConfig> configs;
    private List<ContractInfoTitle> titles;
    private String exif;

    public String getName() {
        return name;
    }

    public List<ContractInfoConfig> getConfigs() {
        return configs;
    }

    public List<ContractInfoTitle> getTitles() {
        return titles;
    }

    public String getExif() {
        return exif;
    }
}
