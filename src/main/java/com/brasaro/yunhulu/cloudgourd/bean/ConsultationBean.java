package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Paged consultation list reply.
 */
public class ConsultationBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * A consultation (news) article; content is HTML, review the number of comments.
         * Passed to the detail screen in Intent extras.
         */
        public static class RowsBean implements Serializable {
            private static final long serialVersionUID = 1L;

            private String id;
            private String title;
            private String content;
            private int review;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public int getReview() {
                return review;
            }
        }
    }
}
