/*
 * Fetches two things for the main screen: the unread message count and an app update check. Each
 * JSON reply becomes a call on the view given to the constructor. Each public method hands an OkGo
 * StringCallback to a model built in the constructor. Gson parses the reply body into a BaseData
 * wrapper, and its success flag picks the view method. The two calls need no fixed order, and
 * neither opens a loading dialog.
 */
package com.tt.ttqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.AppUpdateInfo;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.UnreadMessageCount;
import com.tt.ttqd.model.IAppUpdateModel;
import com.tt.ttqd.model.IMessageModel;
import com.tt.ttqd.model.impl.AppUpdateModelImpl;
import com.tt.ttqd.model.impl.MessageModelImpl;
import com.tt.ttqd.presenter.IMainPresenter;
import com.tt.ttqd.view.iview.IMainView;

public class MainPresenterImpl implements IMainPresenter {

    private IMainView mView;
    private IMessageModel mMessageModel;
    private IAppUpdateModel mUpdateModel;

    /**
     * The presenter builds its own model instances and keeps the view reference for its whole
     * life. The callbacks use that reference without a null check.
     */
    public MainPresenterImpl(IMainView view) {
        mView = view;
        mMessageModel = new MessageModelImpl();
        mUpdateModel = new AppUpdateModelImpl();
    }

    @Override
    public void selectUnreadMessageCount() {
        mMessageModel.selectUnreadMessageCount(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<UnreadMessageCount> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<UnreadMessageCount>>(){}.getType());
                if (data.isSucceed()) {
                    mView.onGetUnreadMessageCountSuccess(data.getData());
                } else {
                    // Only codes 1002 and 1005 reach the view, through onTokenInvalid. Any other
                    // failure code is dropped with no callback, so the view keeps its previous
                    // count.
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void appUpdateCheck() {
        mUpdateModel.appUpdateCheck(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseData<AppUpdateInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<AppUpdateInfo>>(){}.getType());
                // A successful reply with no payload produces no callback, and failed checks are
                // ignored, so the view hears only about a real update record.
                if (data.isSucceed() && data.getData() != null) {
                    mView.onGetUpdateInfoSuccess(data.getData());
                }
            }
        });
    }
}
