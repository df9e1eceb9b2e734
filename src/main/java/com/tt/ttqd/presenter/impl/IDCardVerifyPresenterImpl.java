/*
 * Drives ID card verification for an IIDCardVerifyView through two separate models:
 * IDCardVerifyModelImpl uploads card images and MineModelImpl reads the user's profile. Both
 * requests parse the body into a typed BaseData and map error codes to view calls. Codes 1002 and
 * 1005 are routed to onTokenInvalid, and other failures are shown as text through showError. The
 * fileType passed to uploadImage is not given to the model; it is handed back unchanged with the
 * returned filename in onUploadFileSuccess.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.UploadIDCardInfo;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.model.IIDCardVerifyModel;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.model.impl.IDCardVerifyModelImpl;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.presenter.IIDCardVerifyPresenter;
import com.tt.ttqd.view.iview.IIDCardVerifyView;

import java.util.Map;

public class IDCardVerifyPresenterImpl implements IIDCardVerifyPresenter {

    private IIDCardVerifyModel mModel;
    private IIDCardVerifyView mView;
    /**
     * A second model, used only by selectUserinfo, so the profile lookup shares its request code
     * with other presenters that use MineModelImpl.
     */
    private IMineModel mMineModel;

    public IDCardVerifyPresenterImpl(IIDCardVerifyView view) {
        this.mView = view;
        mModel = new IDCardVerifyModelImpl();
        mMineModel = new MineModelImpl();
    }

    @Override
    public void uploadImage(Map<String, Object> params, final int fileType) {
        mView.showDialog();
        mModel.uploadImage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<UploadIDCardInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<UploadIDCardInfo>>() {
                }.getType());
                // Success also requires a non-empty filename: a succeeded response with missing
                // data or an empty filename goes to the switch, where its error_code picks the
                // message.
                if (baseData.isSucceed() && baseData.getData() != null && !TextUtils.isEmpty(baseData.getData().getFilename())) {
                    mView.onUploadFileSuccess(baseData.getData().getFilename(), fileType);
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Code 1003 gets a fixed message even if the server sent its own
                        // error_message.
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            // Falls back to fixed text when error_message is null or empty; for
                            // example, code 4000 with no message shows the generic upload-failure
                            // text.
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("上传图片失败");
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
                // This network-failure text differs from the fallback above, so the two failure
                // kinds show different wording.
                mView.showError("图片上传失败");
            }
        });
    }

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        // Does not show the dialog itself, yet both callbacks hide it.
        mMineModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<Userinfo> baseData = new Gson().fromJson(response.body(),
                        new TypeToken<BaseData<Userinfo>>() {
                        }.getType());
                if (baseData.isSucceed()) {
                    // Only isSucceed is checked, so onGetUserinfoSuccess may receive null data,
                    // unlike the upload path which requires data.
                    mView.onGetUserinfoSuccess(baseData.getData());
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Codes 1001 and 1003 get fixed texts that ignore error_message; only
                        // unlisted codes use the server's message or the generic fallback.
                        case 1001:
                            mView.showError("查询用户信息失败");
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
}
