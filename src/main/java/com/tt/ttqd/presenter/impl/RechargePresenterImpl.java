/*
 * Drives a recharge screen by fetching recharge info and creating payment orders. Each public
 * method shows the view's progress dialog, asks the recharge model for data through an OkGo string
 * callback, and hides the dialog first thing in either callback. A successful body is parsed with
 * Gson into a BaseData wrapper typed for the expected payload. A succeeded response goes to a view
 * success method; otherwise the error code picks token invalidation, a fixed message, or the
 * server's message with a fallback. Both payment methods use the same rechargeInfo model call and
 * differ only in the payload type they parse and what they require of it.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.AlipayInfo;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.RechargeInfo;
import com.tt.ttqd.bean.WechatInfo;
import com.tt.ttqd.model.ICouponModel;
import com.tt.ttqd.model.IRechargeModel;
import com.tt.ttqd.model.impl.CouponModelImpl;
import com.tt.ttqd.model.impl.RechargeModelImpl;
import com.tt.ttqd.presenter.IRechargePresenter;
import com.tt.ttqd.view.iview.IRechargeView;

import java.util.Map;

public class RechargePresenterImpl implements IRechargePresenter{

    private IRechargeView mView;
    private IRechargeModel mModel;
    private ICouponModel mCouponModel;

    /**
     * Both models are built here rather than passed in, and every callback later calls the stored
     * view with no null check.
     */
    public RechargePresenterImpl(IRechargeView view){
        this.mView = view;
        mModel = new RechargeModelImpl();
        mCouponModel = new CouponModelImpl();
    }

    @Override
    public void selectRechargeInfo() {
        mView.showDialog();
        mModel.selectRechargeInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass keeps the generic argument, so Gson fills the
                // data field as a RechargeInfo instead of a generic map.
                BaseData<RechargeInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<RechargeInfo>>(){}.getType());
                if(data.isSucceed()){
                    // The payload is forwarded as parsed, with no null check on it.
                    mView.onGetRechargeInfoSuccess(data.getData());
                }else{
                    switch (data.getError_code()){
                        // codes for which the token is treated as invalid
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // TextUtils.isEmpty treats both null and "" as empty, so a missing
                            // server message falls back to the fixed text.
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("获取信息失败");
                            }else{
                                mView.showError(data.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Calling super first keeps the callback base class's own error handling before
                // the view is updated.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
            }
        });
    }

    @Override
    public void alipayInfo(Map<String, String> params) {
        mView.showDialog();
        mModel.rechargeInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<AlipayInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<AlipayInfo>>(){}.getType());
                if(data.isSucceed()){
                    // A succeeded flag alone is not enough: a missing payload or an empty payParam
                    // is reported as a failed order, so the view only ever receives a non-empty
                    // pay parameter string.
                    if(data.getData() != null && !TextUtils.isEmpty(data.getData().getPayParam())){
                        mView.onGetAlipayInfoSuccess(data.getData().getPayParam());
                    }else{
                        mView.showError("生成支付订单失败");
                    }
                }else{
                    // Same code mapping as selectRechargeInfo, but the fallback text is the
                    // order-failure message.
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
                                mView.showError("生成支付订单失败");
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
                mView.showError("网络异常");
            }
        });
    }

    @Override
    public void wechatPayInfo(Map<String, String> params) {
        mView.showDialog();
        // Same model call as alipayInfo; only the type the body is parsed into differs.
        mModel.rechargeInfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<WechatInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<WechatInfo>>(){}.getType());
                if(data.isSucceed()){
                    // Unlike the Alipay path, only the payload object's presence is checked; its
                    // fields reach the view unchecked.
                    if(data.getData() != null){
                        mView.onGetWechatPayInfoSuccess(data.getData());
                    }else{
                        mView.showError("生成支付订单失败");
                    }
                }else{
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
                                mView.showError("生成支付订单失败");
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
                mView.showError("网络异常");
            }
        });
    }

}
