/*
 * Fetches the province list through CountryModelImpl and hands it to the view. The reply is parsed
 * into BaseData holding a List of Province. On success the list, which may be null, goes to
 * onGetProvinceSuccess. Every failure except an invalid token also calls
 * onGetProvinceSuccess(null) after showing a message, so the view receives a completion call in
 * those cases.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.Province;
import com.tt.ttqd.model.ICountryModel;
import com.tt.ttqd.model.impl.CountryModelImpl;
import com.tt.ttqd.presenter.IProvincePresenter;
import com.tt.ttqd.view.iview.IProvinceView;

import java.util.List;

public class ProvincePresenterImpl implements IProvincePresenter {


    private IProvinceView mView;
    private ICountryModel mModel;

    public ProvincePresenterImpl(IProvinceView view) {
        mView = view;
        mModel = new CountryModelImpl();
    }

    @Override
    public void selectProvince() {
        // No showDialog is issued before this request, yet both callbacks call hiddenDialog, so
        // the view's hiddenDialog must cope with being called when no dialog is open.
        mModel.selectProvince(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The nested TypeToken keeps the List of Province type at runtime, so each element
                // is built as a Province rather than a generic map.
                BaseData<List<Province>> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<List<Province>>>() {
                }.getType());
                if (data.isSucceed()) {
                    if (data.getData() != null) {
                        mView.onGetProvinceSuccess(data.getData());
                    } else {
                        mView.onGetProvinceSuccess(null);
                    }
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            mView.onGetProvinceSuccess(null);
                            break;
                        default:
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("获取省份数据失败");
                            }else{
                                mView.showError(data.getError_message());
                            }
                            mView.onGetProvinceSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network failure shows a fixed server-error text and then sends a null list,
                // like the failed-reply branches.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("服务器错误");
                mView.onGetProvinceSuccess(null);
            }
        });
    }
}
