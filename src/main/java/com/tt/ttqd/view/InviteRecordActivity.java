/*
 * Shows invite records in a paged list with two filters, this month (type 1) and history (type 2).
 * initView builds the list, the adapter and the listeners, and initData creates the presenter and
 * loads page 1. Pull-to-refresh, a filter switch and load-more each change page or type and then
 * call selectInviteRecord. The presenter answers through onGetInviteRecordSuccess, which appends
 * the rows, decides whether more pages exist and shows an empty-state footer when nothing is
 * listed.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.InviteItem;
import com.tt.ttqd.presenter.IInviteRecordPresenter;
import com.tt.ttqd.presenter.impl.InviteRecordPresenterImpl;
import com.tt.ttqd.view.adapter.InviteRecordAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IInviteRecordView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请记录
 */
public class InviteRecordActivity extends BaseActivity implements IInviteRecordView {
    private IInviteRecordPresenter mPresenter;

    /**
     * page counts from 1 and is reset to 1 for each new query.
     */
    private int page = 1;
    /**
     * Also serves as the last-page threshold: a reply with fewer than 20 items ends load-more.
     */
    private final int pageSize = 20;
    /**
     * Follows the selected radio button: 1 for this month, 2 for history.
     */
    private int type = 1;
    /**
     * Backing list shared with the adapter; it is cleared in place and never reassigned after
     * initView, so the adapter keeps seeing the same list.
     */
    private List<InviteItem> mInviteRecordList;
    private InviteRecordAdapter mInviteRecordAdapter;
    /**
     * Current empty-state footer, kept so it can be removed before the next result is shown.
     */
    private View emptyView;

    @BindView(R.id.this_month_radio_button)
    RadioButton mThisMonthRb;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.invite_record_recycler_view)
    RecyclerView mInviteRecordRv;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_record);
    }

    @Override
    protected void initView() {
        // Refresh restarts at page 1 and empties the list first, so the reply replaces the old
        // rows instead of extending them.
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            mInviteRecordList.clear();
            mInviteRecordAdapter.notifyDataSetChanged();
            selectInviteRecord();
        });
        mInviteRecordRv.setLayoutManager(new LinearLayoutManager(this));
        mInviteRecordList = new ArrayList<>();
        mInviteRecordAdapter = new InviteRecordAdapter(mInviteRecordList);
        // Load-more moves to the next page before requesting it.
        mInviteRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectInviteRecord();
        });
        mInviteRecordRv.setAdapter(mInviteRecordAdapter);
        mInviteRecordRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(getResources().getColor(R.color.textColorEEE))
                .thickness(1)
                .lastLineVisible(true)
                .create());
        // Checks the default filter to match the initial type of 1; setChecked does not trigger
        // the click handler, so no extra query is made.
        mThisMonthRb.setChecked(true);
    }

    @Override
    protected void initData() {
        mPresenter = new InviteRecordPresenterImpl(this);
        // Only the first load shows the dialog; later loads rely on the refresh spinner or the
        // load-more footer.
        showDialog();
        selectInviteRecord();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("邀请记录")
                .builder();
    }

    @OnClick({R.id.this_month_radio_button, R.id.history_record_radio_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.this_month_radio_button:
                // Tapping the filter that is already active does nothing, which avoids a duplicate
                // reload.
                if (type == 1) {
                    return;
                }
                // Switching the filter resets to page 1 and clears the rows before the new query.
                type = 1;
                page = 1;
                mInviteRecordList.clear();
                mInviteRecordAdapter.notifyDataSetChanged();
                selectInviteRecord();
                break;
            case R.id.history_record_radio_button:
                if (type == 2) {
                    return;
                }
                type = 2;
                page = 1;
                mInviteRecordList.clear();
                mInviteRecordAdapter.notifyDataSetChanged();
                selectInviteRecord();
                break;
            default:
                break;
        }
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Also stops the pull-to-refresh spinner; the null check covers calls that arrive after
        // the views were unbound.
        if (null != mRefreshLayout) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(InviteRecordActivity.this, msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(InviteRecordActivity.this);
    }

    @Override
    public void onGetInviteRecordSuccess(List<InviteItem> list) {
        // A null list counts as zero items, so it ends load-more like an empty page.
        int size = 0;
        if (null != list) {
            size = list.size();
            mInviteRecordList.addAll(list);
        }
        // For example, 20 items keep load-more open for the next page, while 7 items mark the end.
        if (size < pageSize) {
            mInviteRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mInviteRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mInviteRecordAdapter.notifyDataSetChanged();
        // The previous empty footer is removed first, so repeated empty replies do not stack
        // footers.
        if (null != emptyView) {
            mInviteRecordAdapter.removeFooterView(emptyView);
        }
        // The empty state depends on the whole list, not on this page, so an empty later page
        // keeps the existing rows visible.
        if (mInviteRecordList.size() == 0) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mInviteRecordRv, false);
            TextView textView = emptyView.findViewById(R.id.title_text);
            textView.setText("暂无邀请记录~");
            mInviteRecordAdapter.addFooterView(emptyView);
        }
    }

    private void selectInviteRecord() {
        // All three query values are sent as strings.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        map.put("type", String.valueOf(type));
        mPresenter.selectInviteRecord(map);
    }
}
