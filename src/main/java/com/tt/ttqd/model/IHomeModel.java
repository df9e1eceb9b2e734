/*
 * Declares the home requests: a parameterless banner list and a goods list filtered by string
 * parameters.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IHomeModel {
    /**
     * 查询主页广告列表
     */
    void selectHomeBanner(Callback callback);

    /**
     * 查询商品列表
     */
    void selectLoanList(Map<String,String> map,Callback callback);
}
