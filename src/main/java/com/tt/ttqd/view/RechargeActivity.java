/*
 * Loads recharge amounts from the presenter into a grid and keeps the chosen coupon in step with
 * the checked amount. A click on the coupon row or the pay button first requires a checked amount.
 * The coupon row opens CouponRechargeActivity for that amount's id, and the pay button asks the
 * presenter for Alipay or WeChat parameters depending on the radio button. Alipay parameters go to
 * the Alipay SDK on a worker thread and WeChat parameters become a PayReq; the outcomes handled
 * here end in onPayResult, which on success posts a refresh event and closes the screen.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.RechargeInfo;
import com.tt.ttqd.bean.RechargePrice;
import com.tt.ttqd.bean.WechatInfo;
import com.tt.ttqd.presenter.IRechargePresenter;
import com.tt.ttqd.presenter.impl.RechargePresenterImpl;
import com.tt.ttqd.view.adapter.RechargeAmountAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IRechargeView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 充值: pick an amount, optionally a recharge coupon for it (CouponRechargeActivity), and pay it
 * by Alipay or WeChat. The balance grows only once the payment is made.
 */
public class RechargeActivity extends BaseActivity implements IRechargeView {

    /**
     * Request code for CouponRechargeActivity; its result carries the coupon under extra_coupon.
     */
    private static final int REQUEST_CODE_COUPON = 1;

    @BindView(R.id.amount_grid_view)
    GridView mAmountGv;
    @BindView(R.id.coupon_text)
    TextView mCouponTv;
    @BindView(R.id.alipay_radio_button)
    RadioButton mAlipayRb;

    private IRechargePresenter mPresenter;
    /**
     * Backing list of the amount adapter; grid positions and the checked index point into it.
     */
    private List<RechargePrice> mRechargePriceList;
    private RechargeAmountAdapter mAmountAdapter;
    /**
     * The coupon chosen for the checked amount; null when none is.
     */
    private Coupon mChooseCoupon;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initView() {
        mRechargePriceList = new ArrayList<>();
        mAmountAdapter = new RechargeAmountAdapter(this, mRechargePriceList);
        mAmountGv.setAdapter(mAmountAdapter);
        mAmountGv.setOnItemClickListener((parent, view, position, id) -> {
            // Tapping the already checked amount changes nothing and keeps the coupon.
            if (position != mAmountAdapter.getCheckedIndex()) {
                mAmountAdapter.setCheckedIndex(position);
                // A recharge coupon is chosen for one amount, so another amount drops it.
                chooseCoupon(null);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new RechargePresenterImpl(this);
        mPresenter.selectRechargeInfo();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("充值")
                .builder();
    }

    @OnClick({R.id.coupon_view, R.id.pay_button})
    public void onClick(View view) {
        // -1 means no amount is checked, which is also the state after each amount load.
        if (mAmountAdapter.getCheckedIndex() == -1) {
            showError("请选择充值金额");
            return;
        }
        RechargePrice price = mRechargePriceList.get(mAmountAdapter.getCheckedIndex());
        if (view.getId() == R.id.coupon_view) {
            startActivity(CouponRechargeActivity.class, CouponRechargeActivity.setBundle(price.getId()),
                    REQUEST_CODE_COUPON);
        } else if (view.getId() == R.id.pay_button) {
            Map<String, String> params = new HashMap<>();
            params.put("deposit_id", String.valueOf(price.getId()));
            // No coupon is sent as an empty coupon_id.
            params.put("coupon_id", mChooseCoupon == null ? "" : mChooseCoupon.getCoupon_id());
            // Whenever Alipay is not checked, the payment goes through WeChat.
            if (mAlipayRb.isChecked()) {
                params.put("pay_type", "alipay");
                mPresenter.alipayInfo(params);
            } else {
                params.put("pay_type", "wechat");
                mPresenter.wechatPayInfo(params);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled coupon pick keeps the current coupon.
        if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK && data != null) {
            chooseCoupon((Coupon) data.getSerializableExtra(CouponRechargeActivity.EXTRA_COUPON));
        }
    }

    private void chooseCoupon(Coupon coupon) {
        mChooseCoupon = coupon;
        // Null clears the text; otherwise the coupon's money shows as a negative amount, so a
        // coupon_money of 5 reads -5天天币.
        mCouponTv.setText(coupon == null ? null : "-" + coupon.getCoupon_money() + "天天币");
    }

    @Override
    public void onGetRechargeInfoSuccess(RechargeInfo rechargeInfo) {
        mRechargePriceList.clear();
        if (rechargeInfo != null && rechargeInfo.getList() != null) {
            mRechargePriceList.addAll(rechargeInfo.getList());
        }
        // Nothing is checked after a load, so paying needs a fresh pick.
        mAmountAdapter.setCheckedIndex(-1);
    }

    @Override
    public void onGetAlipayInfoSuccess(String payParam) {
        // The Alipay SDK blocks until the payment ends, so it runs off the main thread.
        new Thread(() -> {
            // The second argument asks the SDK to show its own loading view; the returned map
            // carries resultStatus.
            Map<String, String> result = new PayTask(RechargeActivity.this).payV2(payParam, true);
            // Only resultStatus 9000 counts as paid, any other status reports unpaid; the result
            // goes back to the UI thread because onPayResult toasts and finishes the activity.
            runOnUiThread(() -> onPayResult(TextUtils.equals("9000", result.get("resultStatus"))));
        }).start();
    }

    @Override
    public void onGetWechatPayInfoSuccess(WechatInfo wechatInfo) {
        // The app id from the server's answer creates the API here; the third argument turns on
        // signature checking.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechatInfo.getAppid(), true);
        // Each PayReq field is copied one to one from WechatInfo.
        PayReq req = new PayReq();
        req.appId = wechatInfo.getAppid();
        req.partnerId = wechatInfo.getPartnerid();
        req.prepayId = wechatInfo.getPrepayid();
        req.packageValue = wechatInfo.getPackageValue();
        req.nonceStr = wechatInfo.getNoncestr();
        req.timeStamp = wechatInfo.getTimestamp();
        req.sign = wechatInfo.getSign();
        // WeChat reports a payment it has opened to its own callback screen; not opened is unpaid.
        if (!api.sendReq(req)) {
            onPayResult(false);
        }
    }

    private void onPayResult(boolean paid) {
        if (paid) {
            // showError is reused here for the success toast.
            showError("充值成功");
            // Posts the plain string event_refresh_userinfo, which EventBus delivers to
            // subscribers of String events.
            EventBus.getDefault().post("event_refresh_userinfo");
            finish();
        } else {
            showError("支付未完成，余额未变动");
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }
}
