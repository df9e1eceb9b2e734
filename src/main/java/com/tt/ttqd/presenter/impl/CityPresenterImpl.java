/*
 * Fetches a list of cities for an ICityView. selectCity shows the loading dialog, passes the
 * parameters to a CountryModelImpl request, and in the callback hides the dialog, parses the JSON
 * envelope with Gson and routes the result to the view. Every outcome except a token error ends in
 * onGetCitySuccess, with null standing for failure. That lets the view treat that callback as the
 * single point where loading finishes.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.model.ICountryModel;
import com.tt.ttqd.model.impl.CountryModelImpl;
import com.tt.ttqd.presenter.ICityPresenter;
import com.tt.ttqd.view.iview.ICityView;

import java.util.List;
import java.util.Map;

public class CityPresenterImpl implements ICityPresenter {

    private ICityView mView;
    private ICountryModel mModel;

    /**
     * The view is stored as given. The model is always a fresh CountryModelImpl, so a caller
     * cannot supply a different model.
     */
    public CityPresenterImpl(ICityView view) {
        mView = view;
        mModel = new CountryModelImpl();
    }

    @Override
    public void selectCity(Map<String, String> params) {
        // The dialog is raised before the request, and both callback paths call hiddenDialog
        // first, so it is closed whatever the reply.
        mView.showDialog();
        mModel.selectCity(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseData<List<City>> at runtime. Without it Gson would build untyped maps
                // instead of City objects.
                BaseData<List<City>> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<City>>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A successful reply with no data still reaches onGetCitySuccess, as null, so
                    // the view gets the same signal as an empty result.
                    if (baseData.getData() == null) {
                        mView.onGetCitySuccess(null);
                    } else {
                        mView.onGetCitySuccess(baseData.getData());
                    }
                } else {
                    // The position of the labels does not affect matching. Code 1001 and any code
                    // not listed both run the default branch, which shows the server's message
                    // when it has one and otherwise a fixed text. For example, an error_code of
                    // 1004 with an empty message shows the fixed text, then null.
                    switch (baseData.getError_code()) {
                        case 1001://msg已经在服务器操作
                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("获取城市数据失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }

                            mView.onGetCitySuccess(null);
                            break;
                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            // Token errors only call onTokenInvalid. Unlike every other failure,
                            // they skip onGetCitySuccess.
                            mView.onTokenInvalid();
                            break;

                        case 1003://缺少访问参数
                            mView.showError("缺少访问参数");
                            mView.onGetCitySuccess(null);
                            break;

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure also ends with null after the message, so the view leaves its
                // loading state the same way it does for a server error.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
                mView.onGetCitySuccess(null);
            }
        });
    }
}
