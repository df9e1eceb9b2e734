/*
 * Declares a user info query and an image upload, both taking parameter maps whose values may be
 * any type.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IMineModel {
    /**
     * 查询用户信息
     */
    void selectUserinfo(Map<String, Object> map, Callback callback);

    /**
     * 图片上传
     */
    void uploadImage(Map<String, Object> map, Callback callback);
}
