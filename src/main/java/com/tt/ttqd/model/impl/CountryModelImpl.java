/*
 * Fetches the province and city lists with GET requests. Each request reads the stored token when
 * it is called, so a token replaced later is used by the next request, and each request hands the
 * reply to the caller's Callback.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ICountryModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class CountryModelImpl implements ICountryModel {
    @Override
    public void selectProvince(Callback callback) {
        String url="https://api.example/api/mobile/province/list";
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectCity(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/city/list";
        // City filters are sent as query parameters, so a map holding one entry k=v gives
        // city/list?k=v, and an empty map sends no query.
        OkGo.<String>get(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
