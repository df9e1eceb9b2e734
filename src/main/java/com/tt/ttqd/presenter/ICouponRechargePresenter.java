/*
 * Declares one void selectCoupon method whose parameters are passed as a string-to-object map.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICouponRechargePresenter {
    void selectCoupon(Map<String, Object> params);
}
