package com.tt.ttqd.bean;

/**
 * Reply of v2/deposit/add for Alipay: the order string for the pay SDK (JSON key payParam).
 */
public class AlipayInfo {

    private String payParam;

    public String getPayParam() {
        return payParam;
    }
}
