/*
 * Holds the app's configuration strings, with a getter and setter for each. AppCenter.appConfig
 * builds it from the config.json asset and falls back to a fresh instance when that fails.
 */
package com.brasaro.yunhulu.framework.modle;

public class ConfigBean extends BaseBean {

    /**
     * Each field starts as an empty string, so a fresh instance returns "" rather than null from
     * every getter; a setter can still store null.
     */
    private String AppKey = "";
    private String AppCode = "";
    private String ThirdPartyAppKey = "";
    private String URLScheme = "";
    private String ChannelName = "";
    private String BaseUrl = "";
    private String LoginUrl = "";
    private String LogoutUrl = "";

    public String getBaseUrl() {
        return BaseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        BaseUrl = baseUrl;
    }

    public String getLoginUrl() {
        return LoginUrl;
    }

    public void setLoginUrl(String loginUrl) {
        LoginUrl = loginUrl;
    }

    public String getLogoutUrl() {
        return LogoutUrl;
    }

    public void setLogoutUrl(String logoutUrl) {
        LogoutUrl = logoutUrl;
    }

    public String getAppKey() {
        return AppKey;
    }

    public void setAppKey(String appKey) {
        AppKey = appKey;
    }

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getURLScheme() {
        return URLScheme;
    }

    public void setURLScheme(String URLScheme) {
        this.URLScheme = URLScheme;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getThirdPartyAppKey() {
        return ThirdPartyAppKey;
    }

    public void setThirdPartyAppKey(String thirdPartyAppKey) {
        ThirdPartyAppKey = thirdPartyAppKey;
    }
}
