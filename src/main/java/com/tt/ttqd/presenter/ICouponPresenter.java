/*
 * Declares a single void selectCoupon method that receives its request parameters as a map.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICouponPresenter {
    void selectCoupon(Map<String, Object> params);
}
