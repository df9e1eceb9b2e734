/*
 * Connects the dispatch-settings screen to the network model. Each action shows the loading dialog
 * and issues the request. On a reply it hides the dialog, parses the JSON into BaseData with Gson
 * and calls the matching view method. Failure replies share one pattern: codes 1002 and 1005 force
 * sign-out, 1003 shows a missing-parameter message, and other codes show the server's message.
 * Transport errors hide the dialog and show a network-error toast. The model is created here, so
 * the view only supplies itself.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.OrderPushConfig;
import com.tt.ttqd.model.IOrderPushSettingsModel;
import com.tt.ttqd.model.impl.OrderPushSettingsModelImpl;
import com.tt.ttqd.presenter.IOrderPushSettingsPresenter;
import com.tt.ttqd.view.iview.IOrderPushSettingsView;

import java.util.Map;

/**
 *   派单设置
 */
public class OrderPushSettingsPresenterImpl implements IOrderPushSettingsPresenter {

    private IOrderPushSettingsView mView;
    private IOrderPushSettingsModel mModel;

    public OrderPushSettingsPresenterImpl(IOrderPushSettingsView view) {
        this.mView = view;
        this.mModel = new OrderPushSettingsModelImpl();
    }

    @Override
    public void selectOrderPushSettings() {
        // The dialog is shown before the request, so both reply paths below, onSuccess and
        // onError, hide it.
        mView.showDialog();
        mModel.selectOrderPushSettings(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // A TypeToken keeps the generic BaseData<OrderPushConfig> type, so Gson fills the
                // nested data object instead of producing a raw map.
                BaseData<OrderPushConfig> data = new Gson().fromJson(response.body(),new TypeToken<BaseData<OrderPushConfig>>(){}.getType());
                if (data.isSucceed()) {
                    // A success reply with no data still calls the view with null, which the
                    // screen treats as nothing to show.
                    if (data.getData() != null) {
                        mView.onGetOrderPushConfigSuccess(data.getData().getConfig());
                    } else {
                        mView.onGetOrderPushConfigSuccess(null);
                    }
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        // Unknown failures show the server message only when it is non-empty, then
                        // still report a null config; the 1002/1005 and 1003 branches do not call
                        // the config callback.
                        default:
                            if (!TextUtils.isEmpty(data.getError_message())) {
                                mView.showError(data.getError_message());
                            }
                            mView.onGetOrderPushConfigSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs the library's default handling first; the dialog is hidden
                // here because onSuccess is not called for this reply.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void orderPushSwitch(final Map<String,Object> params) {
        mView.showDialog();
        mModel.orderPushSwitch(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Only the success flag and error fields are used here, so the raw BaseData type
                // is enough.
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (data.isSucceed()) {
                    // The reported status is the one this request sent, e.g. 1 when the switch
                    // read as open at click time, not a value read from the reply.
                    mView.onOrderPushSwitchSuccess((Integer) params.get("status"));
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        // Unlike the fetch, an empty server message falls back to a generic
                        // failure text, so this branch always shows the user something.
                        default:
                            if (!TextUtils.isEmpty(data.getError_message())) {
                                mView.showError(data.getError_message());
                            } else {
                                mView.showError("操作失败");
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
    public void saveOrderPushSettings(Map<String,Object> params) {
        mView.showDialog();
        mModel.setOrderPushSettings(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (data.isSucceed()) {
                    mView.onSaveOrderPushSettingsSuccess();
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if (!TextUtils.isEmpty(data.getError_message())) {
                                mView.showError(data.getError_message());
                            } else {
                                mView.showError("操作失败");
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
}
