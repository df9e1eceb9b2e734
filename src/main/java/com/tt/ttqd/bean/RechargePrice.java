package com.tt.ttqd.bean;

/**
 * One recharge option. id is the deposit id the recharge coupons are queried with.
 */
public class RechargePrice {

    private int id;
    private String original_amount;
    private String remark;

    public int getId() {
        return id;
    }

    public String getOriginal_amount() {
        return original_amount;
    }

    public String getRemark() {
        return remark;
    }
}
