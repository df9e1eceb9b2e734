/*
 * Loads the message list and marks single messages as read for the message screen. Each request
 * sits between showDialog and hiddenDialog on the view. Replies are parsed with Gson into
 * BaseData. onGetMessageSuccess is the single exit for list results: it gets either the list or
 * null, whether the data is empty, the server fails or the transport fails. readMessage carries
 * the list position through its callback so the view can update the matching row.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.MessageInfo;
import com.tt.ttqd.model.IMessageModel;
import com.tt.ttqd.model.impl.MessageModelImpl;
import com.tt.ttqd.presenter.IMessagePresenter;
import com.tt.ttqd.view.iview.IMessageView;

import java.util.Map;

public class MessagePresenterImpl implements IMessagePresenter {

    private IMessageView mView;
    private IMessageModel mModel;


    public MessagePresenterImpl(IMessageView view) {
        mView = view;
        mModel = new MessageModelImpl();
    }

    @Override
    public void selectMessage(Map<String, String> params) {
        mView.showDialog();
        mModel.selectMessage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is hidden before parsing, so it closes whatever the reply contains.
                mView.hiddenDialog();
                BaseData<MessageInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<MessageInfo>>(){}.getType());
                if (data.isSucceed()) {
                    // A success with no data object or no list is reported as null, not as an
                    // empty list.
                    if (data.getData() != null && data.getData().getList() != null) {
                        mView.onGetMessageSuccess(data.getData().getList());
                    } else {
                        mView.onGetMessageSuccess(null);
                    }
                } else {
                    // Only codes 1002 and 1005 skip the null delivery. Every other failure code
                    // still calls onGetMessageSuccess(null), so the list can stop loading.
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.onGetMessageSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("服务器错误");
                // A transport error shows a fixed message and then still delivers null, the same
                // as the failure path above.
                mView.onGetMessageSuccess(null);
            }
        });
    }

    @Override
    public void readMessage(Map<String, String> params, final int position) {
        mView.showDialog();
        mModel.readMessage(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed as the raw BaseData class because only the success flag, error code and
                // error message are read.
                BaseData data = new Gson().fromJson(response.body(), BaseData.class);
                if (data.isSucceed()) {
                    mView.onReadMessageSuccess(position);
                } else {
                    switch (data.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // Falls back to a fixed text when the server sends no message;
                            // TextUtils.isEmpty covers both null and empty.
                            if (TextUtils.isEmpty(data.getError_message())) {
                                mView.showError("标记失败");
                            } else {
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
                mView.showError("标记失败");
            }
        });
    }
}
