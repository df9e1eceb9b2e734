/*
 * Shows a paged list of messages with pull-to-refresh and load-more, fed by a presenter. initView
 * wires up the list, the click routing and the two paging listeners, and initData creates the
 * presenter and asks for the first page. The presenter answers through onGetMessageSuccess, which
 * appends a page, and onReadMessageSuccess, which marks one row as read. The fields page and
 * mMessageList are shared: refresh resets page to 1 and clears the list, load-more increments
 * page, and every reply is appended. Both callbacks post an unread-count refresh event on
 * EventBus.
 */
package com.tt.ttqd.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.tt.base.recyclerview.RecyclerViewDecoration;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.KdcrMessage;
import com.tt.ttqd.presenter.IMessagePresenter;
import com.tt.ttqd.presenter.impl.MessagePresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.adapter.MessageAdapter;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IMessageView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息界面
 */
public class MessageActivity extends BaseActivity implements IMessageView {

    /**
     * Set in initData. selectMessage dereferences it, so it must be set before any refresh or
     * load-more listener fires.
     */
    private IMessagePresenter mPresenter;
    @BindView(R.id.refresh_layout) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.message_recycler_view) RecyclerView mMessageRv;
    private MessageAdapter mMessageAdapter;
    /**
     * The same list instance is handed to the adapter, so appending to it and notifying redraws
     * the list. Click and read handlers index it by adapter position.
     */
    private List<KdcrMessage> mMessageList;
    /**
     * A 1-based page number sent with each request. Refresh resets it to 1 and load-more
     * increments it before requesting.
     */
    private int page = 1;
    /**
     * Also serves as the full-page threshold: a reply with fewer items than this ends load-more.
     */
    private final int pageSize = 15;
    /**
     * Inflated lazily the first time a reply leaves the list empty, then reused as a header.
     */
    private View mEmptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_messsage);
    }

    @Override
    protected void initView() {
        mMessageRv.setLayoutManager(new LinearLayoutManager(this));

        mMessageList = new ArrayList<>();
        mMessageAdapter = new MessageAdapter(mMessageList);
        mMessageAdapter.setOnItemClickListener((adapter, view, position) -> {
            KdcrMessage message = mMessageList.get(position);
            // Only type 0 messages with a non-empty action navigate. Other messages are just
            // marked read below.
            if (message.getType() == 0 && !TextUtils.isEmpty(message.getAction())) {
                try {
                    // action_data is parsed as a JSON object. If parsing fails, navigation is
                    // skipped, but the read request below still goes out.
                    JSONObject json = new JSONObject(message.getAction_data());
                    switch (message.getAction()) {
                        case "h5_detail":
                            if (!TextUtils.isEmpty(json.optString("url"))) {
                                // The stored token is appended as raw text to the end of the url
                                // taken from action_data.
                                WebViewActivity.goIntent(this, message.getTitle(),
                                        json.optString("url") + SPreferencesUtil.getInstance().getToken(),
                                        true);
                            }
                            break;
                        case "good_detail":
                            if (!TextUtils.isEmpty(json.optString("good_id"))) {
                                OrderDetailActivity.goIntent(this, json.optString("good_id"));
                            }
                            break;
                    }
                } catch (JSONException e) {
                }
            }
            // Runs on every click, whether or not navigation happened. The position travels with
            // the request so onReadMessageSuccess can update that row.
            readMessage(mMessageList.get(position).getId(), position);
        });
        mMessageRv.setAdapter(mMessageAdapter);

        // Transparent 12dp lines, also drawn before the first and after the last item, act as
        // spacing between cards.
        mMessageRv.addItemDecoration(new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(Color.TRANSPARENT)
                .thickness((int) DisplayUtil.dp2px(12))
                .lastLineVisible(true)
                .firstLineVisible(true)
                .create());

        //下拉刷新
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            // Clearing before the request means page 1's reply is appended to an empty list
            // instead of duplicating the old rows.
            mMessageList.clear();
            mMessageAdapter.notifyDataSetChanged();
            selectMessage();
        });
        //上拉加载
        mMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            selectMessage();
        });
    }

    @Override
    protected void initData() {
        mPresenter = new MessagePresenterImpl(this);

        // The loading dialog is closed through hiddenDialog, which also stops the refresh spinner.
        showDialog();
        selectMessage();
    }

    @Override
    protected void initTitle() {
        new NavigationBar
                .Builder(this)
                .setTitle("消息")
                .builder();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Stops the spinner only when a pull-to-refresh is actually in progress.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetMessageSuccess(List<KdcrMessage> messageList) {
        // Posts a plain string event so that any EventBus subscriber can recount unread messages.
        EventBus.getDefault().post("event_refresh_message_unread_count");

        // A null reply counts as zero items: nothing is appended, and load-more is ended.
        int size = 0;
        if (messageList != null) {
            size = messageList.size();
            mMessageList.addAll(messageList);
        }

        // With pageSize 15, a reply of 15 calls loadMoreComplete so a next page may load. A reply
        // of 7 calls loadMoreEnd(false) and stops further loading.
        if (size < pageSize) {
            mMessageAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mMessageAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mMessageAdapter.notifyDataSetChanged();

        // The header is removed first so it is never added twice. It is re-added only while the
        // data is still empty.
        if (mEmptyView != null) mMessageAdapter.removeHeaderView(mEmptyView);
        if (mMessageAdapter.getData().size() == 0) {
            if (mEmptyView == null) {
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_error_page, mMessageRv, false);
                mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                // Uses the list's current height so the empty page fills the list area.
                mEmptyView.getLayoutParams().height = mMessageRv.getHeight();
                TextView tipTv = mEmptyView.findViewById(R.id.title_text);
                tipTv.setText("暂无消息数据。");
            }
            mMessageAdapter.addHeaderView(mEmptyView);
        }
    }

    @Override
    public void onReadMessageSuccess(int position) {
        EventBus.getDefault().post("event_refresh_message_unread_count");

        // Status 1 marks the message read locally, and only that row is redrawn.
        mMessageList.get(position).setStatus(1);
        mMessageAdapter.notifyItemChanged(position);
    }

    private void selectMessage() {
        // Both the page and the size go to the presenter as strings.
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(pageSize));
        mPresenter.selectMessage(map);
    }


    private void readMessage(int messageId, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("message_id", String.valueOf(messageId));
        mPresenter.readMessage(map, position);
    }
}
