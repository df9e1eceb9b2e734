/*
 * Declares the login requests: fetching a verification code, logging in and binding a device
 * token. Each takes a parameter map with values of any type.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ILoginModel {
    /**
     * 获取验证码
     */
    void getCode(Map<String, Object> map, Callback callback);

    /**
     * 用户登录
     */
    void login(Map<String, Object> map, Callback callback);

    /**
     * 设备token绑定
     */
    void bindDeviceToken(Map<String, Object> map, Callback callback);
}
