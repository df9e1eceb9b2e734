/*
 * Lists invite records with an authenticated GET. The caller's string map becomes the query
 * string, and the reply is passed to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IInviteRecordModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class InviteRecordModelImpl implements IInviteRecordModel {
    @Override
    public void selectInviteRecord(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/invite/list";
        // An entry k=v is appended as ?k=v; an empty map requests the bare list.
        OkGo.<String>get(url)
                .headers("Json-Web-Token",SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
