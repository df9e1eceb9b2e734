/*
 * Runs the home screen: a banner carousel above a paged, filterable list of loan orders. initData
 * builds the quality options, creates the presenter and asks for banners. onGetHomeBannerSuccess
 * then fills the carousel, may pop an ad dialog, and makes the first selectLoanList call. Each
 * filter change (order tab, not-snatched checkbox, city, amount, quality options, pull-to-refresh)
 * sets page to 1, clears mSnatchOrderList and calls selectLoanList, whose result is appended in
 * onGetLoanListSuccess. The list is only requested when the stored verify status is 1; otherwise a
 * footer prompting verification is shown instead.
 */
package com.tt.ttqd.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.itemclick.OnItemClickListener;
import com.tt.base.pop.PopWindowHelper;
import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.base.widget.CustomSwipeRefreshLayout;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.tt.imagepreview.ImagePreviewAndEditActivity;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.bean.DialogInfo;
import com.tt.ttqd.bean.HomeBanner;
import com.tt.ttqd.bean.HomeBannerInfo;
import com.tt.ttqd.bean.HomeLoan;
import com.tt.ttqd.bean.LoadList;
import com.tt.ttqd.bean.MainOption;
import com.tt.ttqd.bean.UnreadMessageCount;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.presenter.IHomePresenter;
import com.tt.ttqd.presenter.impl.HomePresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.adapter.HomeSnatchOrderAdapter;
import com.tt.ttqd.view.adapter.MainOptionAdapter;
import com.tt.ttqd.view.base.BaseFragment;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IHomeView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IHomeView and hands itself to HomePresenterImpl, so results come back through
 * showDialog, hiddenDialog, showError, onTokenInvalid and the two success callbacks below.
 */
public class HomeFragment extends BaseFragment implements IHomeView {

