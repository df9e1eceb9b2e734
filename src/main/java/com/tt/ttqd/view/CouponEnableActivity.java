/*
 * Lists the coupons that apply to one good, page by page, and hands the picked coupon back to the
 * caller. The caller fills extras with setBundle. initData checks those extras and asks the
 * presenter for page 1, and the presenter answers through onGetCouponSuccess, which appends rows
 * and decides whether more pages exist. Pull-to-refresh resets the page to 1 and load-more
 * advances it, and both go through selectCoupon, which reads the shared page counter. The use
 * button returns the checked Coupon under EXTRA_COUPON and closes the screen.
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
import com.tt.ttqd.presenter.ICouponEnablePresenter;
import com.tt.ttqd.presenter.impl.CouponEnablePresenterImpl;
import com.tt.ttqd.view.adapter.CouponEnableAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ICouponEnableView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponEnableActivity extends BaseActivity implements ICouponEnableView {

    /**
     * Both keys are written by setBundle and read only by initData.
     */
    private static final String EXTRA_GOOD_TYPE = "extra_good_type";
    private static final String EXTRA_GOOD_ID = "extra_good_id";

    /**
     * The caller reads the chosen Coupon from the result intent under this key.
     */
    public static final String EXTRA_COUPON = "extra_coupon";

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.coupon_recycler_view)
    RecyclerView mCouponRv;

    private ICouponEnablePresenter mPresenter;
    private CouponEnableAdapter mCouponAdapter;
    private int mGoodId;
    /**
     * -1 means not supplied. It stays -1 when the intent has no extras, which initData rejects.
     */
    private int mGoodType = -1;
    private View mErrorPage;

    /**
     * This is the list given to the adapter; onClick reads the checked coupon from it by index.
     */
    private List<Coupon> mCouponList;

    /**
     * 1-based page sent with each request. pageSize is both the requested size and the threshold
     * for spotting the last page.
     */
    private int page = 1;
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon_enable);
    }

    @Override
    protected void initView() {
        mCouponRv.setLayoutManager(new LinearLayoutManager(CouponEnableActivity.this));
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
        // Clears the rows before the request so the fresh page 1 is not appended after old rows.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mCouponList.clear();
            mCouponAdapter.notifyDataSetChanged();
            selectCoupon();
        });

        // Advances the page before asking, so the reply is the next page and gets appended.
        mCouponAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectCoupon();
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mGoodType = bundle.getInt(EXTRA_GOOD_TYPE);
            mGoodId = bundle.getInt(EXTRA_GOOD_ID);
        }
        // A good id of 0 is treated as missing too; in that case no presenter is created and the
        // screen closes after the toast.
        if (mGoodType == -1 || mGoodId == 0) {
            showError("参数错误");
            finish();
        } else {
            mPresenter = new CouponEnablePresenterImpl(this);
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
            // -1 from the adapter means no coupon is checked.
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
        // Stops the swipe-refresh spinner if one is showing.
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

        // For example, 10 rows keep load-more open, while 7 rows, or a null list counted as 0, put
        // it in the end state.
        if (size < pageSize) {
            mCouponAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mCouponAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mCouponAdapter.notifyDataSetChanged();
        // The empty-page header is removed on every reply and added back only while the adapter
        // holds no rows, so it goes away as soon as data arrives.
        if (mErrorPage != null) mCouponAdapter.removeHeaderView(mErrorPage);
        if (mCouponAdapter.getData().size() == 0) {
            // Inflated once and then reused. Its height is copied from the recycler view at that
            // moment so it fills the list area.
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
        // goodType 0 is sent as type 1 and goodType 1 as type 2; any other value sends no type key
        // at all.
        if (mGoodType == 0) {
            param.put("type", 1);
        }
        else if (mGoodType == 1) {
            param.put("type", 2);
        }
        param.put("status", 1);
        param.put("page", page);
        param.put("size", pageSize);
        param.put("value_id", mGoodId);
        mPresenter.selectCoupon(param);
    }

    /**
     * 获取Bundle
     */
    public static final Bundle setBundle(int goodType, int goodId) {
        // Uses the same keys initData reads; pass -1 or 0 and the screen closes at once.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_GOOD_TYPE, goodType);
        bundle.putInt(EXTRA_GOOD_ID, goodId);
        return bundle;
    }
}
