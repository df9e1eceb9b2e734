/*
 * Runs the login requests as JSON POSTs. Fetching a code and logging in send no token header.
 * Binding a device token is the only call here that reads the stored token, so it relies on a
 * token already being saved in SPreferencesUtil.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ILoginModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class LoginModelImpl implements ILoginModel {
    @Override
    public void getCode(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/vcode/sms";
        // Gson writes each map value by its runtime type into the body. No Json-Web-Token header
        // is attached.
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void login(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/login";
        OkGo.<String>post(url)
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void bindDeviceToken(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/bind/device";
        // The token is read at call time, so if it is empty the request goes out with an empty
        // header value.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
