/*
 * Declares identity verification requests: an image upload with mixed-type parameters and a
 * submission of string verification fields.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IIDCardVerifyModel {
    /**
     * 图片上传
     */
    void uploadImage(Map<String, Object> map, Callback callback);

    /**
     * 身份认证提交
     */
    void submitVerify(Map<String, String> map, Callback callback);
}
