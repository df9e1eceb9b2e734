/*
 * Lists transaction records with a GET carrying the stored token header. The caller's string map
 * becomes the query, and the reply goes to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.ITransitionRecordModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class TransitionRecordModelImpl implements ITransitionRecordModel {
    @Override
    public void selectTransitionRecord(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/trade/list";
        // An entry k=v adds ?k=v to the list URL; an empty map requests the list with no query.
        OkGo.<String>get(url)
                .headers("Json-Web-Token",SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
