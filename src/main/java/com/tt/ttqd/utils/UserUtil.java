package com.tt.ttqd.utils;

import android.text.TextUtils;

public class UserUtil {

    /**
     * Logged in while a token is stored.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(SPreferencesUtil.getInstance().getToken());
    }

    /**
     * Forgets the login: token, user id, phone, verify status and city. The agreement flag stays.
     */
    public static void userSignOut() {
        SPreferencesUtil preferences = SPreferencesUtil.getInstance();
        preferences.setToken(null);
        preferences.setUid(null);
        preferences.setTelephone(null);
        preferences.setVerifyStatus(0);
        preferences.setVerifyCity(null);
    }
}
