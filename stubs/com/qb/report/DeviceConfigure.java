package com.qb.report;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the maker's device-report SDK (com.qb.report, not available): the device id (QID) is a random id
 * made once per process, and get(key, callback) answers at once from the values known here (empty when unknown,
 * e.g. "oaid", which needs the phone makers' services).
 */
public class DeviceConfigure {

    /** Answer to get(key, callback). */
    public interface Callback {
        void onResult(String key, String value);
    }

    private static final String QID = UUID.randomUUID().toString().replace("-", "");
    private static final Map<String, String> VALUES = new HashMap<>();

    public static String getQID() {
        return QID;
    }

    public static void get(String key, Callback callback) {
        String value;
        synchronized (VALUES) {
            value = VALUES.containsKey(key) ? VALUES.get(key) : "";
        }
        callback.onResult(key, value);
    }

    public static void put(String key, String value) {
        synchronized (VALUES) {
            VALUES.put(key, value);
        }
    }
}
