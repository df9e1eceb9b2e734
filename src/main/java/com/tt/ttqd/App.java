package com.tt.ttqd;

import android.app.Application;

/**
 * The app's Application. It hands its Context to the helpers that take none
 * (SPreferencesUtil, DisplayUtil, UmengUtils).
 */
public class App extends Application {
    private static App sInstance;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
