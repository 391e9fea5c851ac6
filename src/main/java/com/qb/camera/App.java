package com.qb.camera;

import android.app.Application;
import android.content.Context;

import com.tencent.mmkv.MMKV;

import api.ApiClient;
import app.compose.MultiTaskRunnable;
import config.AppConfig;
import v5.StartupTracker;

/**
 * The application: keeps the instance that the screens and helpers reach as App.instance.
 */
public class App extends Application {
    public static App instance;

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Valid only after onCreate has set instance; an earlier call throws NullPointerException.
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance must be set before anything calls App.getContext(), and MMKV must be
        // initialized before its first use.
        instance = this;
        MMKV.initialize(this);
        // Without privacy consent nothing is reported at startup.
        if (AppConfig.INSTANCE.isPrivacyAgreed()) {
            reportStartup();
        }
    }

    /**
     * Sends the startup report (device id, app id) on a worker thread; only after the user agreed to the privacy
     * policy.
     */
    public void reportStartup() {
        StartupTracker tracker = new StartupTracker(ApiClient.getBaseUrl() + "api/report/startup");
        // The report runs on its own named thread, off the main thread.
        new Thread(new MultiTaskRunnable(tracker, this, 3), "startup-report").start();
    }
}
