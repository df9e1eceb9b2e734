/*
 * Lists the account's trades in pages of 20, with pull-to-refresh and load-more at the bottom.
 * Both gestures go through selectTransitionRecord, which sends the current page number and the
 * page size to the presenter. Each reply lands in onGetTransitionRecordSuccess, which appends to
 * the shared list, tells the load-more module whether more pages exist and shows an empty-state
 * footer when nothing is listed. The refresh gesture resets page to 1 and clears the list before
 * it asks again, so old rows are not mixed with new ones.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.TransitionItem;
import com.tt.ttqd.presenter.ITransitionRecordPresenter;
import com.tt.ttqd.presenter.impl.TransitionRecordPresenterImpl;
import com.tt.ttqd.view.adapter.TransitionRecordAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.ITransitionRecordView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易记录: the account's trades, newest first, refreshable and paged.
 */
public class TransitionRecordActivity extends BaseActivity implements ITransitionRecordView {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.transition_record_recycler_view)
    RecyclerView mTransitionRecordRv;

    private ITransitionRecordPresenter mPresenter;
    private TransitionRecordAdapter mAdapter;
    private List<TransitionItem> mTransitionList;
    private View mEmptyView;

    /**
     * Pages are numbered from 1. Refresh puts it back to 1, and load-more adds one before each
     * request.
     */
    private int page = 1;
    private final int pageSize = 20;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transition_record);
    }

    @Override
    protected void initView() {
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            // The list is cleared before the request, so the page-1 reply is appended to an empty
            // list.
            mTransitionList.clear();
            mAdapter.notifyDataSetChanged();
            selectTransitionRecord();
        });
        mTransitionRecordRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given this list and reads it directly, so rows are added to this list and
        // notifyDataSetChanged is called after each change.
        mTransitionList = new ArrayList<>();
        mAdapter = new TransitionRecordAdapter(mTransitionList);
        // Fires when the user reaches the end of the list. It stops firing after loadMoreEnd,
        // until a full page has been reported again with loadMoreComplete.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectTransitionRecord();
        });
        mTransitionRecordRv.setAdapter(mAdapter);
        // Draws a divider of thickness 1 in textColorEEE between rows, and also after the last
        // row.
        mTransitionRecordRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.textColorEEE))
                .thickness(1)
                .lastLineVisible(true)
                .create());
    }

    @Override
    protected void initData() {
        mPresenter = new TransitionRecordPresenterImpl(this);
        // The presenter hides the dialog on every reply but never shows it.
        showDialog();
        selectTransitionRecord();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("交易记录")
                .builder();
    }

    private void selectTransitionRecord() {
        Map<String, String> map = new HashMap<>();
        // Sent as the query; for example, the third load-more after a refresh sends page 4 and
        // size 20.
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        mPresenter.selectTransitionRecord(map);
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // A reply can arrive after the bindings are cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        // Shows the presenter's error message as a toast.
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTokenInvalid() {
        // Called when the server refuses the token. The dialog makes sure only one prompt is
        // showing for this screen.
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetTransitionRecordSuccess(List<TransitionItem> list) {
        // A null list counts as an empty page, so it ends paging.
        int size = 0;
        if (list != null) {
            size = list.size();
            mTransitionList.addAll(list);
        }
        // A short page is the last one.
        if (size < pageSize) {
            // false keeps the end-of-list footer visible rather than hiding it.
            mAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mAdapter.notifyDataSetChanged();
        if (mEmptyView != null) {
            // The empty view is removed before the list is checked, so it is never added twice and
            // goes away once rows exist.
            mAdapter.removeFooterView(mEmptyView);
        }
        if (mTransitionList.size() == 0) {
            if (mEmptyView == null) {
                // Inflated once and reused; passing the RecyclerView as parent gives it layout
                // params without attaching it.
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mTransitionRecordRv, false);
                ((TextView) mEmptyView.findViewById(R.id.title_text)).setText("暂无交易记录~");
            }
            mAdapter.addFooterView(mEmptyView);
        }
    }
}
