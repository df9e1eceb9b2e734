package com.tt.ttqd.bean;

/**
 * Reply of customer/login. user_id is kept as a String (a JSON number is read as its text).
 */
public class LoginInfo {

    private boolean result;
    private String jwt;
    private String user_id;
    private String mobile;

    public boolean isResult() {
        return result;
    }

    public String getJwt() {
        return jwt;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
