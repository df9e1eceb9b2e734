/*
 * Lists the coupons usable for one deposit, named by an id in the extras, and returns the chosen
 * coupon to the caller. initView reads and checks that id; only when it is non-zero does it build
 * the list, refresh and load-more wiring. initData then creates the presenter and requests the
 * first page. Replies arrive in onGetCouponSuccess, which appends rows, ends or reopens load-more,
 * and shows an empty page when nothing is listed. Refresh and load-more share the page counter
 * read by selectCoupon, and the use button returns the checked coupon under EXTRA_COUPON.
 */
package com.tt.ttqd.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.presenter.ICouponRechargePresenter;
import com.tt.ttqd.presenter.impl.CouponRechargePresenterImpl;
import com.tt.ttqd.view.adapter.CouponEnableAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICouponRechargeView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponRechargeActivity extends BaseActivity implements ICouponRechargeView {

    /**
     * Written by setBundle and read in initView.
     */
    private static final String EXTRA_DEPOSIT_ID = "extra_deposit_id";

    /**
     * The caller reads the chosen Coupon from the result intent under this key.
     */
    public static final String EXTRA_COUPON = "extra_coupon";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;

    private ICouponRechargePresenter mPresenter;
    private CouponEnableAdapter mCouponAdapter;
    /**
     * Stays 0 when the intent has no extras, and 0 counts as missing.
     */
    private int deposit_id;
    private View mErrorPage;

    private List<Coupon> mCouponList;

    /**
     * 1-based page for each request. pageSize also marks a short, final page.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_enable);
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deposit_id = bundle.getInt(EXTRA_DEPOSIT_ID);
        }
        // With a 0 id the adapter and listeners are never set up, so mCouponAdapter stays null.
        if (deposit_id == 0) {
            showError("参数错误");
            finish();
        }
        else {
            mCouponRv.setLayoutManager(new LinearLayoutManager(CouponRechargeActivity.this));
            mCouponList = new ArrayList<>();
            mCouponAdapter = new CouponEnableAdapter(mCouponList);
            mCouponRv.setAdapter(mCouponAdapter);
            mCouponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                    .mode(0)
                    .color(Color.TRANSPARENT)
                    .thickness((int) DisplayUtil.dp2px(12f))
                    .firstLineVisible(true)
                    .lastLineVisible(true)
                    .create());
            // Clears the old rows first so they do not stay ahead of the fresh page 1.
            mRefreshLayout.setOnRefreshListener(() -> {
                page = 1;
                mCouponList.clear();
                mCouponAdapter.notifyDataSetChanged();
                selectCoupon();
            });

            // Advances the page before requesting; the reply is appended, not swapped in.
            mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                page++;
                selectCoupon();
            });
        }
    }

    @Override
    protected void initData() {
        mPresenter = new CouponRechargePresenterImpl(this);
        // Without a deposit id initView closed the screen and made no list for the reply.
        if (deposit_id != 0) {
            selectCoupon();
        }
    }

    @Override
    protected void initTitle() {
        new NavigationBar
                .Builder(this)
                .setTitle(R.string.coupon)
                .builder();
    }

    @OnClick(R.id.use_immediately)
    public void onClick(View view) {
        if (view.getId() == R.id.use_immediately) {
            // -1 means nothing is checked in the adapter.
            if (mCouponAdapter.getCheckedIndex() == -1) {
                showError("请选择一张优惠券");
            } else {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_COUPON, mCouponList.get(mCouponAdapter.getCheckedIndex()));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Ends the swipe-refresh spinner if it is showing.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ToastUtil.showToast(this, errorMessage);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetCouponSuccess(List<Coupon> couponList) {
        int size = 0;
        if (couponList != null) {
            size = couponList.size();
            mCouponAdapter.addData(couponList);
        }

        // A full page of 10 keeps load-more open; 4 rows, or a null list counted as 0, mark the
        // end.
        if (size < pageSize) {
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mCouponAdapter.notifyDataSetChanged();
        // Dropped on each reply and re-added only while no rows are held, so it vanishes once data
        // arrives.
        if (mErrorPage != null) mCouponAdapter.removeHeaderView(mErrorPage);
        if (mCouponAdapter.getData().size() == 0) {
            // Built once and reused, sized to the recycler view's height at that moment.
            if (mErrorPage == null) {
                mErrorPage = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
                mErrorPage.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mErrorPage.getLayoutParams().height = mCouponRv.getHeight();

                TextView titleTv = mErrorPage.findViewById(R.id.title_text);
                titleTv.setText("没有优惠券数据。");
            }
            mCouponAdapter.addHeaderView(mErrorPage);
        }
    }

    private void selectCoupon() {
        Map<String, Object> param = new HashMap<>();
        param.put("status", 1);
        // The type is fixed at 3 here, and value_id carries the deposit id rather than a good id.
        param.put("type", 3);
        param.put("page", page);
        param.put("size", pageSize);
        param.put("value_id", deposit_id);
        mPresenter.selectCoupon(param);
    }

    /**
     * 获取Bundle
     */
    public static final Bundle setBundle(int deposit_id) {
        // Give a non-zero id; 0 makes the screen close straight away.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_DEPOSIT_ID, deposit_id);
        return bundle;
    }
}
