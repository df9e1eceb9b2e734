/*
 * Loads user info with a JSON POST and uploads an image as multipart form data. Both send the
 * stored token header and report the reply to the Callback.
 */
package com.tt.ttqd.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.utils.SPreferencesUtil;

import java.io.File;
import java.util.Map;

public class MineModelImpl implements IMineModel {
    @Override
    public void selectUserinfo(Map<String, Object> map, Callback callback) {
        String url="https://api.example/api/mobile/customer/info";
        // Gson writes each value by its runtime type, so an empty map posts {}.
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void uploadImage(Map<String, Object> map, Callback callback) {
        // "file" must map to a String path and "type" to an Integer. A missing path makes new File
        // throw NullPointerException, and a null or non-Integer "type" makes the int cast throw
        // before the request executes.
        File file=new File((String) map.get("file"));
        String url="https://api.example/api/mobile/v2/upload";
        OkGo.<String>post(url)
                .headers("Json-Web-Token", SPreferencesUtil.getInstance().getToken())
                .isMultipart(true)
                .params("file",file)
                .params("type",(int)map.get("type"))
                .execute(callback);
    }
}
