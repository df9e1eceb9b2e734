/*
 * Loads home screen data with two GET requests, each carrying the stored token header. The banner
 * list has no parameters, and the goods list forwards the caller's map as query parameters.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IHomeModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class HomeModelImpl implements IHomeModel {
    @Override
    public void selectHomeBanner(Callback callback) {
        String url="https://api.example/api/mobile/v1/banner/list";
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectLoanList(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/goods/list";
        // With an empty map the goods list is requested with no query, and one entry k=v adds
        // ?k=v.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
