package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import java.lang.reflect.Field;

/**
 * Stand-in for Tencent MMKV (com.tencent:mmkv), whose native library does not load on the JVM.
 * A working key-value store kept in SharedPreferences, with the members the app calls under
 * MMKV's own names: initialize, defaultMMKV, encode (text, flag, object), decodeString,
 * decodeBool, decodeParcelable.
 */
public class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Sets up the store; returns the root directory as the real MMKV does. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = null;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    /** The default store, or null before initialize. */
    public static synchronized MMKV defaultMMKV() {
        // Null before initialize here; MMKV throws IllegalStateException instead.
        if (appContext == null) return null;
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean encode(String key, String value) {
        if (value == null) return removeKey(key);
        // encode always answers true here, and apply() writes to disk in the background.
        prefs.edit().putString(key, value).apply();
        return true;
    }

    public boolean encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return true;
    }

    /** Keeps the object as its Parcel bytes. */
    public boolean encode(String key, Parcelable value) {
        if (value == null) return removeKey(key);
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            String bytes = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP);
            prefs.edit().putString(key, bytes).apply();
            return true;
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    private String decodeString(String key, String defaultValue) {
        try {
            return prefs.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        try {
            return prefs.getBoolean(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    /** Reads the object back through the class's CREATOR, as the real MMKV does. */
    @SuppressWarnings("unchecked")
    private <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        String text = decodeString(key, null);
        if (text == null) return defaultValue;
        byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Field field = tClass.getField("CREATOR");
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) field.get(null);
            return creator == null ? defaultValue : creator.createFromParcel(parcel);
        } catch (Exception e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    private boolean removeKey(String key) {
        prefs.edit().remove(key).apply();
        return true;
    }
}
