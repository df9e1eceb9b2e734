/*
 * Fetches the invite record list through InviteRecordModelImpl and passes the list, or null, to an
 * IInviteRecordView. The callback hides the dialog first in both outcomes. Codes 1002 and 1005
 * call onTokenInvalid, while every other failure, including a network error, ends in
 * onGetInviteRecordSuccess(null).
 */
package com.tt.ttqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.InviteData;
import com.tt.ttqd.model.IInviteRecordModel;
import com.tt.ttqd.model.impl.InviteRecordModelImpl;
import com.tt.ttqd.presenter.IInviteRecordPresenter;
import com.tt.ttqd.view.iview.IInviteRecordView;

import java.util.Map;

public class InviteRecordPresenterImpl implements IInviteRecordPresenter {

    private IInviteRecordModel mModel;
    private IInviteRecordView mView;

    public InviteRecordPresenterImpl(IInviteRecordView view) {
        this.mView = view;
        mModel = new InviteRecordModelImpl();
    }

    @Override
    public void selectInviteRecord(Map<String, String> params) {
        mModel.selectInviteRecord(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The TypeToken keeps the generic argument, so Gson fills data as an InviteData
                // instead of a map.
                BaseData<InviteData> baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData<InviteData>>() {
                }.getType());
                if (baseData.isSucceed()) {
                    // A null data object and a null list both map to null, so the view receives
                    // either the list itself or null, never the InviteData wrapper.
                    if (baseData.getData() != null && baseData.getData().getList() != null) {
                        mView.onGetInviteRecordSuccess(baseData.getData().getList());
                    } else {
                        mView.onGetInviteRecordSuccess(null);
                    }
                } else {
                    switch (baseData.getError_code()) {
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        // Server failures other than 1002 and 1005 show no text; the view only
                        // sees the null list.
                        default:
                            mView.onGetInviteRecordSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // The network path is the only failure here that shows text; the null list is
                // reported after the message.
                mView.showError("网络错误");
                mView.onGetInviteRecordSuccess(null);
            }
        });
    }
}
