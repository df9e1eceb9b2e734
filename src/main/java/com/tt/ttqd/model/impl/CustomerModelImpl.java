/*
 * Sends the four customer goods requests, each with the stored token read at call time as the
 * Json-Web-Token header. The list request is a GET that sends the map as query parameters. Detail,
 * lend and cancel POST the map serialized as one JSON object. Each reply goes asynchronously to
 * the given Callback, and nothing is kept between calls.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ICustomerModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class CustomerModelImpl implements ICustomerModel {
    @Override
    public void selectCustomer(Map<String, String> map, Callback callback) {
        String url = "https://api.example/api/mobile/customer/goods/list";
        // Map entries become query parameters, so {k=v} gives goods/list?k=v.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void selectCustomerDetail(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/goods/detail";
        // The map is sent as the request body rather than the query, so an empty map posts {}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void customerLoan(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/goods/lend";
        // Same request shape as the detail call; only the endpoint path differs.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void returnOrder(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/goods/cancel";
        // Same POST-with-JSON shape as the lend call; only the endpoint path differs.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
