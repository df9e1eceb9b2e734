/*
 * Declares four void steps: requesting a code, logging in, binding a device token and loading user
 * info.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ILoginPresenter {
    void getCode(Map<String, Object> params);

    void login(Map<String, Object> params);

    void bindDeviceToken();

    void selectUserinfo(Map<String, Object> params);
}
