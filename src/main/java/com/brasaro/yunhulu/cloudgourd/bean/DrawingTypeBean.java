package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the Madrid drawing-type dictionary call.
 */
public class DrawingTypeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A Madrid drawing type; dictValue is its basic registration fee in CHF, as text.
     */
    public static class DataBean {
        private int id;
        private String description;
        private String dictValue;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getDictValue() {
            return dictValue;
        }
    }
}
