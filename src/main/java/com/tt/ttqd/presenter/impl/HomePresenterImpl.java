/*
 * Loads the home screen's banner data and loan list through HomeModelImpl and feeds each result to
 * an IHomeView. In both requests, success with non-null data is the only positive case. Codes 1002
 * and 1005 call onTokenInvalid. Every other outcome, including a network error, is delivered as a
 * null argument to the same success callback. Neither method shows a dialog: selectLoanList hides
 * it on every path, while selectHomeBanner hides it only before onTokenInvalid.
 */
package com.tt.ttqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.HomeBannerInfo;
import com.tt.ttqd.bean.LoadList;
import com.tt.ttqd.model.IHomeModel;
import com.tt.ttqd.model.impl.HomeModelImpl;
import com.tt.ttqd.presenter.IHomePresenter;
import com.tt.ttqd.view.iview.IHomeView;

import java.util.Map;

public class HomePresenterImpl implements IHomePresenter {

    private IHomeModel mModel;
    private IHomeView mView;

    public HomePresenterImpl(IHomeView view) {
        this.mView = view;
        mModel = new HomeModelImpl();
    }

    @Override
    public void selectHomeBanner() {
        mModel.selectHomeBanner(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseData<HomeBannerInfo> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<HomeBannerInfo>>() {
                }.getType());
                // A succeeded response with null data also falls into the else branch, where its
                // error_code decides the outcome; unless that code is 1002 or 1005 the view gets
                // null.
                if (baseData.isSucceed() && baseData.getData() != null) {
                    mView.onGetHomeBannerSuccess(baseData.getData());
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.hiddenDialog();
                            mView.onTokenInvalid();
                            break;
                        default:
                            // Null is the same value onError passes below, so the view cannot tell
                            // a server failure from a network one here.
                            mView.onGetHomeBannerSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.onGetHomeBannerSuccess(null);
            }
        });
    }

    @Override
    public void selectLoanList(Map<String, String> params) {
        mModel.selectLoanList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before parsing so the dialog is gone whichever branch follows.
                mView.hiddenDialog();
                BaseData<LoadList> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<LoadList>>() {
                }.getType());
                if (baseData.isSucceed() && baseData.getData() != null) {
                    mView.onGetLoanListSuccess(baseData.getData());
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // For example, error_code 1001 reports a null LoadList rather than
                            // showing an error message.
                            mView.onGetLoanListSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // The dialog is hidden here too, so every outcome of this request ends with it
                // closed.
                mView.onGetLoanListSuccess(null);
            }
        });
    }
}
