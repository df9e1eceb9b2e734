/*
 * Mine tab callbacks: the user's info and their coupons, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.Userinfo;

import java.util.List;

public interface IMineView extends IBaseSignView {

    void onGetUserinfoSuccess(Userinfo userinfo);

    void onGetCouponSuccess(List<Coupon> coupons);

}
