package com.tt.ttqd.bean;

/**
 * Reply of customer/goods/detail: the customer and the return window in seconds.
 * The key cancal_coupon_valid_time is spelled as the server sends it.
 */
public class CustomerData {

    private CustomerDetail data;
    private String cancel_gt_time;
    private String cancel_lt_time;
    private String cancal_coupon_valid_time;

    public CustomerDetail getData() {
        return data;
    }

    public String getCancel_gt_time() {
        return cancel_gt_time;
    }

    public String getCancel_lt_time() {
        return cancel_lt_time;
    }

    public String getCancal_coupon_valid_time() {
        return cancal_coupon_valid_time;
    }
}
