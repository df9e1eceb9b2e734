/*
 * Sends an account deletion request through SettingModelImpl for DeleteAccountActivity. The dialog
 * is shown before the request, and both callbacks hide it before any result is handled. Success
 * calls onDeleteAccountSuccess, codes 1002 and 1005 go to onTokenInvalid, and any other failure
 * shows the server's error_message as given.
 */
package com.tt.ttqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.model.ISettingModel;
import com.tt.ttqd.model.impl.SettingModelImpl;
import com.tt.ttqd.presenter.IDeleteAccountPresenter;
import com.tt.ttqd.view.DeleteAccountActivity;

public class DeleteAccountPresenterImpl implements IDeleteAccountPresenter {

    private DeleteAccountActivity mView;
    private ISettingModel mModel;

    public DeleteAccountPresenterImpl(DeleteAccountActivity view) {
        this.mView = view;
        mModel = new SettingModelImpl();
    }

    @Override
    public void deleteAccount() {
        mView.showDialog();
        mModel.deleteAccount(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // A TypeToken of the raw BaseData type resolves to the same type as
                // BaseData.class; only the status fields are read afterwards.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                if (baseData.isSucceed()) {
                    mView.onDeleteAccountSuccess();
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // There is no fallback text in this presenter, so a null or empty
                            // error_message is passed to showError unchanged.
                            mView.showError(baseData.getError_message());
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
