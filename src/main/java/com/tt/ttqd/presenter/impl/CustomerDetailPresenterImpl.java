/*
 * Drives a customer detail screen with three network actions through a CustomerModelImpl. The
 * actions are loading the details, customerLoan and returnOrder. Each action shows the view's
 * dialog, parses the JSON reply with Gson and reports to the view. The detail query hides the
 * dialog on every reply. The two actions hide it only on failure or network error, so after
 * success the dialog is still showing when onCustomerLoanSuccess or onReturnOrderSuccess runs.
 * Token errors always go to onTokenInvalid; other failures show the server message or a fixed
 * fallback.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.CustomerData;
import com.tt.ttqd.model.ICustomerModel;
import com.tt.ttqd.model.impl.CustomerModelImpl;
import com.tt.ttqd.presenter.ICustomerDetailPresenter;
import com.tt.ttqd.view.iview.ICustomerDetailView;

import java.util.Map;

public class CustomerDetailPresenterImpl implements ICustomerDetailPresenter {

    private ICustomerDetailView mView;
    private ICustomerModel mModel;

    /**
     * The same view and the same CustomerModelImpl serve all three actions for the presenter's
     * lifetime.
     */
    public CustomerDetailPresenterImpl(ICustomerDetailView view) {
        mView = view;
        mModel = new CustomerModelImpl();
    }

    @Override
    public void selectCustomerDetail(Map<String, String> params) {
        mView.showDialog();
        mModel.selectCustomerDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The TypeToken keeps BaseData<CustomerData> intact at runtime, so the data field
                // is built as a CustomerData.
                BaseData<CustomerData> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<CustomerData>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A success without data is reported as an error and
                    // onGetCustomerDetailSuccess is not called. Unlike the list presenters, this
                    // view gets no null callback to mark completion.
                    if (baseData.getData() != null) {
                        mView.onGetCustomerDetailSuccess(baseData.getData());
                    } else {
                        mView.showError("查询客户详情失败");
                    }
                } else {
                    // Here 1001 has its own branch with a fixed message, so the server's message
                    // is ignored for that code. Only codes not listed reach default, where the
                    // server message is preferred, falling back to a generic failure text when it
                    // is empty.
                    switch (baseData.getError_code()) {
                        case 1001://msg已经在服务器操作
                            mView.showError("查询客户详情失败");
                            break;
                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            mView.onTokenInvalid();
                            break;
                        case 1003://缺少访问参数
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
                // After a network error only the dialog is hidden and a message shown. No detail
                // callback follows.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void customerLoan(Map<String, String> params) {
        mView.showDialog();
        mModel.customerLoan(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw BaseData class is enough because only the status, code and message are
                // read. No typed payload is needed.
                BaseData baseData = new Gson().fromJson(response.body(), BaseData.class);
                if (baseData.isSucceed()) {
                    mView.onCustomerLoanSuccess();
                } else {
                    mView.hiddenDialog();
                    // Only token errors get special handling. Every other code, 1001 and 1003
                    // included, takes default and shows the server message or a fixed
                    // operation-failed text.
                    switch (baseData.getError_code()) {
                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            mView.onTokenInvalid();
                            break;

                        default:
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
                // A transport failure hides the dialog and shows a fixed network message.
                // onCustomerLoanSuccess is not called.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
            }
        });
    }

    @Override
    public void returnOrder(Map<String, String> params) {
        mView.showDialog();
        mModel.returnOrder(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is parsed into the raw BaseData type, since only the outcome fields
                // matter for a return action.
                BaseData baseData = new Gson().fromJson(response.body(), BaseData.class);
                if (baseData.isSucceed()) {
                    // The dialog is not hidden on this path. Only the else branch and onError call
                    // hiddenDialog.
                    mView.onReturnOrderSuccess();
                } else {
                    mView.hiddenDialog();
                    // Apart from the token codes, every code falls to default. For example, code
                    // 1003 with an empty message shows the fixed return-failed text.
                    switch (baseData.getError_code()) {

                        case 1002://token签名为空
                        case 1005://token验证失败、过期
                            mView.onTokenInvalid();
                            break;

                        default:
                            if (TextUtils.isEmpty(baseData.getError_message())) {
                                mView.showError("退单操作失败");
                            } else {
                                mView.showError(baseData.getError_message());
                            }
                            break;
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a network failure the dialog is closed and a fixed message shown, with no
                // success callback.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
            }
        });
    }
}
