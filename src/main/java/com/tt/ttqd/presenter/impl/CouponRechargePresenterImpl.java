/*
 * Requests coupons for an ICouponRechargeView. selectCoupon shows a dialog, sends the map through
 * a CouponModelImpl, then hides the dialog once a reply or a network error arrives. The JSON
 * envelope is decoded with Gson, and the coupon list inside CouponData goes to onGetCouponSuccess.
 * Every non-token failure passes null there after showing a message.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.CouponData;
import com.tt.ttqd.model.ICouponModel;
import com.tt.ttqd.model.impl.CouponModelImpl;
import com.tt.ttqd.presenter.ICouponRechargePresenter;
import com.tt.ttqd.view.iview.ICouponRechargeView;

import java.util.Map;

public class CouponRechargePresenterImpl implements ICouponRechargePresenter {

    private ICouponRechargeView mView;
    private ICouponModel mModel;

    /**
     * The view is kept for callbacks, and a new CouponModelImpl is created for every presenter
     * instance.
     */
    public CouponRechargePresenterImpl(ICouponRechargeView view) {
        mView = view;
        mModel = new CouponModelImpl();
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        // The dialog is opened before the request. Each callback path then hides it, as its first
        // step in onSuccess and before the message in onError.
        mView.showDialog();
        mModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Without the TypeToken, Gson would lose the CouponData type argument to erasure.
                BaseData<CouponData> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<CouponData>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A missing data object and a missing list are treated alike, and both become
                    // null for the view.
                    if (baseData.getData() == null || baseData.getData().getList() == null) {
                        mView.onGetCouponSuccess(null);
                    } else {
                        mView.onGetCouponSuccess(baseData.getData().getList());
                    }
                } else {
                    // Default is written before the 1002, 1005 and 1003 labels, but Java picks the
                    // matching label regardless of order. So only 1001 and unlisted codes reach
                    // it.
                    switch (baseData.getError_code()) {
                        case 1001://msg已经在服务器操作
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("获取优惠券信息失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            // Delivering null after the message gives the view one completion
                            // callback for both the success and the failure paths.
                            mView.onGetCouponSuccess(null);
                            break;
                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            // Token failures skip the message and the null list, and leave the
                            // reaction to onTokenInvalid.
                            mView.onTokenInvalid();
                            break;

                        case 1003://缺少访问参数
                            mView.showError("缺少访问参数");
                            mView.onGetCouponSuccess(null);
                            break;

                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows a fixed message and then still delivers null, just as a
                // server-side failure does.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
