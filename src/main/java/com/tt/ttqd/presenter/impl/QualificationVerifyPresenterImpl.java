/*
 * Uploads qualification images and submits the verification data through IDCardVerifyModelImpl.
 * uploadImage passes the server-side filename back together with the caller's type tag, so the
 * view can tell which image the name belongs to. submitVerify sends the collected fields and
 * reports only success or failure. Both methods show the dialog first, hide it in either callback,
 * route 1002 and 1005 to onTokenInvalid, and show a fixed message for 1003.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.UploadIDCardInfo;
import com.tt.ttqd.model.IIDCardVerifyModel;
import com.tt.ttqd.model.impl.IDCardVerifyModelImpl;
import com.tt.ttqd.presenter.IQualificationVerifyPresenter;
import com.tt.ttqd.view.iview.IQualificationVerifyView;

import java.util.Map;

public class QualificationVerifyPresenterImpl implements IQualificationVerifyPresenter {
    private IQualificationVerifyView mView;
    private IIDCardVerifyModel mModel;


    public QualificationVerifyPresenterImpl(IQualificationVerifyView view){
        this.mView = view;
        this.mModel = new IDCardVerifyModelImpl();
    }

    @Override
    public void uploadImage(Map<String, Object> map, final int type) {
        mView.showDialog();
        mModel.uploadImage(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<UploadIDCardInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<UploadIDCardInfo>>() {
                }.getType());
                // Success needs all three checks. A reply with isSucceed true but no data or an
                // empty filename falls into the error switch, where whatever error_code holds
                // picks the branch.
                if(data.isSucceed()&&data.getData()!=null&&!TextUtils.isEmpty(data.getData().getFilename())){
                    mView.onUploadFileSuccess(data.getData().getFilename(),type);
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
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("上传图片失败");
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
                // A network failure shows a fixed upload-failure text and never calls
                // onUploadFileSuccess.
                mView.showError("图片上传失败");
            }
        });



    }

    @Override
    public void submitVerify(Map<String, String> map) {
        mView.showDialog();
        mModel.submitVerify(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed with the raw BaseData class because only the status and error fields are
                // read.
                BaseData data = new Gson().fromJson(response.body(), BaseData.class);
                if (data.isSucceed()){
                    mView.onSubmitVerifySuccess();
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
                                mView.showError("提交认证信息失败");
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
                // A network failure shows the same fixed text as the fallback in the default
                // branch above, so the view cannot tell the two cases apart.
                mView.showError("提交认证信息失败");
            }
        });
    }
}