    /**
     * Request code for the ProvinceActivity city picker; onActivityResult ignores results that do
     * not carry it.
     */
    private static final int REQUEST_CODE_CHOOSE_CITY = 0x11;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.home_banner)
    BGABanner mHomeBanner;
    @BindView(R.id.city_name)
    TextView mCityNameTv;
    @BindView(R.id.order_type)
    RadioGroup mOrderTypeRg;
    @BindView(R.id.type_one)
    RadioButton mOrderTypeOneRb;
    @BindView(R.id.filter_view)
    View mFilterV;
    @BindView(R.id.snatch_order_recycler_view)
    RecyclerView mSnatchOrderRv;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.not_snatch)
    CheckBox mNotSnatchCb;
    @BindView(R.id.message_point)
    View mMessagePointV;
    @BindView(R.id.verify_status_tip)
    View mVerifyStatusTipV;
    @BindView(R.id.station_view)
    View mStationV;

    /**
     * Last banner response, kept for its ad info.
     */
    private HomeBannerInfo mHomeBannerInfo;
    /**
     * Backing list shared by the banner adapter and click delegate; the delegate indexes it by
     * position, so it must hold exactly what was last passed to setData.
     */
    private ArrayList<HomeBanner> mBannerImageList;
    /**
     * Kept so both the image and the close button can dismiss the ad dialog.
     */
    private ApplicationDialog mBannerDialog;
    private IHomePresenter mPresenter;
    /**
     * Order type sent as "type": 0 for the first tab, 2 for the third.
     */
    private int type = 0;
    /**
     * One-based page number; load-more increments it, every filter change or refresh resets it to
     * 1.
     */
    private int page = 1;
    /**
     * A response with fewer items than this ends load-more.
     */
    private final int pageSize = 10;
    /**
     * Zero means no amount filter; "amount" is only sent when both bounds are nonzero.
     */
    private int lowAmount;
    private int highAmount;
    /**
     * Filter options built in initData; their checked flags persist between popups and feed
     * getCheckedQuality.
     */
    private List<MainOption> mQualityList;
    private HomeSnatchOrderAdapter mSnatchOrderAdapter;
    /**
     * Adapter's backing list, so each clear must be followed by notifyDataSetChanged to keep the
     * RecyclerView in step.
     */
    private List<HomeLoan> mSnatchOrderList;
    /**
     * Footer views are kept so they can be removed before the next result adds footers again.
     */
    private View emptyView;
    private View notVerifyTipView;
    /**
     * Sent as "city"; empty when no city is known.
     */
    private String cityName = "";

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initView() {
        // On KitKat and above a spacer is sized to the status bar height so the content sits below
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight());
            mStationV.setLayoutParams(layoutParams);
            mStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
        }
        // banner的高度是 562:190
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mHomeBanner.getLayoutParams();
        // Banner height is (screen width − 24dp) × 0.338, near 190/562. E.g. 1080px wide at
        // density 3: (1080 − 72) × 0.338 = 340.7, truncated to 340px.
        params.height = (int) ((DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - DisplayUtil.dp2px(24)) * 0.338F);
        mHomeBanner.setLayoutParams(params);

        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // Pull-to-refresh skips showDialog because the swipe spinner is already showing;
        // hiddenDialog stops it when the result arrives.
        mRefreshLayout.setOnRefreshListener(() -> {
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            page = 1;
            selectLoanList();

        });

        mBannerImageList = new ArrayList<>();
        // Each banner image is loaded from the image server path plus its pic, stretched to fill,
        // with a grey placeholder meanwhile.
        mHomeBanner.setAdapter((BGABanner.Adapter<ImageView, HomeBanner>) (banner, itemView, model, position) -> {
            itemView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(HomeFragment.this)
                    .load("https://img-server.example/static/" + model.getPic())
                    .apply(RequestOptions.placeholderOf(R.color.textColor999))
                    .into(itemView);
        });
        // Dispatches on banner type: 1 previews the image full screen, 2 opens an in-app screen
        // chosen by link_url, 3 opens link_url in WebViewActivity, 4 hands it to the system via
        // ACTION_VIEW; any other type does nothing.
        mHomeBanner.setDelegate((banner, itemView, model, position) -> {
            HomeBanner item = mBannerImageList.get(position);
            switch (item.getType()) {
                case 1:
                    ArrayList<String> imageUrls = new ArrayList<>();
                    imageUrls.add("https://img-server.example/static/" + mBannerImageList.get(position).getPic());
                    startActivity(ImagePreviewAndEditActivity.class, ImagePreviewAndEditActivity.setBundle(
                            2,
                            imageUrls,
                            0)
                    );
                    break;
                case 2:
                    if (TextUtils.equals("auth", item.getLink_url())) {
                        int verifyStatus = SPreferencesUtil.getInstance().getVerifyStatus();
                        // Verify status 1, 2 or 3 shows the verification info; any other status
                        // starts ID card verification.
                        if (verifyStatus == 1 || verifyStatus == 2 || verifyStatus == 3) {
                            startActivity(VerifyInfoActivity.class);
                        } else {
                            startActivity(IDCardVerifyActivity.class);
                        }
                    } else if (TextUtils.equals("push_settings", item.getLink_url())) {
                        startActivity(OrderDeliveryActivity.class);
                    } else if (TextUtils.equals("benefits", item.getLink_url())) {
                        // "benefits" posts a string event instead of opening a screen, leaving the
                        // action to whichever subscriber handles it.
                        EventBus.getDefault().post("event_show_welfare");
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(item.getLink_url())) {
                        WebViewActivity.goIntent(getActivity(), mBannerImageList.get(position).getTitle(), mBannerImageList.get(position).getLink_url(), true);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(item.getLink_url())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(item.getLink_url()));
                        startActivity(intent);
                    }
                    break;
            }
        });

        mSnatchOrderRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSnatchOrderList = new ArrayList<>();
        mSnatchOrderAdapter = new HomeSnatchOrderAdapter(mSnatchOrderList);
        // The snatch button logs an analytics event and opens the detail with the extra true flag;
        // a plain item click opens it without that flag.
        mSnatchOrderAdapter.setOnSnatchOrderClickListener(new HomeSnatchOrderAdapter.OnSnatchOrderClickListener() {
            @Override
            public void onSnatchOrderClick(int position) {
                MobclickAgent.onEvent(getActivity(), "snatch_order");
                OrderDetailActivity.goIntent(getActivity(), mSnatchOrderList.get(position).getId(), true);
            }
        });
        mSnatchOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                OrderDetailActivity.goIntent(getActivity(), mSnatchOrderList.get(position).getId());
            }
        });
        mSnatchOrderAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                selectLoanList();
            }
        });
        mSnatchOrderRv.setAdapter(mSnatchOrderAdapter);
        //添加分割线
        mSnatchOrderRv.addItemDecoration(new RecyclerViewDecoration.Builder(getActivity())
                .mode(0)
                .color(ContextCompat.getColor(getActivity(), R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(7F))
                .firstLineVisible(true)
                .create()
        );

        // Swipe refresh is enabled only while the app bar is fully expanded (offset 0), so a
        // downward pull on a collapsed bar expands it instead of refreshing.
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (verticalOffset >= 0) {
                mRefreshLayout.setEnabled(true);
            } else {
                mRefreshLayout.setEnabled(false);
            }
        });

        // City is picked in order: the stored verify city, then Constant.currentCity, else "未知" is
        // shown with an empty cityName. The location event repeats this order.
        if (!TextUtils.isEmpty(SPreferencesUtil.getInstance().getVerifyCity())) {
            mCityNameTv.setText(SPreferencesUtil.getInstance().getVerifyCity());
            cityName = SPreferencesUtil.getInstance().getVerifyCity();
        } else if (!TextUtils.isEmpty(Constant.currentCity)) {
            mCityNameTv.setText(Constant.currentCity);
            cityName = Constant.currentCity;
        } else {
            mCityNameTv.setText("未知");
            cityName = "";
        }
        // Checked before the listener is attached, so it starts no fetch; the first fetch comes
        // from the banner response.
        mOrderTypeOneRb.setChecked(true);
        // Only type_one (type 0) and type_three (type 2) are handled; other ids change nothing.
        mOrderTypeRg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.type_one) {
                type = 0;
                page = 1;
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.notifyDataSetChanged();
                showDialog();
                selectLoanList();
            } else if (checkedId == R.id.type_three) {
                type = 2;
                page = 1;
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.notifyDataSetChanged();
                showDialog();
                selectLoanList();
            }

        });
        // Any toggle refetches page 1; selectLoanList adds rush=1 only while checked.
        mNotSnatchCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        });
        // Shows or hides the verify tip from the stored status.
        uiRefresh();
    }

    @Override
    protected void initData() {
        // The type codes here are what getCheckedQuality joins into "resource"; list order is the
        // grid's display order.
        mQualityList = new ArrayList<>();
        MainOption option1 = new MainOption();
        option1.setQualityName("有房/车");
        option1.setType("4");
        mQualityList.add(option1);

        MainOption option2 = new MainOption();
        option2.setQualityName("有社保/公积金");
        option2.setType("3");
        mQualityList.add(option2);

        MainOption option3 = new MainOption();
        option3.setQualityName("有微粒贷");
        option3.setType("2");
        mQualityList.add(option3);

        MainOption option4 = new MainOption();
        option4.setQualityName("有保单");
        option4.setType("5");
        mQualityList.add(option4);

        MainOption option5 = new MainOption();
        option5.setQualityName("有信用卡");
        option5.setType("1");
        mQualityList.add(option5);

        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mPresenter = new HomePresenterImpl(this);
        // Loading dialog shown before the banner request; the loan list request follows in
        // onGetHomeBannerSuccess.
        showDialog();
        selectHomeBanner();
    }

    @OnClick({R.id.address_view, R.id.qualifications, R.id.amount_view, R.id.verify_status_tip_close, R.id.message_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address_view:
                startActivity(ProvinceActivity.class, REQUEST_CODE_CHOOSE_CITY);
                break;
            case R.id.qualifications:
                buildFilterQualityPop();
                break;
            case R.id.amount_view:
                buildFilterAmountPop();
                break;
            case R.id.verify_status_tip_close:
                mVerifyStatusTipV.setVisibility(View.GONE);
                break;
            case R.id.message_view:
                startActivity(MessageActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result with data from the city picker.
        if (requestCode == REQUEST_CODE_CHOOSE_CITY && resultCode == Activity.RESULT_OK && data != null) {
            City city = (City) data.getSerializableExtra("extra_select_city");
            mCityNameTv.setText(city.getName());
            cityName = city.getName();
            // Stored as the verify city so later launches and the location event prefer it over
            // Constant.currentCity.
            SPreferencesUtil.getInstance().setVerifyCity(cityName);
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto play runs only while the fragment is resumed; onResume restarts it.
        mHomeBanner.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        mHomeBanner.startAutoPlay();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, matching the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        // Also stops the swipe spinner, so one call ends either kind of loading indicator.
        LoadingDialog.dismiss();
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(), msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetHomeBannerSuccess(HomeBannerInfo data) {
        // Null data keeps the previous banners, but the loan list is still requested below.
        if (data != null) {
            mHomeBannerInfo = data;
            mBannerImageList.clear();
            if (mHomeBannerInfo.getList() != null) {
                mBannerImageList.addAll(mHomeBannerInfo.getList());
            }
            // Passed no tip texts.
            mHomeBanner.setData(mBannerImageList, null);
            // The ad dialog appears only when ad info has a non-empty pic.
            if (mHomeBannerInfo.getAdinfo() != null && !TextUtils.isEmpty(mHomeBannerInfo.getAdinfo().getPic())) {
                buildBannerDialog(mHomeBannerInfo.getAdinfo());
            }
        }
        // Chains the list load after the banner response, whatever it held; initData relies on
        // this for the first page.
        selectLoanList();
    }

    @Override
    public void onGetLoanListSuccess(LoadList data) {
        // Both footers are removed first so neither piles up across pages or refreshes.
        if (notVerifyTipView != null) {
            mSnatchOrderAdapter.removeFooterView(notVerifyTipView);
        }
        if (emptyView != null) {
            mSnatchOrderAdapter.removeFooterView(emptyView);
        }
        // Any status other than 1 ignores the data and shows only the verify footer; this branch
        // also handles the null passed from selectLoanList.
        if (SPreferencesUtil.getInstance().getVerifyStatus() != 1) {
            if (notVerifyTipView != null) {
                mSnatchOrderAdapter.removeFooterView(notVerifyTipView);
            }
            notVerifyTipView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_home_not_verify, mSnatchOrderRv, false);
            // Both footer buttons lead to ID card verification.
            notVerifyTipView.findViewById(R.id.go_verify).setOnClickListener(view -> {
                startActivity(IDCardVerifyActivity.class);
            });
            notVerifyTipView.findViewById(R.id.snatch_order).setOnClickListener(view -> {
                startActivity(IDCardVerifyActivity.class);
            });
            mSnatchOrderAdapter.addFooterView(notVerifyTipView);
        } else {
            // Items are appended to what earlier pages loaded.
            int size = 0;
            if (data != null && data.getList() != null && data.getList().size() > 0) {
                size = data.getList().size();
                mSnatchOrderList.addAll(data.getList());
            }
            // E.g. 7 items with pageSize 10 ends load-more; exactly 10 completes it, so the next
            // scroll asks for page + 1, and a last page of exactly 10 needs one more empty
            // response to end.
            if (size < pageSize) {
                mSnatchOrderAdapter.getLoadMoreModule().loadMoreEnd(false);
            } else {
                mSnatchOrderAdapter.getLoadMoreModule().loadMoreComplete();
            }
            mSnatchOrderAdapter.notifyDataSetChanged();
            if (emptyView != null) {
                mSnatchOrderAdapter.removeFooterView(emptyView);
            }
            // The empty footer depends on the whole list, not this page: page 1 returning nothing
            // shows it, an empty later page does not.
            if (mSnatchOrderList.size() == 0) {
                emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_error_page, mSnatchOrderRv, false);
                TextView textView = emptyView.findViewById(R.id.title_text);
                textView.setText("暂无邀请记录~");
                mSnatchOrderAdapter.addFooterView(emptyView);
            }
        }
    }

    private void uiRefresh() {
        // The tip shows only for status 0; every other status hides it.
        if (SPreferencesUtil.getInstance().getVerifyStatus() == 0) {
            mVerifyStatusTipV.setVisibility(View.VISIBLE);
        } else {
            mVerifyStatusTipV.setVisibility(View.GONE);
        }
    }

    private void selectHomeBanner() {
        mPresenter.selectHomeBanner();
    }

    /**
     * Builds the query from the shared filter state. E.g. page 2, type 0, amounts 1 and 5, options
     * "4" and "3" checked, checkbox on: page=2, size=10, type=0, city, amount=1_5, resource=4,3,
     * rush=1.
     */
    private void selectLoanList() {
        if (SPreferencesUtil.getInstance().getVerifyStatus() == 1) {
            Map<String, String> map = new HashMap<>();
            map.put("page", String.valueOf(page));
            map.put("size", String.valueOf(pageSize));
            map.put("type", String.valueOf(type));
            map.put("city", cityName);
            if (lowAmount != 0 && highAmount != 0) {
                map.put("amount", lowAmount + "_" + highAmount);
            }
            if (!TextUtils.isEmpty(getCheckedQuality())) {
                map.put("resource", getCheckedQuality());
            }
            if (mNotSnatchCb.isChecked()) {
                map.put("rush", "1");
            }
            mPresenter.selectLoanList(map);
        } else {
            // No request is made: the loading dialog is dismissed and a null result shows the
            // verify footer.
            hiddenDialog();
            onGetLoanListSuccess(null);
        }
    }

    private void buildBannerDialog(DialogInfo info) {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_view_home_banner, null);
        ImageView imageView = view.findViewById(R.id.image);
        Glide.with(HomeFragment.this)
                .load("https://img-server.example/static/" + info.getPic())
                .into(imageView);
        // The dialog is dismissed first, then types 3 and 4 open link_url as in the banner
        // delegate; types 1 and 2 only close it.
        imageView.setOnClickListener(v -> {
            if (mBannerDialog != null && mBannerDialog.isShowing()) {
                mBannerDialog.dismiss();
            }
            switch (info.getType()) {
                case 3:
                    if (!TextUtils.isEmpty(info.getLink_url())) {
                        WebViewActivity.goIntent(getActivity(), info.getTitle(), info.getLink_url(), true);
                    }
                    break;
                case 4:
                    if (!TextUtils.isEmpty(info.getLink_url())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(info.getLink_url()));
                        startActivity(intent);
                    }
                    break;
                case 1:
                case 2:
                default:
                    break;
            }
        });
        view.findViewById(R.id.close).setOnClickListener(v -> {
            if (mBannerDialog != null && mBannerDialog.isShowing()) {
                mBannerDialog.dismiss();
            }
        });
        // Dialog is 100px narrower than the screen and can be cancelled.
        mBannerDialog = new ApplicationDialog.Builder(getActivity(), R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(DisplayUtil.getDisplayMetrics(getActivity()).widthPixels - 100, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    private void buildFilterAmountPop() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_view_home_amount_filter, null);
        final EditText lowAmountV = view.findViewById(R.id.low_amount);
        final EditText highAmountV = view.findViewById(R.id.high_amount);
        // Prefills only nonzero bounds, so a cleared filter shows empty fields.
        if (lowAmount != 0) {
            lowAmountV.setText(String.valueOf(lowAmount));
        }
        if (highAmount != 0) {
            highAmountV.setText(String.valueOf(highAmount));
        }

        final PopWindowHelper helper = new PopWindowHelper.Builder(getActivity())
                .addContent(view)
                .cancelAble(false)
                .focusAble(true)
                .builder();
        // Reset zeroes both bounds, which drops "amount" from the next query, then reloads page 1.
        view.findViewById(R.id.reset).setOnClickListener(v -> {
            lowAmountV.setText(null);
            highAmountV.setText(null);
            lowAmount = 0;
            highAmount = 0;
            helper.dismiss();
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // Both fields must be non-empty and nonzero; otherwise the popup stays open and
            // nothing changes.
            if (TextUtils.isEmpty(lowAmountV.getText()) || TextUtils.isEmpty(highAmountV.getText())
                    || Integer.parseInt(lowAmountV.getText().toString()) == 0 || Integer.parseInt(highAmountV.getText().toString()) == 0) {
                return;
            }
            lowAmount = Integer.parseInt(lowAmountV.getText().toString());
            highAmount = Integer.parseInt(highAmountV.getText().toString());
            helper.dismiss();
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        });
        helper.showAsDropDown(mFilterV);
    }

    private void buildFilterQualityPop() {
        @SuppressLint("InflateParams") View view = LayoutInflater.from(getActivity()).inflate(R.layout.pop_view_home_quality_filter, null);
        GridView gridView = view.findViewById(R.id.quality_grid_view);
        // The adapter shares mQualityList, so toggled flags are the same objects getCheckedQuality
        // reads.
        MainOptionAdapter adapter = new MainOptionAdapter(mQualityList);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view1, position, id) -> {
            // Flipping the flag takes effect at once in the shared list; the popup's buttons only
            // decide when to refetch.
            mQualityList.get(position).setChecked(!mQualityList.get(position).isChecked());
            adapter.notifyDataSetChanged();
        });
        // Not cancelable, so it closes only through reset or confirm, both of which refetch.
        final PopWindowHelper helper = new PopWindowHelper.Builder(getActivity())
                .addContent(view)
                .cancelAble(false)
                .focusAble(true)
                .builder();
        view.findViewById(R.id.reset).setOnClickListener(v -> {
            for (int i = 0; i < mQualityList.size(); i++) {
                mQualityList.get(i).setChecked(false);
            }
            helper.dismiss();
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            // Confirm refetches with whatever flags the grid left checked.
            helper.dismiss();
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        });
        helper.showAsDropDown(mFilterV);
    }

    private String getCheckedQuality() {
        // Joins the checked types with commas and cuts the trailing one. E.g. first and last
        // options checked: "4,1," becomes "4,1".
        StringBuffer typeBuffer = new StringBuffer();
        for (int i = 0; i < mQualityList.size(); i++) {
            if (mQualityList.get(i).isChecked()) {
                typeBuffer.append(mQualityList.get(i).getType());
                typeBuffer.append(",");
            }
        }

        if (!TextUtils.isEmpty(typeBuffer)) {
            return typeBuffer.substring(0, typeBuffer.length() - 1);
        } else {
            // Null when nothing is checked, so selectLoanList omits "resource".
            return null;
        }
    }

    /**
     * Sticky main-thread subscriber for string events: a location refresh re-resolves the city and
     * reloads page 1, a user info refresh updates the verify tip.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String message) {
        switch (message) {
            case "event_refresh_location":
                if (!TextUtils.isEmpty(SPreferencesUtil.getInstance().getVerifyCity())) {
                    mCityNameTv.setText(SPreferencesUtil.getInstance().getVerifyCity());
                    cityName = SPreferencesUtil.getInstance().getVerifyCity();
                } else if (!TextUtils.isEmpty(Constant.currentCity)) {
                    mCityNameTv.setText(Constant.currentCity);
                    cityName = Constant.currentCity;
                } else {
                    mCityNameTv.setText("未知");
                    cityName = "";
                }
                page = 1;
                mSnatchOrderList.clear();
                mSnatchOrderAdapter.notifyDataSetChanged();
                showDialog();
                selectLoanList();
                break;
            case "event_refresh_userinfo":
                uiRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * The dot shows for a count above zero; INVISIBLE keeps its layout space when hidden.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(UnreadMessageCount event) {
        if (event == null) {
            return;
        }
        if (event.getCount() > 0) {
            mMessagePointV.setVisibility(View.VISIBLE);
        } else {
            mMessagePointV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Also subscribes to string events; on the user info event it reloads page 1 the same way the
     * filters do.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshOrder(String event) {
        if (event == "event_refresh_userinfo") {
            page = 1;
            mSnatchOrderList.clear();
            mSnatchOrderAdapter.notifyDataSetChanged();
            showDialog();
            selectLoanList();
        }
    }
}
