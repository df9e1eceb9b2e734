/*
 * Fetches user info through the mine model and forwards it, or an error, to the verification view.
 * The JSON body is parsed with Gson into a BaseData holding a Userinfo. On success the payload
 * goes to onGetUserinfoSuccess; otherwise the error code selects token invalidation, one of two
 * fixed messages, or the server message with a fallback. A transport failure hides the dialog and
 * shows a fixed network message.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.presenter.IVerifyInfoPresenter;
import com.tt.ttqd.view.iview.IVerifyInfoView;

import java.util.Map;

public class VerifyInfoPresenterImpl implements IVerifyInfoPresenter{

    private IVerifyInfoView mView;
    private IMineModel mMineModel;

    public VerifyInfoPresenterImpl(IVerifyInfoView view){
        mView = view;
        mMineModel = new MineModelImpl();
    }

    @Override
    public void selectUserinfo(Map<String, Object> params) {
        mMineModel.selectUserinfo(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<Userinfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>(){}.getType());
                if(data.isSucceed()){
                    // The payload is forwarded without a null check.
                    mView.onGetUserinfoSuccess(data.getData());
                }else{
                    switch (data.getError_code()){
                        // codes for which the token is treated as invalid
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Code 1001 gets its own fixed message here instead of the server's text.
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("请求失败");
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
