package com.tt.ttqd.utils;

import com.tt.ttqd.App;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * Umeng push registration. The callback may come on a worker thread.
 */
public class UmengUtils {

    public static void initUmeng(IUmengRegisterCallback callback) {
        PushAgent.getInstance(App.getInstance()).register(callback);
    }
}
