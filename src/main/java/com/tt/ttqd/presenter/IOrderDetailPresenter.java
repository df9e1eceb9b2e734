/*
 * Declares four void operations for the order screen: order detail, snatchOrder, user info and
 * coupon queries, with either string or object maps.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IOrderDetailPresenter {
    void selectOrderDetail(Map<String,String> params);

    void snatchOrder(Map<String,String> params);

    void selectUserinfo(Map<String, Object> params);

    void selectCoupon(Map<String, Object> params);
}
