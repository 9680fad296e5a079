/*
 * Holds a reply whose data is a list of downloadable documents, each with an id, title, picture
 * and file links, a file size, an upload time and a creation time. Nothing here assigns the
 * fields, so they stay null or 0 unless filled reflectively.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Technical disclosure documents offered for download.
 */
public class TechnicalDisclosureBean {
    private boolean succ;
    private String resCode;
    private String msg;
    private List<DataBean> data;

    public boolean isSucc() {
        return succ;
    }

    public String getResCode() {
        return resCode;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String picUrl;
        private String fileUrl;
        /**
         * fileSize and uploadTime are kept as text, so arithmetic or sorting on them needs parsing
         * first.
         */
        private String fileSize;
        private String uploadTime;
        private long createAt;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public long getCreateAt() {
            return createAt;
        }
    }
}
