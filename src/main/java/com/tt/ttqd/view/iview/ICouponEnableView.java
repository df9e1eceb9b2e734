/*
 * Usable-coupon screen's callback: the coupons loaded, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Coupon;

import java.util.List;

public interface ICouponEnableView extends IBaseSignView {

    void onGetCouponSuccess(List<Coupon> couponList);

}
