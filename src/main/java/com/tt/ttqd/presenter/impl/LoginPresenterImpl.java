/*
 * Runs a code-based login flow for LoginActivity: requesting a verification code, logging in with
 * it, loading the user's profile and registering the device token. getCode, login and
 * selectUserinfo each show a dialog, parse the response with Gson into BaseData, and turn error
 * codes into fixed or server-supplied messages through showError. Code and login requests go
 * through LoginModelImpl; the profile goes through MineModelImpl. No path in this presenter calls
 * onTokenInvalid; in selectUserinfo, code 1002 is shown as a message instead.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.LoginInfo;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.model.ILoginModel;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.model.impl.LoginModelImpl;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.presenter.ILoginPresenter;
import com.tt.ttqd.view.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenterImpl implements ILoginPresenter {

    private ILoginModel mModel;
    /**
     * Typed as the concrete LoginActivity rather than a view interface, so this presenter can only
     * serve that activity.
     */
    private LoginActivity mView;
    private IMineModel mMineModel;

    public LoginPresenterImpl(LoginActivity view) {
        this.mView = view;
        mModel = new LoginModelImpl();
        mMineModel = new MineModelImpl();
    }

    @Override
    public void getCode(Map<String, Object> params) {
        mView.showDialog();
        mModel.getCode(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The raw BaseData class is enough because only the status, code and message are
                // read.
                BaseData baseData = new Gson().fromJson(response.body(), BaseData.class);
                if (baseData.isSucceed()) {
                    mView.onGetAuthCodeSuccess();
                } else {
                    switch (baseData.getError_code()) {
                        // The same code means different texts per request: here 1001 shows a
                        // phone-number-format message, while login below shows 1001 as a
                        // code-not-sent-or-expired message.
                        case 1001:
                            mView.showError("请检查手机号格式是否正确");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("请求失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });

    }

    @Override
    public void login(Map<String, Object> params) {
        // The dialog stays up on success: only the failure paths hide it, so onLoginSuccess runs
        // with the dialog still showing.
        mView.showDialog();
        mModel.login(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<LoginInfo> loginInfoBaseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<LoginInfo>>() {
                }.getType());
                if (loginInfoBaseData.isSucceed()) {
                    // A succeeded response still fails the login when data is null or isResult()
                    // is false, and that case shows the same message as code 1001.
                    if (loginInfoBaseData.getData() != null && loginInfoBaseData.getData().isResult()) {
                        mView.onLoginSuccess(loginInfoBaseData.getData());
                    } else {
                        mView.hiddenDialog();
                        mView.showError("验证码未发送或已过期");
                    }
                } else {
                    mView.hiddenDialog();
                    // The dialog is hidden once before the switch, so none of the cases below
                    // needs to hide it.
                    switch (loginInfoBaseData.getError_code()) {
                        case 1001:
                            mView.showError("验证码未发送或已过期");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (TextUtils.isEmpty(loginInfoBaseData.getError_message())) {
                                mView.showError("请求失败");
                            } else {
                                mView.showError(loginInfoBaseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        mView.showDialog();
        mMineModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<Userinfo> baseData = new Gson().fromJson(response.body(),
                        new TypeToken<BaseData<Userinfo>>() {
                        }.getType());
                if (baseData.isSucceed()) {
                    // Only isSucceed is checked, so null data is passed on as is.
                    mView.onGetUserinfoSuccess(baseData.getData());
                } else {
                    // Four codes have fixed texts; for example, 3004 shows a disabled-user
                    // message, while an unlisted code such as 1005 uses error_message, or the
                    // generic fallback when that is empty.
                    switch (baseData.getError_code()) {
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1002:
                            mView.showError("登录状态异常");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 3004:
                            mView.showError("用户被禁用");
                            break;
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("请求失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void bindDeviceToken() {
        // The request carries whatever value Constant.deviceToken holds at the moment this is
        // called; no dialog is shown, and onError is left to StringCallback's own handling.
        Map<String, Object> params = new HashMap<>();
        params.put("device_token", Constant.deviceToken);
        mModel.bindDeviceToken(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The binding result is not used.
            }
        });
    }
}
