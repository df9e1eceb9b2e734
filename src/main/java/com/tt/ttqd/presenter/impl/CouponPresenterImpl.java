/*
 * Fetches coupons for an ICouponView. selectCoupon raises the loading dialog, forwards the
 * parameters to a CouponModelImpl, and in the callback closes the dialog before decoding the
 * reply. A decoded success hands the inner list to onGetCouponSuccess. Every other result except a
 * token error hands it null after an error message.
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
import com.tt.ttqd.presenter.ICouponPresenter;
import com.tt.ttqd.view.iview.ICouponView;

import java.util.Map;

public class CouponPresenterImpl implements ICouponPresenter {

    private ICouponView mView;
    private ICouponModel mModel;

    /**
     * Both fields are assigned once here. The model is always a new CouponModelImpl.
     */
    public CouponPresenterImpl(ICouponView view) {
        mView = view;
        mModel = new CouponModelImpl();
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        mView.showDialog();
        mModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken keeps the generic type BaseData<CouponData>, so Gson
                // creates a typed CouponData for the data field.
                BaseData<CouponData> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<CouponData>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // The list is only read after data is known to be non-null. A reply such as
                    // {data:{}} therefore yields null, not an exception.
                    if (baseData.getData() == null || baseData.getData().getList() == null) {
                        mView.onGetCouponSuccess(null);
                    } else {
                        mView.onGetCouponSuccess(baseData.getData().getList());
                    }
                } else {
                    // 1001 is grouped with default, so it and any unknown code show the server
                    // message, or a fixed text when that message is empty. Both then deliver null.
                    switch (baseData.getError_code()) {

                        case 1001://msg已经在服务器操作
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("获取优惠券信息失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            mView.onGetCouponSuccess(null);
                            break;
                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            // This is the only failure path that does not call onGetCouponSuccess,
                            // so the view must end its loading state elsewhere.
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
                // A request that never produced a body still ends with null, so the view's
                // completion handling runs the same way as for a parsed failure.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
