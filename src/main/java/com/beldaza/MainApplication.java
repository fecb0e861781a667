/*
 * Loads the config.properties asset once in onCreate and serves its settings, the game's login
 * listener and one lazily made Request through the static instance.
 */
package com.beldaza;

import android.app.Application;
import android.util.Log;

import com.beldaza.login.Request;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's application: holds the settings from assets/config.properties, the game's
 * ZqgameSdkListener and the login request.
 */
public class MainApplication extends Application {

    /**
     * Null until onCreate runs; every caller of getInstance depends on that having happened.
     */
    private static MainApplication instance;

    private final Properties properties = new Properties();
    private ZqgameSdkListener zqgameSdkListener;
    private Request requestInstance;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // A missing or unreadable asset is only logged, leaving properties empty so every key,
        // such as login_url, reads as null.
        try (InputStream in = getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            Log.e("MainApplication", "config.properties: " + e);
        }
    }

    public String getPropertiesByKey(String key) {
        return properties.getProperty(key);
    }

    public ZqgameSdkListener getZqgameSdkListener() {
        return zqgameSdkListener;
    }

    public void setZqgameSdkListener(ZqgameSdkListener zqgameSdkListener) {
        this.zqgameSdkListener = zqgameSdkListener;
    }

    public Request getRequestInstance() {
        // Made on the first call and reused after, so every login shares one Request and its
        // main-looper Handler.
        if (requestInstance == null) {
            requestInstance = new Request();
        }
        return requestInstance;
    }
}
