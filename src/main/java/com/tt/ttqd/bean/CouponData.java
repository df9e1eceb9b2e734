/*
 * Wraps the coupons of one list reply under the key list; the list is null until filled.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class CouponData {

    private List<Coupon> list;

    public List<Coupon> getList() {
        return list;
    }
}
