/*
 * Serves the profile screen: it loads user info, uploads a profile image and loads coupons. The
 * first two go through one model and coupons through a second. Each method passes an OkGo
 * StringCallback whose reply Gson parses into BaseData, then branches on the success flag and
 * error_code to call the view. Codes 1002 and 1005 go to onTokenInvalid, and 1003 (plus 1001 for
 * user info) gets a fixed message. Other codes show the server's error_message or a fixed
 * fallback. Only uploadImage opens the dialog, while selectUserinfo just hides it, closing any
 * dialog open when its reply arrives.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.CouponData;
import com.tt.ttqd.bean.UploadIDCardInfo;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.model.ICouponModel;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.model.impl.CouponModelImpl;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.presenter.IMinePresenter;
import com.tt.ttqd.view.iview.IMineView;

import java.util.Map;

public class MinePresenterImpl implements IMinePresenter {

    private IMineView mView;
    private IMineModel mModel;
    private ICouponModel mCouponModel;

    public MinePresenterImpl(IMineView view) {
        mView = view;
        mModel = new MineModelImpl();
        mCouponModel = new CouponModelImpl();
    }

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        mModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<Userinfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>(){}.getType());
                if (data.isSucceed()) {
                    mView.onGetUserinfoSuccess(data.getData());
                } else {
                    // Code 1001 has its own fixed message only in this method; 1003 gets the
                    // missing-parameter message as elsewhere.
                    switch (data.getError_code()) {
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // The default branch prefers the server message and uses the fixed
                            // text only when that message is null or empty.
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("请求失败");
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
    public void uploadImage(Map<String, Object> params) {
        mView.showDialog();
        mModel.uploadImage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<UploadIDCardInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<UploadIDCardInfo>>(){}.getType());
                // Success needs three things: the success flag, a data object and a non-empty
                // filename. A success flag with an empty filename falls into the switch below,
                // where the error code picks the message. On success the view gets a confirmation
                // text through showError, as there is no separate success callback.
                if(data.isSucceed() && null != data.getData() && !TextUtils.isEmpty(data.getData().getFilename())){
                    mView.showError("头像设置成功");
                }else {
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
                                mView.showError("头像上传失败");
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
                mView.showError("头像上传失败");
            }
        });
    }

    @Override
    public void selectCoupon(Map<String, Object> params) {
        mCouponModel.selectCoupon(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<CouponData> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<CouponData>>(){}.getType());
                // The success flag is not checked here. Any reply that contains a list is
                // delivered, and anything else becomes null.
                if (data.getData() != null && data.getData().getList() != null) {
                    mView.onGetCouponSuccess(data.getData().getList());
                } else {
                    mView.onGetCouponSuccess(null);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport errors also deliver null and show no message, so both outcomes end in
                // a call to onGetCouponSuccess.
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
