/*
 * Gets recharge info with a parameterless GET and submits a recharge application as a JSON POST.
 * Both carry the stored token header and report the reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IRechargeModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class RechargeModelImpl implements IRechargeModel {
    @Override
    public void selectRechargeInfo(Callback callback) {
        String url="https://api.example/api/mobile/v2/deposit/info";
        // No parameters are sent; the token header alone goes with the request.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void rechargeInfo(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/v2/deposit/add";
        // The string map becomes a single JSON object body, e.g. {k=v} posts {"k":"v"}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
