/*
 * Declares two region lookups: a parameterless province list and a city list filtered by string
 * parameters.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ICountryModel {
    /**
     * 查询省份
     */
    void selectProvince(Callback callback);

    /**
     * 查询城市
     */
    void selectCity(Map<String, String> map, Callback callback);
}
