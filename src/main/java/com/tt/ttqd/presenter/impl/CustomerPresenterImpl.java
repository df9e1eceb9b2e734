/*
 * Loads a customer list and submits customer loans by sending each request through a
 * CustomerModelImpl and turning the reply into ICustomerView calls. Each callback parses the JSON
 * body with Gson into BaseData, then branches on isSucceed and error_code. Both methods send codes
 * 1002 and 1005 to onTokenInvalid. Beyond that they part ways: the list request reports every
 * other failure as a null list, while the loan request shows a message.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.CustomerInfo;
import com.tt.ttqd.model.ICustomerModel;
import com.tt.ttqd.model.impl.CustomerModelImpl;
import com.tt.ttqd.presenter.ICustomerPresenter;
import com.tt.ttqd.view.iview.ICustomerView;

import java.util.Map;

public class CustomerPresenterImpl implements ICustomerPresenter {

    /**
     * Created in the constructor and never replaced, so every request from this presenter goes
     * through the same model instance.
     */
    private ICustomerModel mModel;
    private ICustomerView mView;

    public CustomerPresenterImpl(ICustomerView view) {
        this.mView = view;
        mModel = new CustomerModelImpl();
    }

    @Override
    public void selectCustomer(Map<String, String> params) {
        // This method does not show the dialog itself, yet both callbacks below still call
        // hiddenDialog before reporting anything.
        mModel.selectCustomer(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass carries the full generic type, so Gson builds a
                // CustomerInfo for data rather than a generic map.
                BaseData<CustomerInfo> baseData = new Gson().fromJson(response
                                .body(),
                        new TypeToken<BaseData<CustomerInfo>>() {
                        }.getType());
                if (baseData.isSucceed()) {
                    // A null data object and a null list both collapse to
                    // onGetCustomerSuccess(null), the same call used for server and network
                    // failures, so null is the only "nothing to show" signal the view receives.
                    if (baseData.getData() != null && baseData.getData().getList() != null) {
                        mView.onGetCustomerSuccess(baseData.getData().getList());
                    } else {
                        mView.onGetCustomerSuccess(null);
                    }
                } else {
                    // For example, error_code 1005 reaches onTokenInvalid, while any other code,
                    // such as 1001, is reported as a null list with no message.
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetCustomerSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                // The null list follows the message, matching the other failure paths of this
                // request.
                mView.onGetCustomerSuccess(null);
            }
        });
    }

    @Override
    public void customerLoan(Map<String, String> params) {
        // The dialog shown here is hidden only on the failure paths; on success
        // onCustomerLoanSuccess is called with the dialog still showing.
        mView.showDialog();
        mModel.customerLoan(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw BaseData class is enough here because only the status, code and message
                // are read, never data.
                BaseData baseData = new Gson().fromJson(response.body(), BaseData.class);
                if (baseData.isSucceed()) {
                    mView.onCustomerLoanSuccess();
                } else {
                    mView.hiddenDialog();
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // A null or empty server message falls back to a fixed text, so a
                            // failure code such as 1001 with no message still shows something.
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("操作失败");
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
                mView.showError("网络异常");
            }
        });
    }
}
