/*
 * Declares the app version check request, whose server reply arrives through an OkGo Callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

public interface IAppUpdateModel {
    /**
     * 应用升级校验
     */
    void appUpdateCheck(Callback callback);
}
