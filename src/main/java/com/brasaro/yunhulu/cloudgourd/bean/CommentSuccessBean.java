package com.brasaro.yunhulu.cloudgourd.bean;

import java.util.List;

/**
 * Reply of the add-comment call.
 */
public class CommentSuccessBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A comment just posted; ConsultationDetailActivity only keeps a list of them.
     */
    public static class DataBean {
    }
}
