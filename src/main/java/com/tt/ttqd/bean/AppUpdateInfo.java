package com.tt.ttqd.bean;

/**
 * Reply of check/version. is_update 0: no update; force_update non-zero: the dialog cannot be cancelled.
 */
public class AppUpdateInfo {

    private int is_update;
    private String update_description;
    private int force_update;
    private String apk_url;

    public int getIs_update() {
        return is_update;
    }

    public String getUpdate_description() {
        return update_description;
    }

    public int getForce_update() {
        return force_update;
    }

    public String getApk_url() {
        return apk_url;
    }
}
