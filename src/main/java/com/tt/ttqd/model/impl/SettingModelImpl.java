/*
 * Requests account deletion with a POST that carries only the stored token header and passes the
 * reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ISettingModel;
import com.tt.ttqd.utils.SPreferencesUtil;

public class SettingModelImpl implements ISettingModel {
    @Override
    public void deleteAccount(Callback callback) {
        String url="https://api.example/api/mobile/v1/cacnel/account";
        // No body or parameters are added; the token is read from SPreferencesUtil at call time.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
