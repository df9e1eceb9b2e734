/*
 * Declares four customer goods requests: list, detail, lend and cancel. Each takes string
 * key-value parameters and reports the server reply through an OkGo Callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ICustomerModel {
    /**
     * 查询用户商品列表
     */
    void selectCustomer(Map<String, String> map, Callback callback);

    /**
     * 查询用户商品详情
     */
    void selectCustomerDetail(Map<String, String> map, Callback callback);

    /**
     * 出借
     */
    void customerLoan(Map<String, String> map, Callback callback);

    /**
     * 退单
     */
    void returnOrder(Map<String, String> map, Callback callback);
}
