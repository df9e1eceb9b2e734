/*
 * Shows one grabbed order's customer details and drives the lend and return-order actions on it.
 * initData reads the order id passed in through setBundle, creates the presenter and requests the
 * detail. The presenter answers through the ICustomerDetailView callbacks, and
 * onGetCustomerDetailSuccess stores the response in mCustomerData and renders it with fillPage,
 * which maps numeric codes to labels and decides which buttons are enabled. Lending goes through
 * one confirm dialog; returning an order must pass a time-window check and then three dialogs in
 * turn before the request is sent. After either action succeeds, the activity posts a refresh
 * event and reloads the detail.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.CustomerData;
import com.tt.ttqd.bean.CustomerDetail;
import com.tt.ttqd.presenter.ICustomerDetailPresenter;
import com.tt.ttqd.presenter.impl.CustomerDetailPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.CallPhoneDialog;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICustomerDetailView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view half of the presenter pair: it builds request maps keyed by order_id and hands
 * them to mPresenter, and the presenter calls back into the overridden view methods with results,
 * errors or loading state.
 */
public class CustomerDetailActivity extends BaseActivity implements ICustomerDetailView {

    /**
     * Shared key between setBundle, which writes the order id, and initData, which reads it back
     * from the intent extras.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";

    @BindView(R.id.is_realname)
    TextView mIsRealnameTv;
    @BindView(R.id.telephone)
    TextView mTelephoneTv;
    @BindView(R.id.name)
    TextView mNameTv;
    @BindView(R.id.age)
    TextView mAgeTv;
    @BindView(R.id.city)
    TextView mCityTv;
    @BindView(R.id.social_security)
    TextView mSocialSecurityTv;
    @BindView(R.id.provident_fund)
    TextView mProvidentFundTv;
    @BindView(R.id.month_income)
    TextView mMonthIncomeTv;
    @BindView(R.id.income_type)
    TextView mIncomeTypeTv;
    @BindView(R.id.credit_card)
    TextView mCreditCardTv;
    @BindView(R.id.zhima)
    TextView mZhimaTv;
    @BindView(R.id.microfinance)
    TextView mMicrofinanceTv;
    @BindView(R.id.microfinance_amount)
    TextView mMicrofinanceAmountTv;
    @BindView(R.id.have_house)
    TextView mHaveHouseTv;
    @BindView(R.id.have_cart)
    TextView mHaveCartTv;
    @BindView(R.id.insurance_information)
    TextView mInsuranceInformationTv;
    @BindView(R.id.source)
    TextView mSourceTv;
    @BindView(R.id.purpose)
    TextView mPurposeTv;
    @BindView(R.id.term)
    TextView mTermTv;
    @BindView(R.id.job)
    TextView mJobTv;
    @BindView(R.id.education)
    TextView mEducationTv;
    @BindView(R.id.baitiao)
    TextView mBaitiaoTv;
    @BindView(R.id.loan_amount)
    TextView mLoanAmountTv;
    @BindView(R.id.apply_time)
    TextView mApplyTimeTv;
    @BindView(R.id.return_order)
    TextView mReturnOrderTv;
    @BindView(R.id.credit_card_limit)
    TextView mCreditCardLimitTv;
    @BindView(R.id.loan_success)
    TextView mLoanSuccessTv;

    /**
     * Tracks the agreement checkbox inside the first return-order dialog; the confirm button there
     * refuses to continue while it is false.
     */
    private boolean isAgreeReturn = false;
    /**
     * Each dialog field holds the most recently built instance so that the close and confirm
     * listeners can dismiss it; building a dialog again replaces the reference.
     */
    private ApplicationDialog mReturnOrderDialog;
    private ApplicationDialog mLoanDialog;
    private ApplicationDialog mReturnAgreementDialog;

    /**
     * Created in initData only after the order id passes its check, so request helpers must not
     * run before that point.
     */
    private ICustomerDetailPresenter mPresenter;

