/*
 * Order detail callbacks: the detail loaded, a successful snatch, or its refusals (low balance, or
 * taken by another), plus user info and coupons.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.OrderDetail;
import com.tt.ttqd.bean.Userinfo;

import java.util.List;

public interface IOrderDetailView extends IBaseSignView {

    void onGetOrderDetailSuccess(OrderDetail data);

    void onSnatchOrderSuccess();

    void onBalanceNotEnough();

    void onOrderSnatchByOther();

    void onGetUserinfoSuccess(Userinfo userinfo);

    void onGetCouponSuccess(List<Coupon> list);

}
