/*
 * Shows one loan order's applicant details and drives the flow for snatching that order. initData
 * reads the order id from the intent and asks the presenter for the detail.
 * onGetOrderDetailSuccess keeps it in mOrderDetail and fills the page; when the screen was opened
 * with isSnatchOrder it also runs the same snatch check as the snatch button. That check needs a
 * cached verify status of 1, or else fetches user info first. An order whose is_rush is 0 then
 * loads coupons into a bottom dialog, where a coupon can be picked through CouponEnableActivity
 * and the snatch request is sent. The presenter's callbacks answer with a toast, a reload or a tip
 * dialog.
 */
package com.tt.ttqd.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.OrderDetail;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.presenter.IOrderDetailPresenter;
import com.tt.ttqd.presenter.impl.OrderDetailPresenterImpl;
import com.tt.ttqd.utils.DateUtils;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IOrderDetailView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 待抢订单详情
 */

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {

    /**
     * Intent extra keys, written by goIntent and read back in initData, so both sides must use
     * these constants.
     */
    private static final String EXTRA_HOME_LOAN_ID = "extra_home_loan_id";
    private static final String EXTRA_IS_SNATCH_ORDER = "extra_is_snatch_order";
    /**
     * When true, a successful detail load runs the snatch check without a tap; it stays set for
     * the whole screen, so every later reload does the same.
     */
    private boolean isSnatchOrder;

    /**
     * Passed with CouponEnableActivity's launch and matched in onActivityResult to recognise the
     * coupon pick result.
     */
    private static final int REQUEST_CODE_CHOOSE_COUPON = 0x1;

    @BindView(R.id.name) TextView mNameTv;
    @BindView(R.id.is_realname) TextView mIsRealnameTv;

    @BindView(R.id.apply_time) TextView mApplyTimeTv;
    @BindView(R.id.loan_amount) TextView mLoanAmountTv;
    @BindView(R.id.telephone) TextView mTelephoneTv;
    @BindView(R.id.age) TextView mAgeTv;
    @BindView(R.id.city) TextView mCityTv;
    @BindView(R.id.social_security) TextView mSocialSecurityTv;
    @BindView(R.id.provident_fund) TextView mProvidentFundTv;
    @BindView(R.id.month_income) TextView mMonthIncomeTv;
    @BindView(R.id.income_type) TextView mIncomeTypeTv;
    @BindView(R.id.credit_card) TextView mCreditCardTv;
    @BindView(R.id.microfinance) TextView mMicrofinanceTv;
    @BindView(R.id.microfinance_amount) TextView mMicrofinanceAmountTv;
    @BindView(R.id.have_house) TextView mHaveHouseTv;
    @BindView(R.id.have_cart) TextView mHaveCartTv;
    @BindView(R.id.insurance_information) TextView mInsuranceInformationTv;
    @BindView(R.id.snatch_order) TextView mSnatchOrderTv;
    @BindView(R.id.zhima) TextView mZhimaTv;
    @BindView(R.id.purpose) TextView mPurposeTv;
    @BindView(R.id.term) TextView mTermTv;
    @BindView(R.id.job) TextView mJobTv;
    @BindView(R.id.education) TextView mEducationTv;
    @BindView(R.id.credit_card_limit) TextView mCreditCardLimitTv;
    @BindView(R.id.baitiao) TextView mBaitiaoTv;
    @BindView(R.id.resource) TextView mResourceTv;

    /**
     * Each build* method inflates a fresh view and overwrites its dialog field; the dismiss
     * listeners read the field, so they act on the dialog most recently built.
     */
    private ApplicationDialog mSnatchOrderConfigDialog;
    /**
     * Views inside the current snatch dialog, reassigned on every buildSnatchOrderConfigDialog
     * call; onActivityResult writes to them, so they exist only once a snatch dialog has been
     * built.
     */
    private TextView mCouponNumberTv;
    private TextView mPayAmountTv;
    private ApplicationDialog mNoVerifyTipDialog;
    private ApplicationDialog mBalanceNotEnoughTipDialog;
    private ApplicationDialog mCancelSnatchTipDialog;

    private IOrderDetailPresenter mPresenter;
    private String orderId;
    /**
     * Null until the first successful detail load; onClick checks this before any snatch step, and
     * all coupon and price logic reads from it.
     */
    private OrderDetail mOrderDetail;
    /**
     * The coupon to send with the snatch request; it is cleared for each new dialog and set or
     * cleared by the coupon-pick result.
     */
    private Coupon mChooseCoupon;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A missing id ends the screen with a toast before the presenter is created, and the
        // return keeps selectOrderDetail from running with a null id.
        orderId = getIntent().getStringExtra(EXTRA_HOME_LOAN_ID);
        isSnatchOrder = getIntent().getBooleanExtra(EXTRA_IS_SNATCH_ORDER, false);
        if (orderId == null) {
            showError("参数错误");
            finish();
            return;
        }

        mPresenter = new OrderDetailPresenterImpl(this);
        selectOrderDetail();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setStatusBarBack(R.drawable.toolbar_back)
                .showStatusBar(0)
                .setNavigationIcon(R.drawable.icon_arrow_back_white)
                .setToolbarBack(R.drawable.toolbar_back)
                .setTitleTextColor(getResources().getColor(R.color.white))
                .setTitle("抢单详情")
                .showBottomShadow(8)
                .builder();
    }

    @OnClick({R.id.call_phone, R.id.snatch_order})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.call_phone:
                // Calling is blocked on this screen; the tap only shows a toast saying the
                // customer can be contacted after a successful snatch.
                showError("抢单成功后可联系客户!");
                break;
            case R.id.snatch_order:
                // The detail loads asynchronously, so a tap before it arrives, or after a failed
                // load, stops here instead of reading a null order.
                if (mOrderDetail == null) {
                    showError("获取订单详情失败");
                    return;
                }

                // Only a cached status of 1 allows snatching. Then is_rush 0 goes on to load
                // coupons, and 1, 2 and 3 only toast that the order is taken, locked or removed;
                // other values do nothing. Any other cached status fetches user info, and
                // onGetUserinfoSuccess repeats this check with the fresh value.
                if (SPreferencesUtil.getInstance().getVerifyStatus() == 1) {
                    switch (mOrderDetail.getIs_rush()) {
                        case 0:
                            selectCoupon();
                            break;
                        case 1:
                            showError("订单已被抢");
                            break;
                        case 2:
                            showError("订单已锁定");
                            break;
                        case 3:
                            showError("订单已下架");
                            break;
                    }
                } else {
                    selectUserinfo();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling or returning no data clears the coupon, so the dialog falls back to the full
        // price rather than keeping an earlier pick.
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_COUPON:
                if (resultCode == RESULT_OK && data != null) {
                    mChooseCoupon = (Coupon) data.getSerializableExtra("extra_coupon");
                } else {
                    mChooseCoupon = null;
                }
                if (mChooseCoupon != null) {
                    // Example: good_price 30 and coupon_money "10" give a diff of 20, shown as
                    // "20.00"; coupon_money "50" gives -20, shown as "0". The same arithmetic is
                    // repeated in snatchOrder, so the shown amount and the sent payment agree.
                    float diff = mOrderDetail.getGood_price() - Float.parseFloat(mChooseCoupon.getCoupon_money());
                    mCouponNumberTv.setText("-" + mChooseCoupon.getCoupon_money() + "天天币");
                    mPayAmountTv.setText(diff <= 0 ? "0" : priceFormat(diff));
                } else {
                    // A null text blanks the coupon line, which no longer shows the
                    // available-count text it had when the dialog was built.
                    mCouponNumberTv.setText(null);
                    mPayAmountTv.setText(String.valueOf(mOrderDetail.getGood_price()));
                }
                break;
        }
    }

    /**************************  interface  View Model  **************************/

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        // Every message on this screen goes through a toast, success notices as well as errors.
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetOrderDetailSuccess(OrderDetail data) {
        // A null result only toasts; mOrderDetail keeps its previous value, so a failed reload
        // leaves the earlier order in place.
        if (data == null) {
            showError("为获取到详情信息");
            return;
        }
        mOrderDetail = data;
        fillPage(data);

        // Reached both on the first load and after onOrderSnatchByOther reloads, so with
        // isSnatchOrder set the reload re-runs the check and reports the order's new is_rush.
        if (!isSnatchOrder) return;
        if (SPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            switch (mOrderDetail.getIs_rush()) {
                case 0:
                    selectCoupon();
                    break;
                case 1:
                    showError("订单已被抢");
                    break;
                case 2:
                    showError("订单已锁定");
                    break;
                case 3:
                    showError("订单已下架");
                    break;
            }
        } else {
            selectUserinfo();
        }
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // Stores the server's status before reading it back, so the check below and any later tap
        // use the fresh value instead of the stale cache.
        SPreferencesUtil.getInstance().setVerifyStatus(userinfo.getAdvanced_kyc_status());

        if (SPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            switch (mOrderDetail.getIs_rush()) {
                case 0:
                    selectCoupon();
                    break;
                case 1:
                    showError("订单已被抢");
                    break;
                case 2:
                    showError("订单已锁定");
                    break;
                case 3:
                    showError("订单已下架");
                    break;
            }
        } else {
            // 信贷经理认证
            buildNoVerifyTipDialog();
        }
    }

    @Override
    public void onSnatchOrderSuccess() {
        showError("抢单成功，请去客户列表查看");

        // A plain string event on the default EventBus, for subscribers that refresh user info
        // after the balance was spent; finish then leaves the detail screen.
        EventBus.getDefault().post("event_refresh_userinfo");
        finish();
    }

    @Override
    public void onOrderSnatchByOther() {
        showError("订单已被抢");
        // Reloading fetches the new is_rush, so the page and snatch button background show the
        // order as no longer open.
        selectOrderDetail();
    }

    @Override
    public void onBalanceNotEnough() {
        buildBalanceNotEnoughTipDialog();
    }

    @Override
    public void onGetCouponSuccess(List<Coupon> list) {
        // The dialog is built even for an empty or null list; it then just reports that no coupons
        // are available.
        buildSnatchOrderConfigDialog(list);
    }

    /**************************  presenter function  **************************/

    private void selectOrderDetail() {
        Map<String, String> params = new HashMap<>();
        // Every request identifies the order by the same goods_id taken from the intent.
        params.put("goods_id", orderId);
        mPresenter.selectOrderDetail(params);
    }

    private void snatchOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("goods_id", orderId);
        params.put("good_price", String.valueOf(mOrderDetail.getGood_price()));
        // Without a coupon, coupon_id and coupon_money are sent as empty strings and payment is
        // the full price in its String.valueOf form; with one, payment is the clamped, two-decimal
        // diff. A non-numeric coupon_money makes Float.parseFloat throw here.
        if (mChooseCoupon == null) {
            params.put("coupon_id", "");
            params.put("coupon_money", "");
            params.put("payment", String.valueOf(mOrderDetail.getGood_price())); // 最终支付价格
        } else {
            params.put("coupon_id", mChooseCoupon.getCoupon_id());
            params.put("coupon_money", mChooseCoupon.getCoupon_money());
            float diff = mOrderDetail.getGood_price() - Float.parseFloat(mChooseCoupon.getCoupon_money());
            params.put("payment", diff <= 0 ? "0" : priceFormat(diff)); // 最终支付价格
        }

        mPresenter.snatchOrder(params);
    }

    private void selectUserinfo() {
        Map<String, Object> params = new HashMap<>();
        // Fetched by stored uid so onGetUserinfoSuccess can refresh the cached verify status.
        params.put("user_id", SPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(params);
    }

    private void selectCoupon() {
        Map<String, Object> params = new HashMap<>();
        // good_type 0 asks for coupon type 1 and good_type 1 for type 2; any other good_type sends
        // no type key at all.
        if (mOrderDetail.getGood_type() == 0) {
            params.put("type", 1);
        } else if (mOrderDetail.getGood_type() == 1) {
            params.put("type", 2);
        }
        params.put("status", 1);
        params.put("page", 1);
        // A single page of up to 1000 coupons, so the count shown in the dialog is at most that
        // page's size.
        params.put("size", 1000);
        // orderId must be numeric here; a non-numeric id makes Integer.parseInt throw
        // NumberFormatException.
        params.put("value_id", Integer.parseInt(orderId));

        mPresenter.selectCoupon(params);
    }

    /**************************  support function  **************************/

    private String priceFormat(float price) {
        // "0.00" always prints two decimals, e.g. 12.5 becomes "12.50" and 0.5 "0.50". Callers only
        // pass positive diffs; zero or below is replaced by "0" before this is called.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        return decimalFormat.format(price);
    }

    /**************************  support view  **************************/

    private void buildSnatchOrderConfigDialog(List<Coupon> coupons) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_snatch_order, null);
        // Each dialog starts without a coupon, as it shows, so one picked in a closed dialog is
        // not sent.
        mChooseCoupon = null;

        TextView orderPriceTv = view.findViewById(R.id.order_price);
        mCouponNumberTv = view.findViewById(R.id.coupon_number);
        mPayAmountTv = view.findViewById(R.id.pay_amount);

        // The pay amount starts at the full price and changes only when a coupon pick comes back
        // through onActivityResult.
        orderPriceTv.setText(mOrderDetail.getGood_price() + "天天币");
        mPayAmountTv.setText(String.valueOf(mOrderDetail.getGood_price()));
        if (coupons != null && coupons.size() > 0) {
            // Example: 5 coupons show "5张可用", 150 show "99+张可用", and an empty or null list shows
            // the no-coupons text.
            if (coupons.size() <= 99) {
                mCouponNumberTv.setText(coupons.size() + "张可用");
            } else {
                mCouponNumberTv.setText("99+张可用");
            }
        } else {
            mCouponNumberTv.setText("暂无可用");
        }

        // Closing does not dismiss directly; it opens a confirmation dialog, and only its give-up
        // button dismisses this one.
        view.findViewById(R.id.close).setOnClickListener(v -> {
            buildCancelSnatchTipDialog();
        });

        view.findViewById(R.id.choose_coupon).setOnClickListener(v ->  {
            // A zero-price order never opens the coupon picker; the tap just toasts that coupons
            // do not apply.
            if (mOrderDetail.getGood_price() == 0) {
                showError("不符合使用优惠券条件");
                return;
            }
            startActivity(CouponEnableActivity.class,
                    CouponEnableActivity.setBundle(mOrderDetail.getGood_type(), Integer.parseInt(orderId)),
                    REQUEST_CODE_CHOOSE_COUPON);
        });

        // The dialog is dismissed before the request, so a following low-balance tip or toast is
        // not shown behind it.
        view.findViewById(R.id.snatch_order).setOnClickListener(v -> {
            if (mSnatchOrderConfigDialog != null && mSnatchOrderConfigDialog.isShowing()) {
                mSnatchOrderConfigDialog.dismiss();
            }
            snatchOrder();
        });

        // Not cancelable, so back presses and outside taps leave it open; it closes only through
        // the snatch button or the cancel confirmation.
        mSnatchOrderConfigDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .fromBottom(true)
                .show();
    }

    private void buildNoVerifyTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);

        TextView tipText = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);

        tipText.setTextSize(15);
        // Status 0 and 3 offer to go verify, 2 says review is pending; any other value leaves the
        // layout's default texts.
        if (SPreferencesUtil.getInstance().getVerifyStatus() == 0) {
            tipText.setText("您未完成信贷经理认证!");
            ignoreTv.setText("再看看");
            confirmTv.setText("去认证");
        } else if (SPreferencesUtil.getInstance().getVerifyStatus() == 2) {
            tipText.setText("您的信贷经理资格认证正在审核中，请耐心等待!");
            ignoreTv.setText("关闭");
            confirmTv.setText("知道了");
        } else if (SPreferencesUtil.getInstance().getVerifyStatus() == 3) {
            tipText.setText("您的信贷经理资格认证审核失败了，请重新认证!");
            ignoreTv.setText("再看看");
            confirmTv.setText("去认证");
        }
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));

        ignoreTv.setOnClickListener(v -> {
            if (mNoVerifyTipDialog != null && mNoVerifyTipDialog.isShowing()) {
                mNoVerifyTipDialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(v -> {
            if (mNoVerifyTipDialog != null && mNoVerifyTipDialog.isShowing()) {
                mNoVerifyTipDialog.dismiss();
            }
            // Only the 0 and 3 cases open IDCardVerifyActivity; for 2 the confirm button only
            // closes the dialog.
            if (SPreferencesUtil.getInstance().getVerifyStatus() == 0 || SPreferencesUtil.getInstance().getVerifyStatus() == 3) {
                startActivity(IDCardVerifyActivity.class);
            }
        });

        mNoVerifyTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    private void buildBalanceNotEnoughTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);

        TextView tipText = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);

        tipText.setTextSize(15);
        tipText.setText("糟糕，余额不足了，不能抢单!");
        ignoreTv.setText("再看看");
        confirmTv.setText("去充值");
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));

        ignoreTv.setOnClickListener(v -> {
            if (mBalanceNotEnoughTipDialog != null && mBalanceNotEnoughTipDialog.isShowing()) {
                mBalanceNotEnoughTipDialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(v -> {
            if (mBalanceNotEnoughTipDialog != null && mBalanceNotEnoughTipDialog.isShowing()) {
                mBalanceNotEnoughTipDialog.dismiss();
            }
            // The dialog closes before RechargeActivity starts; nothing retries the snatch on
            // return, so the user must tap again.
            startActivity(RechargeActivity.class);
        });

        mBalanceNotEnoughTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    private void buildCancelSnatchTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);

        TextView tipText = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);

        tipText.setTextSize(15);
        tipText.setText("便宜不等人，请三思而行");
        // The labels are swapped against their roles: the ignore view says the mind is made up and
        // closes both dialogs, while the confirm view says "let me think again" and keeps the
        // snatch dialog open.
        ignoreTv.setText("去意已决");
        confirmTv.setText("我在想想");
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));

        ignoreTv.setOnClickListener(v -> {
            if (mCancelSnatchTipDialog != null && mCancelSnatchTipDialog.isShowing()) {
                mCancelSnatchTipDialog.dismiss();
            }
            // Closing the snatch dialog as well ends the snatch flow; the chosen coupon stays in
            // the field until the next dialog clears it.
            if (mSnatchOrderConfigDialog != null && mSnatchOrderConfigDialog.isShowing()) {
                mSnatchOrderConfigDialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(v -> {
            if (mCancelSnatchTipDialog != null && mCancelSnatchTipDialog.isShowing()) {
                mCancelSnatchTipDialog.dismiss();
            }
        });

        // Not cancelable, so the user must choose one of the two buttons instead of backing out
        // and leaving the snatch dialog in an unclear state.
        mCancelSnatchTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**************************  fill data  **************************/

    private void fillPage(OrderDetail data) {
        mNameTv.setText(data.getNickname());
        if (data.getIs_realname() == 1) {
            mIsRealnameTv.setVisibility(View.VISIBLE);
        } else {
            mIsRealnameTv.setVisibility(View.GONE);
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // good_type 2 hides the apply time entirely. Other types strip "T" and "Z" from the server
        // time so the yyyy-MM-dd HH:mm:ss pattern can parse it, show it through
        // DateUtils.getShortTime, and fall back to the cleaned raw text when parsing fails.
        if (data.getGood_type() == 2) {
            mApplyTimeTv.setText("");
        } else {
            if (!TextUtils.isEmpty(data.getApply_time())) {
                try {
                    Date date = simpleDateFormat.parse(data.getApply_time().replace("T", " ").replace("Z", ""));
                    mApplyTimeTv.setText("申请时间:" + DateUtils.getShortTime(date.getTime()));
                } catch (ParseException e) {
                    mApplyTimeTv.setText("申请时间:" + data.getApply_time().replace("T", " ").replace("Z", ""));
                }
            } else {
                // An empty or null apply_time shows the unknown-time label instead of being
                // parsed.
                mApplyTimeTv.setText("申请时间:未知");
            }
        }

        mLoanAmountTv.setText(String.valueOf(data.getAmount()));
        mTelephoneTv.setText(data.getMobile());
        mAgeTv.setText(data.getAge() + "岁");
        mCityTv.setText(data.getCity());


        // Like most switches below, this one has no default, so a code outside its cases leaves
        // whatever text the view already had; only credit_situation and zhima set fallback text.
        switch (data.getSocial_insurance()) {
            case 1:
                mSocialSecurityTv.setText("无");
                break;
            case 2:
                mSocialSecurityTv.setText("3个月以下");
                break;
            case 3:
                mSocialSecurityTv.setText("连续缴费3个月");
                break;
            case 4:
                mSocialSecurityTv.setText("连续缴费6个月");
                break;
            case 5:
                mSocialSecurityTv.setText("连续缴费1年以上");
                break;
            case 6:
                mSocialSecurityTv.setText("有");
                break;
        }
        switch (data.getHousing_fund()) {
            case 1:
                mProvidentFundTv.setText("无");
                break;
            case 2:
                mProvidentFundTv.setText("3个月以下");
                break;
            case 3:
                mProvidentFundTv.setText("连续缴费3个月");
                break;
            case 4:
                mProvidentFundTv.setText("连续缴费6个月");
                break;
            case 5:
                mProvidentFundTv.setText("连续缴费1年以上");
                break;
            case 6:
                mProvidentFundTv.setText("有");
                break;
        }
        mMonthIncomeTv.setText(String.valueOf(data.getIncome()));
        switch (data.getIncome_type()) {
            case 1:
                mIncomeTypeTv.setText("银行代发");
                break;

            case 2:
                mIncomeTypeTv.setText("转账工资");
                break;

            case 3:
                mIncomeTypeTv.setText("现金发放");
                break;
        }

        switch (data.getCredit_situation()) {
            case 1:
                mCreditCardTv.setText("1年内逾期超过3次或者90天");
                break;
            case 2:
                mCreditCardTv.setText("1年逾期少于3次且少于90天");
                break;
            case 3:
                mCreditCardTv.setText("无信用卡或者贷款");
                break;
            case 4:
                mCreditCardTv.setText("信用良好无逾期");
                break;
            default:
                mCreditCardTv.setText("未知");
        }
        // 微粒贷   0  没有  1 有
        if (data.getWeilidai() == 1) {
            mMicrofinanceTv.setText("有");
        } else {
            mMicrofinanceTv.setText("无");
        }
        // A zero amount shows a dash rather than "0", whatever the has-weilidai flag says.
        mMicrofinanceAmountTv.setText(data.getWeilidai_amount() == 0 ? "—" : String.valueOf(data.getWeilidai_amount()));
        switch (data.getHouse()) {
            case 1:
                mHaveHouseTv.setText("无房产");
                break;
            case 2:
                mHaveHouseTv.setText("按揭房");
                break;
            case 3:
                mHaveHouseTv.setText("全款房");
                break;
            case 4:
                mHaveHouseTv.setText("其他房产");
                break;
            case 5:
                mHaveHouseTv.setText("办公/商铺");
                break;
            case 6:
                mHaveHouseTv.setText("有房产");
                break;
            case 7:
                mHaveHouseTv.setText("全款房-接受抵押");
                break;
            case 8:
                mHaveHouseTv.setText("全款房-不接受抵押");
                break;
        }
        switch (data.getCar()) {
            case 1:
                mHaveCartTv.setText("无车产");
                break;
            case 2:
                mHaveCartTv.setText("按揭车");
                break;
            case 3:
                mHaveCartTv.setText("全款车");
                break;
            case 4:
                mHaveCartTv.setText("有车产");
                break;
        }
        if (data.getInsurance_information() == 1) {
            mInsuranceInformationTv.setText("有保单");
        } else {
            mInsuranceInformationTv.setText("无");
        }

        // 0 待抢 1 已抢
        if (data.getIs_rush() == 0) {
            // Only is_rush 0 gets the active button background; taken, locked and removed orders
            // all share the greyed one, but the button still responds and onClick explains why.
            mSnatchOrderTv.setBackgroundResource(R.drawable.snatch_immediately_button_back);
        } else {
            mSnatchOrderTv.setBackgroundResource(R.drawable.dialog_unbundled_account_cancel_button_back);
        }

        // Unmatched zhima codes, including 0, show the none text through default.
        switch (data.getZhima()) {
            case 1:
                mZhimaTv.setText("小于400");
                break;
            case 2:
                mZhimaTv.setText("400~500分");
                break;
            case 3:
                mZhimaTv.setText("500~600分");
                break;
            case 4:
                mZhimaTv.setText("600~700分");
                break;
            case 5:
                mZhimaTv.setText(">700分");
                break;

            default:
                mZhimaTv.setText("无");
                break;
        }
        switch (data.getPurpose()) {
            // Purpose is the one mapping here that starts at 0, which means other loans.
            case 0:
                mPurposeTv.setText("其他贷款");
                break;
            case 1:
                mPurposeTv.setText("购房贷款");
                break;
            case 2:
                mPurposeTv.setText("装修贷款");
                break;
            case 3:
                mPurposeTv.setText("购车贷款");
                break;
            case 4:
                mPurposeTv.setText("教育培训贷款");
                break;
            case 5:
                mPurposeTv.setText("旅游贷款");
                break;
            case 6:
                mPurposeTv.setText("医疗贷款");
                break;
            case 7:
                mPurposeTv.setText("消费贷款");
                break;
        }
        switch (data.getLoan_time()) {
            case 1:
                mTermTv.setText("1~3个月");
                break;
            case 2:
                mTermTv.setText("3~6个月");
                break;
            case 3:
                mTermTv.setText("6~12个月");
                break;
            case 4:
                mTermTv.setText("12~24个月");
                break;
            case 5:
                mTermTv.setText(">24个月");
                break;
        }
        switch (data.getProfession()) {
            case 1:
                mJobTv.setText("上班");
                break;
            case 2:
                mJobTv.setText("自由职业");
                break;
            case 3:
                mJobTv.setText("个体户");
                break;
            case 4:
                mJobTv.setText("企业主");
                break;
        }
        switch (data.getEducation()) {
            case 1:
                mEducationTv.setText("初中");
                break;
            case 2:
                mEducationTv.setText("高中");
                break;
            case 3:
                mEducationTv.setText("中专");
                break;
            case 4:
                mEducationTv.setText("大专");
                break;
            case 5:
                mEducationTv.setText("本科及以上");
                break;
        }
        switch (data.getCredit_card_limit()) {
            case 1:
                mCreditCardLimitTv.setText("无");
                break;
            case 2:
                mCreditCardLimitTv.setText(" 3000以下");
                break;
            case 3:
                mCreditCardLimitTv.setText("3千到1万");
                break;
            case 4:
                mCreditCardLimitTv.setText("1万到3万");
                break;
            case 5:
                mCreditCardLimitTv.setText("3万以上");
                break;
        }
        switch (data.getBaitiao()) {
            case 1:
                mBaitiaoTv.setText("无");
                break;
            case 2:
                mBaitiaoTv.setText("2000以下");
                break;
            case 3:
                mBaitiaoTv.setText("2000～3000");
                break;
            case 4:
                mBaitiaoTv.setText("3000～6000");
                break;
            case 5:
                mBaitiaoTv.setText("6000～10000");
                break;
            case 6:
                mBaitiaoTv.setText("10000以上");
                break;
        }
        mResourceTv.setText(data.getChannel_source());
    }

    /**
     * Opens the detail view without starting the snatch flow automatically.
     */
    public static void goIntent(Context context, String orderId) {
        goIntent(context, orderId, false);
    }

    /**
     * With isSnatchOrder true, the snatch check runs as soon as the detail loads. The context only
     * starts the activity, with no result expected back.
     */
    public static void goIntent(Context context, String orderId, boolean isSnatchOrder) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra(EXTRA_HOME_LOAN_ID, orderId);
        intent.putExtra(EXTRA_IS_SNATCH_ORDER, isSnatchOrder);
        context.startActivity(intent);
    }

}
