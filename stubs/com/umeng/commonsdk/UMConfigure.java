package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common): remembers the key it was started with, sends nothing.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        appKey = appkey;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        appKey = appkey;
        initialized = true;
    }

    public static boolean isInit() {
        return initialized;
    }

    public static String getAppKey() {
        return appKey;
    }
}
