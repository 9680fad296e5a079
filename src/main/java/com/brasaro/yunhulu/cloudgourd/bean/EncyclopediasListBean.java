/*
 * Holds one page of the paged encyclopedia list: DataBean pairs the total record count across all
 * pages with the rows of this page. Each PageBean row carries the article fields plus a selected
 * flag, which is the only value that can be set after parsing.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Paged encyclopedia list reply.
 */
public class EncyclopediasListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts over all pages, so it can be larger than page.size(): with 25 records and 20 rows
         * in a reply, it still reads 25 on that first page.
         */
        private int totalRecord;
        private List<PageBean> page;

        public int getTotalRecord() {
            return totalRecord;
        }

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * An encyclopedia article of the list; selected is local state after a like.
         */
        public static class PageBean {
            private String id;
            private String title;
            private String description;
            private String picUrl;
            private int likeNum;
            private int pviews;
            /**
             * The server's like state. selected sits beside it as the only field with a setter, so
             * the client can mark a row without touching hasLike.
             */
            private boolean hasLike;
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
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

            public boolean isHasLike() {
                return hasLike;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
