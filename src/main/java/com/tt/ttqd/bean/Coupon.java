/*
 * Holds one coupon as a read-only record: every field is text and has only a getter, so each
 * caller converts coupon_money and compares status itself.
 */
package com.tt.ttqd.bean;

import java.io.Serializable;

/**
 * One coupon of v3/customer/coupon/list. coupon_money parses as a float;
 * status "1" unused, "2" used, "3" expired.
 */
public class Coupon implements Serializable {

    private String coupon_id;
    /**
     * Kept as text; Float.parseFloat throws on null or non-numeric text, so a caller parsing it
     * has to allow for that.
     */
    private String coupon_money;
    private String name;
    private String remarks;
    private String create_time;
    private String end_time;
    /**
     * Compared as text, so the check has to be against "1", "2" or "3" rather than a number.
     */
    private String status;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getName() {
        return name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }
}
