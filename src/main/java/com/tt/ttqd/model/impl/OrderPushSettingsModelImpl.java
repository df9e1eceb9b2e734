/*
 * Sends the dispatch-settings requests with OkGo: one GET reads the settings, and two POSTs send a
 * JSON body to toggle the switch or save the settings. Every request carries the stored login
 * token, and results go straight to the caller's callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IOrderPushSettingsModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

/**
 *   派单设置
 */
public class OrderPushSettingsModelImpl implements IOrderPushSettingsModel {

    @Override
    public void selectOrderPushSettings(Callback callback) {
        // The token is read from SPreferencesUtil on each call, so a token stored after login is
        // picked up without rebuilding this object.
        OkGo.<String>get("https://app.example/api/mobile/customer/distribute/info")
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);

    }

    @Override
    public void orderPushSwitch(Map<String,Object> params,Callback callback) {
        OkGo.<String>post("https://app.example/api/mobile/customer/distribute/update")
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void setOrderPushSettings(Map<String, Object> params, Callback callback) {
        OkGo.<String>post("https://app.example/api/mobile/customer/distribute/save")
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

}
