/*
 * Loads transition records for the given params and forwards the list to the view. Every path
 * except token codes 1002 and 1005 ends in onGetTransitionRecordSuccess, with null passed whenever
 * there is no list to show. A network failure also shows a message before sending null.
 */
package com.tt.ttqd.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.TransitionInfo;
import com.tt.ttqd.model.ITransitionRecordModel;
import com.tt.ttqd.model.impl.TransitionRecordModelImpl;
import com.tt.ttqd.presenter.ITransitionRecordPresenter;
import com.tt.ttqd.view.iview.ITransitionRecordView;

import java.util.Map;

public class TransitionRecordPresenterImpl implements ITransitionRecordPresenter{

    private ITransitionRecordModel mModel;
    private ITransitionRecordView mView;

    public TransitionRecordPresenterImpl(ITransitionRecordView view){
        mView = view;
        mModel = new TransitionRecordModelImpl();
    }

    @Override
    public void selectTransitionRecord(Map<String, String> params) {
        mModel.selectTransitionRecord(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<TransitionInfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<TransitionInfo>>(){}.getType());
                if(data.isSucceed()){
                    // Both the wrapper and its list are checked, so an absent payload or absent
                    // list reaches the view as null, never as a partial object.
                    if(data.getData() != null && data.getData().getList() != null){
                        mView.onGetTransitionRecordSuccess(data.getData().getList());
                    }else{
                        mView.onGetTransitionRecordSuccess(null);
                    }
                }else{
                    switch (data.getError_code()){
                        // codes for which the token is treated as invalid
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        default:
                            // Server errors are not shown here; the view just gets null, as with
                            // an empty result.
                            mView.onGetTransitionRecordSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
                // Null is sent here too, so the view hears back on network failure as well.
                mView.onGetTransitionRecordSuccess(null);
            }
        });
    }

}
