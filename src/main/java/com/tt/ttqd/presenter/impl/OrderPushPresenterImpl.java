/*
 * Loads, toggles and saves the order-push settings through one OrderPushModelImpl. Each of the
 * three methods shows the loading dialog, hides it in both the success and error callbacks, and
 * parses the reply into BaseData with Gson. Failures are mapped the same way in each method: 1002
 * and 1005 go to onTokenInvalid, 1003 shows a fixed message, and any other code shows the server's
 * message or a fallback. The methods share no state beyond the view and model, so no call order is
 * needed between them.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.OrderPushConfig;
import com.tt.ttqd.model.IOrderPushModel;
import com.tt.ttqd.model.impl.OrderPushModelImpl;
import com.tt.ttqd.presenter.IOrderPushPresenter;
import com.tt.ttqd.view.iview.IOrderPushView;

import java.util.Map;

public class OrderPushPresenterImpl implements IOrderPushPresenter{

    private IOrderPushView mView;
    private IOrderPushModel mModel;

    public OrderPushPresenterImpl(IOrderPushView view){
        this.mView = view;
        this.mModel = new OrderPushModelImpl();
    }

    @Override
    public void selectOrderPushSettings() {
        mView.showDialog();
        mModel.selectOrderPushSettings(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<OrderPushConfig> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<OrderPushConfig>>() {
                }.getType());
                if (data.isSucceed()) {
                    if(data.getData()!=null){
                        // Only the config part of the payload is passed on, and a missing data
                        // object becomes null, so onGetOrderPushConfigSuccess must accept null.
                        mView.onGetOrderPushConfigSuccess(data.getData().getConfig());
                    }else{
                        mView.onGetOrderPushConfigSuccess(null);
                    }
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // Unlike the other methods, an empty server message here shows
                            // nothing. The view still receives a null config, which the 1003
                            // branch and network errors do not send.
                            if(!TextUtils.isEmpty(data.getError_message())){
                                mView.showError(data.getError_message());
                            }
                            mView.onGetOrderPushConfigSuccess(null);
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
    public void orderPushSwitch(final Map<String, Object> params) {
        mView.showDialog();
        mModel.orderPushSwitch(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // A TypeToken on the raw BaseData type yields the same target as BaseData.class,
                // since no payload is read.
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (data.isSucceed()) {
                    // The new status is taken from the request map, not from the reply, so params
                    // must hold an Integer under "status". For example, a map with status 1
                    // reports 1 on success. A Long or String stored there throws
                    // ClassCastException at this cast, and a missing key passes null.
                    mView.onOrderPushSwitchSuccess((Integer) params.get("status"));
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("操作失败");
                            }else{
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
    public void saveOrderPushSettings(Map<String, Object> map) {
        mView.showDialog();
        mModel.setOrderPushSettings(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (data.isSucceed()) {
                    // Success is reported through showError with a fixed text, so the view shows
                    // it the same way as an error message.
                    mView.showError("保存成功");
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("操作失败");
                            }else{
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
