/*
 * Shows one page of coupons for the chosen status at a time and appends further pages as the list
 * scrolls. status and page are shared state: selectCoupon sends both with the fixed pageSize,
 * load-more increments page first, and reload (pull-to-refresh or a tab switch) resets page to 1
 * and empties the list before asking again. The presenter calls back onGetCouponSuccess, which
 * appends the page, ends or completes load-more, and puts an empty-state footer under the list
 * when nothing is held. hiddenDialog also stops the refresh spinner.
 */
package com.tt.ttqd.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.tt.ttqd.presenter.ICouponPresenter;
import com.tt.ttqd.presenter.impl.CouponPresenterImpl;
import com.tt.ttqd.view.adapter.CouponAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICouponView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券: the tabs unused, used and expired list the coupons of status 1, 2 and 3.
 */
public class CouponActivity extends BaseActivity implements ICouponView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;
    @BindView(R.id.left_text)
    TextView mLeftTextTv;
    @BindView(R.id.left_tab)
    View mLeftTabV;
    @BindView(R.id.middle_text)
    TextView mMiddleTextTv;
    @BindView(R.id.middle_tab)
    View mMiddleTabV;
    @BindView(R.id.right_text)
    TextView mRightTextTv;
    @BindView(R.id.right_tab)
    View mRightTabV;

    private ICouponPresenter mPresenter;
    private CouponAdapter mCouponAdapter;
    private List<Coupon> mCouponList;
    private View mEmptyView;

    /**
     * The coupon status of the chosen tab: 1 unused, 2 used, 3 expired.
     */
    private int status = 1;
    /**
     * Page number of the next request, starting at 1; only load-more raises it and only reload
     * resets it.
     */
    private int page = 1;
    /**
     * Sent as size; onGetCouponSuccess compares each result against it to decide whether more
     * pages exist.
     */
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    protected void initView() {
        mCouponRv.setLayoutManager(new LinearLayoutManager(this));
        mCouponList = new ArrayList<>();
        // reload clears mCouponList and then notifies the adapter, and onGetCouponSuccess checks
        // this list's size after addData; both rely on the adapter holding this same list.
        mCouponAdapter = new CouponAdapter(mCouponList);
        mCouponRv.setAdapter(mCouponAdapter);
        // Transparent 12dp gaps before the first card, between cards and after the last one.
        mCouponRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(12f))
                .firstLineVisible(true)
                .lastLineVisible(true)
                .create());
        mRefreshLayout.setOnRefreshListener(this::reload);
        // Example: after page 1 returned a full 10 items, reaching the end asks for page 2 with
        // the same status.
        mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectCoupon();
        });
        // Paints the default tab (status 1) before any click.
        showTab();
    }

    @Override
    protected void initData() {
        mPresenter = new CouponPresenterImpl(this);
        selectCoupon();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.coupon)
                .builder();
    }

    @OnClick({R.id.left_view, R.id.middle_view, R.id.right_view})
    public void onClick(View view) {
        // Maps the clicked view to a status: left 1, middle 2, and anything else in the click list
        // (the right view) 3.
        int chosen = view.getId() == R.id.left_view ? 1 : view.getId() == R.id.middle_view ? 2 : 3;
        // The tab already shown is not reloaded.
        if (chosen == status) {
            return;
        }
        status = chosen;
        // The highlight moves at once; reload then fetches page 1 of the new status.
        showTab();
        reload();
    }

    private void showTab() {
        int checked = getResources().getColor(R.color.colorPrimary);
        int normal = getResources().getColor(R.color.color_333333);
        mLeftTextTv.setTextColor(status == 1 ? checked : normal);
        mMiddleTextTv.setTextColor(status == 2 ? checked : normal);
        mRightTextTv.setTextColor(status == 3 ? checked : normal);
        mLeftTabV.setVisibility(status == 1 ? View.VISIBLE : View.INVISIBLE);
        mMiddleTabV.setVisibility(status == 2 ? View.VISIBLE : View.INVISIBLE);
        mRightTabV.setVisibility(status == 3 ? View.VISIBLE : View.INVISIBLE);
    }

    private void reload() {
        // Resetting page and emptying the list before the request keeps the old status or old
        // pages from mixing with the new page 1.
        page = 1;
        mCouponList.clear();
        mCouponAdapter.notifyDataSetChanged();
        selectCoupon();
    }

    private void selectCoupon() {
        Map<String, Object> param = new HashMap<>();
        param.put("status", status);
        param.put("page", page);
        param.put("size", pageSize);
        mPresenter.selectCoupon(param);
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // mRefreshLayout is null once the bindings are cleared.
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
        // size stays 0 for a null result, which is then treated as a short page.
        int size = 0;
        if (couponList != null) {
            size = couponList.size();
            mCouponAdapter.addData(couponList);
        }
        // A short page is the last one.
        if (size < pageSize) {
            // Example: 7 items with pageSize 10 end load-more; exactly 10 report complete, so one
            // more request may come back empty.
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // The footer is removed first, so it is added at most once and disappears once coupons
        // arrive.
        if (mEmptyView != null) {
            mCouponAdapter.removeFooterView(mEmptyView);
        }
        if (mCouponList.size() == 0) {
            if (mEmptyView == null) {
                // Inflated once and reused for every later empty result.
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mCouponRv, false);
                ((TextView) mEmptyView.findViewById(R.id.title_text)).setText("没有优惠券数据。");
            }
            mCouponAdapter.addFooterView(mEmptyView);
        }
    }
}
