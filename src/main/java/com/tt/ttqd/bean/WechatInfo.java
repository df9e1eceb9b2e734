/*
 * Holds the seven fields of a WeChat pay request, all as text.
 */
package com.tt.ttqd.bean;

/**
 * Reply of v2/deposit/add for WeChat pay: the fields of the WeChat pay request.
 */
public class WechatInfo {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field can't take that name.
     */
    private String packageValue;
    private String noncestr;
    /**
     * Text, though it holds a number of seconds.
     */
    private String timestamp;
    /**
     * The signature over the other fields, so they have to reach WeChat unchanged for it to match.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
