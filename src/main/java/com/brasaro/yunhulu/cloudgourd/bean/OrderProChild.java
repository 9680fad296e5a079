/*
 * Stores one process step with setters for every field, so it can be built or edited in code as
 * well as filled from a reply. It is Serializable, and OrderProList, OrderProListPatent and
 * OrderProTMInListList all hold lists of it.
 */
package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * One step of an order's process (status name, time, picture).
 */
public class OrderProChild implements Serializable {
    /**
     * Keeps saved steps loadable after recompiling; Java serialization matches fields by name, so
     * renaming e.g. create_at drops its stored value on load.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * Stays 0 until set or supplied.
     */
    private long create_at;
    private String detail_id;
    private String order_id;
    private String status_name;
    private String img_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreate_at() {
        return create_at;
    }

    public void setCreate_at(long create_at) {
        this.create_at = create_at;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
