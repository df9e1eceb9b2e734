/*
 * Declares one operation, selectCoupon, which takes an object-valued parameter map and returns
 * nothing.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICouponEnablePresenter {
    void selectCoupon(Map<String, Object> params);
}
