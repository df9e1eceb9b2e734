/*
 * Checks for an app update with a GET to the version endpoint. The token stored in
 * SPreferencesUtil at call time goes in the Json-Web-Token header, and the reply is delivered
 * asynchronously to the caller's Callback.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IAppUpdateModel;
import com.tt.ttqd.utils.SPreferencesUtil;

public class AppUpdateModelImpl implements IAppUpdateModel {
    @Override
    public void appUpdateCheck(Callback callback) {
        String url="https://api.example/api/mobile/check/version";
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}
