package com.brasaro.yunhulu.cloudgourd.bean;

import java.io.Serializable;

/**
 * One service tile of the home grid and the service editor. servicePicture is a drawable resource id,
 * position the slot in its group list, tag the group (4 to 10), index the service id routed by
 * IntentUtils, checked whether the tile is on the home grid. Lists of these are kept in ACache.
 */
public class MyServiceBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String serviceName;
    private Integer servicePicture;
    private int position;
    private boolean checked;
    private int tag;
    private int index;

    public MyServiceBean(String serviceName, Integer servicePicture) {
        this.serviceName = serviceName;
        this.servicePicture = servicePicture;
    }

    public MyServiceBean(String serviceName, Integer servicePicture, int position, int tag, int index) {
        this.serviceName = serviceName;
        this.servicePicture = servicePicture;
        this.position = position;
        this.tag = tag;
        this.index = index;
    }

    public MyServiceBean(String serviceName, Integer servicePicture, int position, boolean checked, int index) {
        this.serviceName = serviceName;
        this.servicePicture = servicePicture;
        this.position = position;
        this.checked = checked;
        this.index = index;
    }

    public MyServiceBean(String serviceName, Integer servicePicture, int position, boolean checked, int tag, int index) {
        this.serviceName = serviceName;
        this.servicePicture = servicePicture;
        this.position = position;
        this.checked = checked;
        this.tag = tag;
        this.index = index;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Integer getServicePicture() {
        return servicePicture;
    }

    public int getPosition() {
        return position;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getTag() {
        return tag;
    }

    public int getIndex() {
        return index;
    }
}
