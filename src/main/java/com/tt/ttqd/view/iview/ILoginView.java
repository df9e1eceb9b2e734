/*
 * Login screen callbacks: code sent, login done, user info loaded. It extends only IBaseView, with
 * no token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.LoginInfo;
import com.tt.ttqd.bean.Userinfo;

public interface ILoginView extends IBaseView {

    void onGetAuthCodeSuccess();

    void onLoginSuccess(LoginInfo loginInfo);

    void onGetUserinfoSuccess(Userinfo userinfo);

}
