/*
 * Handles the message requests, all sending the stored token header. Listing and the unread count
 * are GETs, the list taking the map as query parameters. Marking a message as read POSTs the map
 * as JSON.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IMessageModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.util.Map;

public class MessageModelImpl implements IMessageModel {

    @Override
    public void readMessage(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/message/read";
        // The string map is serialized by Gson into one JSON object body, e.g. {k=v} becomes
        // {"k":"v"}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token",SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void selectUnreadMessageCount(Callback callback) {
        String url="https://api.example/api/mobile/customer/message/info";
        // Takes no parameters, so the token header is all the request carries.
        OkGo.<String>get(url)
                .headers("Json-Web-Token",SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void selectMessage(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/v2/customer/message/list";
        // Map entries become query parameters; an empty map requests the list with no query.
        OkGo.<String>get(url)
                .headers("Json-Web-Token",SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}
