/*
 * Carries one page of comments: data wraps a DataBean whose page list holds PageBean comments,
 * each with its own list of CommentListBeanX replies. PageBean and its replies are Serializable so
 * a whole comment, replies included, can travel in an Intent; selected is the only field with a
 * setter, so it is the one value the app changes after the reply arrives.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged comment list reply.
 */
public class CommentListBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PageBean> page;

        public List<PageBean> getPage() {
            return page;
        }

        /**
         * A comment on a consultation article with its replies (commentList). hasPraise: the
         * user already liked it; selected is local state after a like. Passed to the reply screen in Intent extras.
         */
        public static class PageBean implements Serializable {
            /**
             * Pinned to 1 so serialization does not depend on an ID computed from the class shape;
             * both PageBean and CommentListBeanX must stay Serializable for an Intent extra to
             * carry the nested list.
             */
            private static final long serialVersionUID = 1L;

            private String id;
            private String username;
            private String headimage;
            private String content;
            private long createAt;
            private int praiseNum;
            private boolean hasPraise;
            /**
             * Null if the reply omits it, empty when a comment has no replies; its element type
             * must stay Serializable or writing the PageBean fails.
             */
            private List<CommentListBeanX> commentList;
            /**
             * Starts false and changes only through setSelected after a like, while hasPraise and
             * praiseNum keep the values the reply sent.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getHeadimage() {
                return headimage;
            }

            public String getContent() {
                return content;
            }

            public long getCreateAt() {
                return createAt;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public boolean isHasPraise() {
                return hasPraise;
            }

            public List<CommentListBeanX> getCommentList() {
                return commentList;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * A reply to a comment.
             */
            public static class CommentListBeanX implements Serializable {
                private static final long serialVersionUID = 1L;

                private String username;
                private String content;

                public String getUsername() {
                    return username;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
