/*
 * Declares an order detail query and an order grab request, both sent with string parameter maps.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IOrderDetailModel {
    /**
     * 查询订单详情
     */
    void selectOrderDetail(Map<String,String> map,Callback callback);

    /**
     * 抢单
     */
    void snatchOrder(Map<String,String> map,Callback callback);
}
