package com.qb.report;

import java.util.UUID;

/**
 * Stand-in for the maker's device-report SDK (com.qb.report, not available): the device id (QID) is a random id
 * made once per process, and get(key, callback) answers at once with an empty value, as no other device value
 * (e.g. "oaid", which needs the phone makers' services) is known here.
 */
public class DeviceConfigure {

    /** Answer to get(key, callback). */
    public interface Callback {
        void onResult(String key, String value);
    }

    private static final String QID = UUID.randomUUID().toString().replace("-", "");

    public static String getQID() {
        return QID;
    }

    public static void get(String key, Callback callback) {
        callback.onResult(key, "");
    }
}
