// Stand-in for Umeng push's PushAgent (com.umeng.sdk:push), a device/cloud service. It registers
// this install and calls back with a device token of its own making: a random id created on the
// first registration and kept in the app's preferences. Like the real SDK it answers on a worker
// thread, so callers hop to the UI thread themselves.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "push_agent";
    private static final String KEY_DEVICE_TOKEN = "device_token";

    private static PushAgent sInstance;

    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(IUmengRegisterCallback callback) {
        Thread worker = new Thread(() -> {
            SharedPreferences prefs = mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_DEVICE_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                if (!prefs.edit().putString(KEY_DEVICE_TOKEN, token).commit()) {
                    callback.onFailure("-1", "device token not stored");
                    return;
                }
            }
            callback.onSuccess(token);
        }, "push-register");
        worker.setDaemon(true);
        worker.start();
    }
}
