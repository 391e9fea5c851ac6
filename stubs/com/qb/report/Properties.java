package com.qb.report;

/**
 * Stand-in for the maker's report SDK settings (com.qb.report.Properties, not available): the app id the SDK was
 * given, empty until set.
 */
public class Properties {
    private static final Properties INSTANCE = new Properties();

    private String appId = "";

    public static Properties getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }
}
