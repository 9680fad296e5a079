package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Contract columns of a patent application order: column02 the chosen set meal, column03 the
 * fee reduction type, column08 the official fee in yuan.
 */
public class Contract {
    private String column02;
    private String column03;
    private String column08;

    public String getColumn02() {
        return column02;
    }

    public String getColumn03() {
        return column03;
    }

    public String getColumn08() {
        return column08;
    }
}
