/*
 * Drives the order-detail screen by sending four independent requests through three model objects
 * and turning each JSON reply into calls on the view. Each public method first shows the view's
 * loading dialog, and both callback paths hide it before reporting anything else, so the dialog
 * closes whether the reply arrives or the network fails. Replies are parsed with Gson into
 * BaseData. isSucceed selects the success callback; otherwise error_code picks a branch, with 1002
 * and 1005 both treated as an invalid token and unlisted codes falling back to the server's
 * error_message or a fixed text. The only state is the view and the models fixed at construction.
 */
package com.tt.ttqd.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.CouponData;
import com.tt.ttqd.bean.OrderDetail;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.model.ICouponModel;
import com.tt.ttqd.model.IMineModel;
import com.tt.ttqd.model.IOrderDetailModel;
import com.tt.ttqd.model.impl.CouponModelImpl;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.model.impl.OrderDetailModelImpl;
import com.tt.ttqd.presenter.IOrderDetailPresenter;
import com.tt.ttqd.view.iview.IOrderDetailView;

import java.util.Map;

public class OrderDetailPresenterImpl implements IOrderDetailPresenter{


    /**
     * Receives every result and error; it is set once in the constructor and never cleared, so
     * callbacks that arrive late still call into it.
     */
    private IOrderDetailView mView;
    private IOrderDetailModel mModel;
    private IMineModel mMineModel;
    private ICouponModel mCouponModel;


    /**
     * Creates the concrete model implementations directly, so all four requests always go through
     * these models and cannot be swapped in from outside.
     */
    public OrderDetailPresenterImpl(IOrderDetailView view) {
        this.mView = view;
        this.mModel = new OrderDetailModelImpl();
        this.mMineModel = new MineModelImpl();
        this.mCouponModel=new CouponModelImpl();
    }

    @Override
    public void selectOrderDetail(Map<String, String> map) {
        mView.showDialog();
        // The reply arrives later through an OkGo StringCallback, so the view must still accept
        // calls after this method has returned.
        mModel.selectOrderDetail(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds an OrderDetail for the data field rather than a generic map.
                BaseData<OrderDetail> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<OrderDetail>>() {
                }.getType());
                if (data.isSucceed()) {
                    mView.onGetOrderDetailSuccess(data.getData());
                } else {
                    // Only reached when isSucceed is false; codes 1002 and 1005 share one branch,
                    // and 1003 and 1001 each show their own fixed message.
                    switch (data.getError_code()){
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1001:
                            mView.showError("查询订单详情失败");
                            break;
                        default:
                            // A null or empty server message is replaced by a fixed generic text;
                            // any other message is shown exactly as the server sent it.
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("请求失败");
                            }else{
                                mView.showError(data.getError_message());
                            }
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Lets the library run its own error handling before the dialog is hidden and the
                // fixed network-error text is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void snatchOrder(Map<String, String> map) {
        mView.showDialog();
        mModel.snatchOrder(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed with the raw BaseData class because this request reads only the status
                // and error fields and no payload.
                BaseData data = new Gson().fromJson(response.body(), BaseData.class);
                if (data.isSucceed()) {
                    mView.onSnatchOrderSuccess();
                } else {
                    // Codes 2000 to 2002 occur only in this request. 2002 and 2001 go to dedicated
                    // view callbacks instead of a message, so the view decides how to react to low
                    // balance or an order taken by someone else.
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 2000:
                            mView.showError("账户被禁用，请联系客服");
                            break;
                        case 2002:
                            mView.onBalanceNotEnough();
                            break;
                        case 2001:
                            mView.onOrderSnatchByOther();
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("未知错误");
                            }else{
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
                mView.showError("网络错误");
            }
        });

    }

    @Override
    public void selectUserinfo(Map<String, Object> map) {
        mView.showDialog();
        // Uses the mine model rather than the order model, but its reply handling follows the same
        // shape as selectOrderDetail.
        mMineModel.selectUserinfo(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<Userinfo> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<Userinfo>>() {
                }.getType());
                if (data.isSucceed()) {
                    mView.onGetUserinfoSuccess(data.getData());
                } else {
                    switch (data.getError_code()){
                        case 1003:
                            mView.showError("缺少访问参数");
                            break;
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1001:
                            mView.showError("查询用户信息失败");
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("请求失败");
                            }else{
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
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void selectCoupon(Map<String, Object> map) {
        mView.showDialog();
        mCouponModel.selectCoupon(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData<CouponData> data = new Gson().fromJson(response.body(), new TypeToken<BaseData<CouponData>>() {
                }.getType());
                if (data.isSucceed()) {
                    // The list is passed on only when both the data object and its list are
                    // present; otherwise null is sent, so onGetCouponSuccess must accept null.
                    if(data.getData()!=null&&data.getData().getList()!=null){
                        mView.onGetCouponSuccess(data.getData().getList());
                    }else{
                        mView.onGetCouponSuccess(null);
                    }
                } else {
                    switch (data.getError_code()){
                        case 1002:
                        case 1005:
                            mView.onTokenInvalid();
                            break;
                        case 1003:
                            mView.showError("缺少访问参数");
                            // Unlike the other requests here, coupon failures also call
                            // onGetCouponSuccess(null), so the coupon part of the view is told the
                            // load ended. Only an invalid-token reply skips this call.
                            mView.onGetCouponSuccess(null);
                            break;
                        default:
                            if(TextUtils.isEmpty(data.getError_message())){
                                mView.showError("获取优惠券信息失败");
                            }else{
                                mView.showError(data.getError_message());
                            }
                            mView.onGetCouponSuccess(null);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络异常");
                // A network failure also ends with a null coupon list, matching the failed-reply
                // branches above.
                mView.onGetCouponSuccess(null);
            }
        });
    }
}
