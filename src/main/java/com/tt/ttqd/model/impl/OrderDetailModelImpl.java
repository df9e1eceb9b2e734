/*
 * Fetches an order's detail and sends an order grab request. Both POST the string map as JSON with
 * the stored token header and hand the reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IOrderDetailModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class OrderDetailModelImpl implements IOrderDetailModel {
    @Override
    public void selectOrderDetail(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/goods/detail";
        // The map is sent as the body, not as a query, so {k=v} posts {"k":"v"}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void snatchOrder(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/goods/buy";
        // Same request shape as the detail call; only the endpoint path differs.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
