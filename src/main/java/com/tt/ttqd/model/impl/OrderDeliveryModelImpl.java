/*
 * Reads and changes the delivery settings. A parameterless GET fetches the current settings, and
 * two JSON POSTs toggle the switch and save the settings. Each request sends the stored token
 * header and passes the reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IOrderDeliveryModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class OrderDeliveryModelImpl implements IOrderDeliveryModel {
    @Override
    public void selectOrderDelivery(Callback callback) {
        String url="https://api.example/api/mobile/customer/distribute/info";
        // Takes no parameters; the token header is all the request carries.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void orderDeliverySwitch(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/distribute/update";
        // Gson serializes each value by its runtime type, so Boolean true becomes true and String
        // "1" becomes "1" in the body.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void setOrderDeliverySettings(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/distribute/save";
        // Same JSON POST shape as the switch call; only the endpoint path differs.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
