/*
 * Uploads verification images as multipart form data and submits the verification fields as a JSON
 * POST. Both requests send the stored token in the Json-Web-Token header and report the reply to
 * the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IIDCardVerifyModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.io.File;
import java.util.Map;

public class IDCardVerifyModelImpl implements IIDCardVerifyModel {
    @Override
    public void uploadImage(Map<String, Object> map, Callback callback) {
        // The map must hold a String path under "file" and an Integer under "type". A missing
        // "file" makes new File throw NullPointerException before any request is built. The int
        // cast unboxes "type", so null throws NullPointerException and a non-Integer value throws
        // ClassCastException.
        File file=new File((String) map.get("file"));
        String url="https://api.example/api/mobile/v2/upload";
        // isMultipart(true) sends form-data, so the file part and the type field travel together
        // in one body.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .isMultipart(true)
                .params("file", file)
                .params("type",(int)map.get("type"))
                .execute(callback);
    }

    @Override
    public void submitVerify(Map<String, String> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/auth/add";
        // The string map is serialized by Gson into one JSON object, so {k=v} posts {"k":"v"}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}
