/*
 * Declares the account deletion request, which takes only a result Callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

public interface ISettingModel {
    /**
     * 注销账号
     */
    void deleteAccount(Callback callback);
}
