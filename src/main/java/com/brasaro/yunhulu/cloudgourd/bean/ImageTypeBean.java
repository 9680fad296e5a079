/*
 * Holds one page of figurative-element search results: data wraps DataBean, whose page list holds
 * code and description pairs. Unlike the other paged replies here, it keeps no total count.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Paged figurative-element (image type) search reply.
 */
public class ImageTypeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Has no initializer, so it is null, not empty, when the reply has no page key.
         */
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * A figurative-element code with its description.
         */
        public static class PageBean {
            private String code;
            private String description;

            public String getCode() {
                return code;
            }

            public String getDescription() {
                return description;
            }
        }
    }
}
