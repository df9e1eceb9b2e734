/*
 * Queries coupons by POSTing the parameter map as a JSON body, with the stored token in the
 * Json-Web-Token header.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ICouponModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class CouponModelImpl implements ICouponModel {
    @Override
    public void selectCoupon(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/v3/customer/coupon/list";
        // Gson writes each value by its runtime type, so Integer 1 is sent as 1 and String "1" is
        // sent as "1".
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