    /**
     * Stays 0 when no extras are present, because Bundle.getInt returns 0 for a missing key, and
     * initData treats 0 as invalid.
     */
    private int orderId;
    /**
     * Null until the first successful detail response; every click handler checks it before
     * reading customer fields.
     */
    private CustomerData mCustomerData;

    /**
     * Parses created_at in the form yyyy-MM-dd'T'HH:mm:ss'Z', where T and Z are literal characters
     * rather than parsed zone information.
     */
    private SimpleDateFormat sdf;
    private ApplicationDialog mChooseReturnOrderDialog;

    /**
     * Called by the base activity to inflate the layout; the ImmersionBar call must come after
     * setContentView so the bar styling applies to the inflated window.
     */
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_customer_detail);
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing bundle leaves orderId at its default 0, which the next check rejects.
            orderId = bundle.getInt(EXTRA_ORDER_ID);
        }
        // Shows the error, closes the screen and returns before the presenter exists, so no
        // request is ever sent with order id 0.
        if (orderId == 0) {
            showError("参数错误");
            finish();
            return;
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        mPresenter = new CustomerDetailPresenterImpl(this);
        // Kicks off the first load; the page stays empty until onGetCustomerDetailSuccess runs.
        selectCustomerDetail();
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

    @Override
    protected void initView() {

    }

    /**
     * ButterKnife routes these three ids here. fillPage disables the lend and return buttons in
     * some states, and a disabled view receives no clicks, so those cases never reach this method.
     */
    @OnClick({R.id.call_phone, R.id.loan_success, R.id.return_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loan_success:
                if (mCustomerData == null) {
                    showError("未获取到客户信息");
                    return;
                }
                buildLoanDialog();
                break;
            case R.id.return_order:
                if (mCustomerData == null) {
                    showError("未获取到客户信息");
                    return;
                }
                // Once mCustomerData is set, getData() is non-null, because
                // onGetCustomerDetailSuccess stores the response only after checking it.
                if (mCustomerData.getData().getIs_lend() == 1) {
                    showError("已放款不能退单");
                    return;
                }
                // time stays 0L if created_at cannot be parsed, which makes diffTime the full
                // epoch offset and sends it to the too-late branch unless endTime is larger.
                long time = 0L;
                try {
                    time = sdf.parse(mCustomerData.getData().getCreated_at()).getTime();
                } catch (ParseException e) {
                }
                long nowTime = System.currentTimeMillis();
                // The cancel window bounds arrive as strings in seconds and are scaled to
                // milliseconds; for example "3600" gives 3,600,000 ms, and the message divides
                // back to show 1 hour.
                long startTime = Integer.parseInt(mCustomerData.getCancel_gt_time()) * 1000;
                long endTime = Integer.parseInt(mCustomerData.getCancel_lt_time()) * 1000;
                // Elapsed time since the order was grabbed, compared against the window below:
                // returning is only offered when startTime <= diffTime <= endTime and cancel_flag
                // parses as true.
                long diffTime = nowTime - time;
                if (diffTime < startTime) {
                    showError("抢单后" + startTime / 1000 / 3600 + "个小时内不能退单");
                } else if (diffTime > endTime) {
                    showError("抢单超过" + endTime / 1000 / 3600 + "个小时后不能退单");
                } else if (!Boolean.parseBoolean(mCustomerData.getData().getCancel_flag())) {//是否允许退单
                    showError("订单不允许退单");
                } else {
                    // Starts the return chain: summary dialog, then agreement page, then reason
                    // choice, and only the last step sends the request.
                    buildReturnOrderDialog();
                }
                break;

            case R.id.call_phone:
                // Unlike the other cases this one also guards getData() and an empty mobile, then
                // requires status 11, the same status under which fillPage enables the action
                // buttons.
                if (mCustomerData == null || mCustomerData.getData() == null || TextUtils.isEmpty(mCustomerData.getData().getMobile())) {
                    showError("电话信息为空");
                } else if (mCustomerData.getData().getStatus() != 11) {
                    showError("客户状态异常");
                } else {
                    CallPhoneDialog.buildCallPhoneDialog(CustomerDetailActivity.this, mCustomerData.getData().getMobile());
                }
                break;
        }
    }

    /**
     * Called by the presenter around each request to show and hide the shared loading dialog.
     */
    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    /**
     * Called when the presenter reports an invalid token; the forced sign-out dialog takes over
     * from this screen.
     */
    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetCustomerDetailSuccess(CustomerData customerData) {
        // A response without data is reported and dropped, so the old page and mCustomerData stay
        // in place.
        if (customerData.getData() == null) {
            showError("未获取到详情信息");
            return;
        }
        // Stored only after the null check above, so every later non-null mCustomerData carries
        // data. A response with no data leaves the previous detail and page untouched.
        mCustomerData = customerData;
        fillPage(customerData.getData());
    }

    /**
     * Posts a plain String event on the default EventBus for any subscriber to that event, then
     * reloads the detail so fillPage redraws the buttons for the lent state.
     */
    @Override
    public void onCustomerLoanSuccess() {
        EventBus.getDefault().post("event_refresh_userinfo");
        selectCustomerDetail();
    }

    /**
     * Same refresh path as a successful lend, here so the page shows the returned state after
     * reloading.
     */
    @Override
    public void onReturnOrderSuccess() {
        EventBus.getDefault().post("event_refresh_userinfo");
        selectCustomerDetail();
    }

    /**
     * Every request is keyed only by order_id; the presenter receives the map and reports back
     * through the view callbacks.
     */
    private void selectCustomerDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        mPresenter.selectCustomerDetail(map);
    }

    private void customerLoan() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        mPresenter.customerLoan(map);
    }

    /**
     * The reason comes from the chosen radio button's content description, or the fallback code
     * set in buildChooseReturnOrderDialog.
     */
    private void returnOrder(String reason) {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", String.valueOf(orderId));
        map.put("reason_id", reason);
        mPresenter.returnOrder(map);
    }

    /**
     * First step of the return chain: shows the amount and coupon validity, and continues only
     * once the agreement box is ticked.
     */
    private void buildReturnOrderDialog() {
        // Reset on every build so a new dialog starts unticked, matching the initial checkbox
        // state that the toggle listener assumes.
        isAgreeReturn = false;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_return_order, null);
        ImageView agreementCheckbox = view.findViewById(R.id.agreement_checkbox);
        TextView returnOrderBtn = view.findViewById(R.id.return_order);
        TextView amountTv = view.findViewById(R.id.amount);
        TextView couponDateTv = view.findViewById(R.id.coupon_date);
        // Safe to read getData() here because onClick only reaches this after checking
        // mCustomerData.
        amountTv.setText(String.valueOf(mCustomerData.getData().getPayment()));
        couponDateTv.setText("退单审核通过后开始计时，" + mCustomerData.getCancal_coupon_valid_time() + "天有效期");
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mReturnOrderDialog != null && mReturnOrderDialog.isShowing()) {
                mReturnOrderDialog.dismiss();
            }
        });

        // Each tap flips the flag and swaps both the checkbox image and the confirm button
        // background to match it.
        view.findViewById(R.id.agreement_checkbox).setOnClickListener(v -> {
            isAgreeReturn = !isAgreeReturn;
            if (isAgreeReturn) {
                agreementCheckbox.setImageResource(R.drawable.icon_login_checkbox_checked);
                returnOrderBtn.setBackgroundResource(R.drawable.snatch_immediately_button_back);
            } else {
                agreementCheckbox.setImageResource(R.drawable.icon_login_checkbox_normal);
                returnOrderBtn.setBackgroundResource(R.drawable.snatch_immediately_button_disable_back);
            }
        });

        // Opens the full return agreement in a separate web page activity without closing this
        // dialog.
        view.findViewById(R.id.agreement).setOnClickListener(v -> WebViewActivity.goIntent(this, "退单协议", "https://loan-portal.example/app/pages/agreement/chargeback-agreement.html"));
        // Checks the flag rather than the button's look, so an unticked box blocks moving on even
        // though the button stays clickable.
        view.findViewById(R.id.return_order).setOnClickListener(v -> {
            if (!isAgreeReturn) {
                showError("是否同意退单协议");
                return;
            }

            if (mReturnOrderDialog != null && mReturnOrderDialog.isShowing()) {
                mReturnOrderDialog.dismiss();
            }
            buildReturnAgreementDialog();
        });
        // Slides up from the bottom at full width and can be cancelled by the user, which ends the
        // chain without any request.
        mReturnOrderDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * Second step: shows the agreement in a WebView inside a dialog that the user cannot cancel by
     * tapping outside; only the read button moves on to the reason choice.
     */
    private void buildReturnAgreementDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_return_order_agreement, null);
        WebView webView = view.findViewById(R.id.web_view);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        WebSettings settings = webView.getSettings();
        // JavaScript is on and the cache is bypassed so the page loads fresh each time the dialog
        // opens; the wide viewport and overview mode fit the page to the dialog width.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setTextSize(WebSettings.TextSize.LARGER);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The progress bar is hidden only once loading reaches 100; partial progress
                // leaves it visible.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in the same view and returning true keeps any navigation inside
                // the dialog instead of leaving for a browser.
                view.loadUrl(url);
                return true;
            }
        });
        // Shown before loadUrl so it is visible from the start of loading until the progress
        // callback hides it.
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl("https://loan-portal.example/app/pages/agreement/chargeback-agreement.html");

        // Dismissing this dialog also triggers the WebView cleanup in the dismiss listener before
        // the reason dialog opens.
        view.findViewById(R.id.read).setOnClickListener(v -> {
            if (mReturnAgreementDialog != null && mReturnAgreementDialog.isShowing()) {
                mReturnAgreementDialog.dismiss();
            }
            buildChooseReturnOrderDialog();
        });

        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mReturnAgreementDialog != null && mReturnAgreementDialog.isShowing()) {
                mReturnAgreementDialog.dismiss();
            }
        });
        // Width is the screen width minus 160 pixels; for example a 1080-pixel screen gives a
        // 920-pixel dialog.
        mReturnAgreementDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - 160, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .setOnDismissListener(dialog -> {
                    // Each build makes a new WebView, so the one from a dismissed dialog is
                    // stopped and destroyed here to release it.
                    if (webView != null) {
                        webView.setWebChromeClient(null);
                        webView.stopLoading();
                        webView.removeAllViews();
                        webView.destroy();
                    }
                })
                .show();
    }

    /**
     * Last step: the user must pick one reason before returnOrder sends the request; closing here
     * abandons the return.
     */
    private void buildChooseReturnOrderDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_choose_return_reason, null);
        RadioGroup returnReasonRg = view.findViewById(R.id.return_reason);
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mChooseReturnOrderDialog != null && mChooseReturnOrderDialog.isShowing()) {
                mChooseReturnOrderDialog.dismiss();
            }
        });

        view.findViewById(R.id.return_order).setOnClickListener(v -> {
            // RadioGroup returns -1 when no button is checked, which keeps the dialog open with a
            // prompt.
            if (returnReasonRg.getCheckedRadioButtonId() == -1) {
                showError("请选择一个退单原因");
            } else {
                if (mChooseReturnOrderDialog != null && mChooseReturnOrderDialog.isShowing()) {
                    mChooseReturnOrderDialog.dismiss();
                }
                // Looks up the checked button in the inflated dialog view; its content description
                // carries the reason id sent to the server.
                RadioButton reasonTv = view.findViewById(returnReasonRg.getCheckedRadioButtonId());
                // An empty content description falls back to the code "99", so the request always
                // carries a reason_id.
                returnOrder(TextUtils.isEmpty(reasonTv.getContentDescription()) ? "99" : reasonTv.getContentDescription().toString());
            }
        });
        mChooseReturnOrderDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(this).widthPixels - 160, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Requires mCustomerData to be loaded, since the prompt reads the nickname from its data.
     */
    public void buildLoanDialog() {
        // Reuses a generic two-button tip layout and relabels its buttons as cancel and confirm.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);
        TextView tipTv = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);
        tipTv.setText("确定放款给" + mCustomerData.getData().getNickname() + "?");
        ignoreTv.setText("取消");
        confirmTv.setText("确定");
        ignoreTv.setOnClickListener(v -> {
            if (mLoanDialog != null && mLoanDialog.isShowing()) {
                mLoanDialog.dismiss();
            }
        });

        // Dismisses first, then sends the lend request; the result arrives through
        // onCustomerLoanSuccess or the error callbacks.
        confirmTv.setOnClickListener(v -> {
            if (mLoanDialog != null && mLoanDialog.isShowing()) {
                mLoanDialog.dismiss();
            }
            customerLoan();
        });
        // Cannot be cancelled from outside, so the user must choose one of the two buttons; width
        // is 260 dp converted to pixels.
        mLoanDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }


    /**
     * Writes every field of the detail into its view and sets the return and lend buttons from
     * status and is_lend. Most switches have no default, so an unlisted code leaves that view's
     * previous text, which after a reload may be the old value.
     */
    private void fillPage(CustomerDetail customerDetail) {
        mNameTv.setText(customerDetail.getNickname());
        if (customerDetail.getIs_realname() == 1) {
            mIsRealnameTv.setVisibility(View.VISIBLE);
        } else {
            mIsRealnameTv.setVisibility(View.GONE);
        }
        // The display only swaps the literal T for a space and drops the Z; for example
        // yyyy-MM-ddTHH:mm:ssZ becomes yyyy-MM-dd HH:mm:ss.
        if (!TextUtils.isEmpty(customerDetail.getCreated_at())) {
            mApplyTimeTv.setText("抢单时间:" + customerDetail.getCreated_at().replace("T", " ").replace("Z", ""));
        } else {
            mApplyTimeTv.setText("抢单时间:未知");
        }
        mLoanAmountTv.setText(String.valueOf(customerDetail.getAmount()));

        // Masks the middle four digits of each 11-digit run: "12345678901" becomes "123****8901".
        // A number with no such run is shown unchanged.
        mTelephoneTv.setText(customerDetail.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        mAgeTv.setText(customerDetail.getAge() + "岁");
        mCityTv.setText(customerDetail.getCity());
        switch (customerDetail.getSocial_insurance()) {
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

        switch (customerDetail.getHousing_fund()) {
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

        mMonthIncomeTv.setText(String.valueOf(customerDetail.getIncome()));

        switch (customerDetail.getIncome_type()) {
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

        switch (customerDetail.getCredit_situation()) {
            case 1:
                mCreditCardTv.setText("1年内逾期超过3次或者90天");
                break;
            case 2:
                mCreditCardTv.setText("1年逾期少于3次且少于90天");
                break;
            case 3:
                mCreditCardTv.setText("无信用卡或贷款");
                break;
            case 4:
                mCreditCardTv.setText("信用良好无逾期");
                break;
            // Unlike most switches here, credit situation has a default, so an unknown code shows
            // an explicit unknown label.
            default:
                mCreditCardTv.setText("未知");
                break;
        }

        // A zero amount shows a dash instead of 0.
        mMicrofinanceAmountTv.setText(customerDetail.getWeilidai_amount() == 0 ? "—" : String.valueOf(customerDetail.getWeilidai_amount()));

        switch (customerDetail.getHouse()) {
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

        switch (customerDetail.getCar()) {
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
        if (customerDetail.getInsurance_information() == 1) {
            mInsuranceInformationTv.setText("有保单");
        } else {
            mInsuranceInformationTv.setText("无");
        }
        // Status 11 is the only state where either button can be enabled: return depends on
        // cancel_flag and lend on is_lend. Statuses 20 and 21 disable both, and any other status
        // leaves the buttons as they were.
        if (customerDetail.getStatus() == 11) {
            mReturnOrderTv.setText("退单");
            // Uses the same parseBoolean rule as the click handler, so the button's enabled state
            // agrees with the return check in onClick.
            if (Boolean.parseBoolean(customerDetail.getCancel_flag())) {
                mReturnOrderTv.setEnabled(true);
                mReturnOrderTv.setBackgroundResource(R.drawable.contact_customer_button_back);
                mReturnOrderTv.setTextColor(getResources().getColor(R.color.white));
            } else {
                mReturnOrderTv.setEnabled(false);
                mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
                mReturnOrderTv.setBackgroundResource(R.drawable.loan_success_button_back);
            }

            if (customerDetail.getIs_lend() == 1) {
                mLoanSuccessTv.setText("放款成功");
                mLoanSuccessTv.setTextColor(getResources().getColor(R.color.textColor999));
                mLoanSuccessTv.setEnabled(false);
            } else {
                mLoanSuccessTv.setText("放款");
                mLoanSuccessTv.setTextColor(getResources().getColor(R.color.textColorMain));
                mLoanSuccessTv.setEnabled(true);
            }
        } else if (customerDetail.getStatus() == 20) {
            mReturnOrderTv.setText("退单");
            mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
            mReturnOrderTv.setBackgroundResource(R.drawable.loan_success_button_back);
            mReturnOrderTv.setEnabled(false);

            if (customerDetail.getIs_lend() == 1) {
                mLoanSuccessTv.setText("放款成功");
            } else {
                mLoanSuccessTv.setText("放款");
            }
            mLoanSuccessTv.setTextColor(getResources().getColor(R.color.textColor999));
            mLoanSuccessTv.setEnabled(false);
        } else if (customerDetail.getStatus() == 21) {
            mReturnOrderTv.setText("已退单");
            mReturnOrderTv.setTextColor(getResources().getColor(R.color.textColor999));
            mReturnOrderTv.setBackgroundResource(R.drawable.loan_success_button_back);
            mReturnOrderTv.setEnabled(false);

            if (customerDetail.getIs_lend() == 1) {
                mLoanSuccessTv.setText("放款成功");
            } else {
                mLoanSuccessTv.setText("放款");
            }
            mLoanSuccessTv.setTextColor(getResources().getColor(R.color.textColor999));
            mLoanSuccessTv.setEnabled(false);
        }

        if (customerDetail.getWeilidai() == 1) {
            mMicrofinanceTv.setText("有");
        } else {
            mMicrofinanceTv.setText("无");
        }
        mSourceTv.setText(customerDetail.getChannel_source());
        switch (customerDetail.getZhima()) {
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
            // Any unlisted score code, including 0, shows the none label.
            default:
                mZhimaTv.setText("无");
                break;
        }

        // Purpose starts at code 0, unlike the other switches that start at 1.
        switch (customerDetail.getPurpose()) {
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

        switch (customerDetail.getLoan_time()) {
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

        switch (customerDetail.getProfession()) {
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

        switch (customerDetail.getEducation()) {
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

        switch (customerDetail.getCredit_card_limit()){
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

        switch (customerDetail.getBaitiao()) {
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
            // Code 0 and code 1 both show the none label.
            case 0:
                mBaitiaoTv.setText("无");
                break;
        }
    }

    /**
     * Callers put this bundle into the launching intent's extras; initData reads the id back with
     * the same key and rejects 0.
     */
    public static Bundle setBundle(int orderId) {
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_ORDER_ID, orderId);
        return bundle;
    }
}
