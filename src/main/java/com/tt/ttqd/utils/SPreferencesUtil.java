package com.tt.ttqd.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tt.ttqd.App;

/**
 * The login data and the agreement flag, kept in the app's SharedPreferences.
 */
public class SPreferencesUtil {

    private static final String NAME = "ttqd_preferences";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_UID = "uid";
    private static final String KEY_TELEPHONE = "telephone";
    private static final String KEY_VERIFY_STATUS = "verify_status";
    private static final String KEY_VERIFY_CITY = "verify_city";
    private static final String KEY_AGREE = "agree";

    private static final SPreferencesUtil INSTANCE = new SPreferencesUtil();

    private SPreferencesUtil() {
    }

    public static SPreferencesUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return App.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The login token (jwt); "" when not logged in.
     */
    public String getToken() {
        return preferences().getString(KEY_TOKEN, "");
    }

    public void setToken(String token) {
        preferences().edit().putString(KEY_TOKEN, token).apply();
    }

    /**
     * The user id of the login reply, kept as text; "" when not logged in.
     */
    public String getUid() {
        return preferences().getString(KEY_UID, "");
    }

    public void setUid(String uid) {
        preferences().edit().putString(KEY_UID, uid).apply();
    }

    public String getTelephone() {
        return preferences().getString(KEY_TELEPHONE, "");
    }

    public void setTelephone(String telephone) {
        preferences().edit().putString(KEY_TELEPHONE, telephone).apply();
    }

    /**
     * advanced_kyc_status of the user: 0 not verified, 1 passed, 2 under review, 3 failed.
     */
    public int getVerifyStatus() {
        return preferences().getInt(KEY_VERIFY_STATUS, 0);
    }

    public void setVerifyStatus(int verifyStatus) {
        preferences().edit().putInt(KEY_VERIFY_STATUS, verifyStatus).apply();
    }

    /**
     * The city the order list is filtered by; "" when none is set.
     */
    public String getVerifyCity() {
        return preferences().getString(KEY_VERIFY_CITY, "");
    }

    public void setVerifyCity(String verifyCity) {
        preferences().edit().putString(KEY_VERIFY_CITY, verifyCity).apply();
    }

    /**
     * Whether the user has accepted the agreements on the first launch.
     */
    public boolean isAgree() {
        return preferences().getBoolean(KEY_AGREE, false);
    }

    public void setAgree(boolean agree) {
        preferences().edit().putBoolean(KEY_AGREE, agree).apply();
    }
}
