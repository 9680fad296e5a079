/*
 * Holds the parsed reply of the encyclopedia detail call: the outer object only wraps the article
 * in data, and DataBean carries its text, picture path and counters, all exposed through read-only
 * getters.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

/**
 * Reply of the encyclopedia detail call.
 */
public class EncyclopediasDetailBean {
    /**
     * No initializer and no setter, so it holds only what the parsed reply puts there and is null
     * when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * An encyclopedia article; hasLike: the user already liked it, pviews the view count.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String description;
        private String content;
        private String picUrl;
        private int likeNum;
        private int pviews;
        private boolean hasLike;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getContent() {
            return content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public int getPviews() {
            return pviews;
        }

        /**
         * Comes only from the server; the class has no setter, so this flag can change only by
         * parsing a new reply.
         */
        public boolean isHasLike() {
            return hasLike;
        }
    }
}
