/*
 * Reads and changes the push settings. A parameterless GET fetches the current values, and two
 * JSON POSTs toggle the switch and save the settings. Each request sends the stored token header
 * and passes the reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IOrderPushModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class OrderPushModelImpl implements IOrderPushModel {
    @Override
    public void selectOrderPushSettings(Callback callback) {
        String url="https://api.example/api/mobile/customer/push/info";
        // Takes no parameters; the token header is all the request carries.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void orderPushSwitch(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/push/update";
        // Gson writes each map value by its runtime type, so Integer 1 is sent as 1 and String "1"
        // as "1".
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void setOrderPushSettings(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/push/save";
        // Same JSON POST shape as the switch call; only the endpoint path differs.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
