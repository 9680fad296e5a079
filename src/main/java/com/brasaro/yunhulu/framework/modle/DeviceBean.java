/*
 * Holds device properties as plain fields, each with a getter and setter and no other logic; as a
 * BaseBean it is Serializable. Values are stored exactly as set, with no checks or conversions.
 * Until set, the strings are null and the numbers 0.
 */
package com.brasaro.yunhulu.framework.modle;

/**
 * 设备信息，由 DeviceUtils.deviceInfo() 填充。
 */
public class DeviceBean extends BaseBean {

    private String deviceId;
    private String deviceFactory;
    private String deviceName;
    private String platform;
    private String osVersion;
    /**
     * Screen sizes and dip are int and scale is float, so fractional values must be rounded or
     * cast before they are passed to setScrnWidth, setScrnHeight or setDip.
     */
    private int scrnWidth;
    private int scrnHeight;
    private int dip;
    private float scale;
    private String connectionType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceFactory() {
        return deviceFactory;
    }

    public void setDeviceFactory(String deviceFactory) {
        this.deviceFactory = deviceFactory;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public int getScrnWidth() {
        return scrnWidth;
    }

    public void setScrnWidth(int scrnWidth) {
        this.scrnWidth = scrnWidth;
    }

    public int getScrnHeight() {
        return scrnHeight;
    }

    public void setScrnHeight(int scrnHeight) {
        this.scrnHeight = scrnHeight;
    }

    public int getDip() {
        return dip;
    }

    public void setDip(int dip) {
        this.dip = dip;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }
}
