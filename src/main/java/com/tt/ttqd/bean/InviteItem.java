package com.tt.ttqd.bean;

/**
 * One invite record. status is the text shown as it is.
 */
public class InviteItem {

    private String mobile;
    private String created_at;
    private String status;

    public String getMobile() {
        return mobile;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getStatus() {
        return status;
    }
}
