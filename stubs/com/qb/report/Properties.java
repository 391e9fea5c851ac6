package com.qb.report;

/**
 * Stand-in for the maker's report SDK settings (com.qb.report.Properties, not available): no app id is given to
 * the SDK here, so it is empty.
 */
public class Properties {
    private static final Properties INSTANCE = new Properties();

    public static Properties getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return "";
    }
}
