/*
 * Reads and changes order delivery settings. selectOrderDelivery loads the current config,
 * orderDeliverySwitch changes a status value and setOrderDeliverySettings saves settings. Each
 * method opens the view's dialog before the request and closes it first in both onSuccess and
 * onError, then parses the reply into BaseData with Gson. All three share one failure switch: 1002
 * and 1005 call onTokenInvalid, 1003 shows a missing-parameter message, and other codes use the
 * server's error_message. Transport errors show only a fixed network message and send no data
 * callback.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.OrderDeliveryConfig;
import com.tt.ttqd.model.IOrderDeliveryModel;
import com.tt.ttqd.model.impl.OrderDeliveryModelImpl;
import com.tt.ttqd.presenter.IOrderDeliveryPresenter;
import com.tt.ttqd.view.iview.IOrderDeliveryView;

import java.util.Map;

public class OrderDeliveryPresenterImpl implements IOrderDeliveryPresenter {

    private IOrderDeliveryView mView;
    private IOrderDeliveryModel mModel;

    public OrderDeliveryPresenterImpl(IOrderDeliveryView view) {
        mView = view;
        mModel = new OrderDeliveryModelImpl();
    }

    @Override
    public void selectOrderDelivery() {
        mView.showDialog();
        mModel.selectOrderDelivery(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<OrderDeliveryConfig> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<OrderDeliveryConfig>>(){}.getType());
                if (data.isSucceed()) {
                    if (data.getData() != null) {
                        mView.onGetOrderDeliveryConfigSuccess(data.getData().getConfig());
                    } else {
                        mView.onGetOrderDeliveryConfigSuccess(null);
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
                        // Unlike the other two methods, this default branch shows the server
                        // message only if there is one, then still delivers null. Codes 1002, 1005
                        // and 1003 deliver no config at all.
                        default:
                            if (!TextUtils.isEmpty(data.getError_message())) {
                                mView.showError(data.getError_message());
                            }
                            mView.onGetOrderDeliveryConfigSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // No null config is delivered here, so the view keeps whatever it showed before
                // the request.
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void orderDeliverySwitch(final Map<String, Object> params) {
        mView.showDialog();
        mModel.orderDeliverySwitch(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed as raw BaseData because only the flag, code and message are read, so no
                // payload type is needed.
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (data.isSucceed()) {
                    mView.onOrderDeliverySwitchSuccess((Integer) params.get("status"));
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
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("操作失败");
                            } else {
                                mView.showError(data.getError_message());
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
    public void setOrderDeliverySettings(Map<String, Object> params) {
        mView.showDialog();
        mModel.setOrderDeliverySettings(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                if (data.isSucceed()) {
                    mView.onSaveOrderDeliverySettingsSuccess();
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
                            // Uses the same fixed fallback text as the switch call, shown only
                            // when the server message is null or empty.
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("操作失败");
                            } else {
                                mView.showError(data.getError_message());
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
