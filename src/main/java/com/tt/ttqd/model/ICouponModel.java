/*
 * Declares a coupon query whose parameter map may hold values of any type.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ICouponModel {
    /**
     * 查询优惠券
     */
    void selectCoupon(Map<String, Object> map, Callback callback);
}
