/*
 * Exercises the message list, invite records and account deletion screens, each launched by
 * start(), which logs in as the given mobile and builds the activity into the shared controller
 * field. Lists are read through TestSupport.rows, and the tests poll the size of the returned list
 * as pages arrive from the server. Rows are tapped and inspected only after being scrolled into
 * view, because findViewHolderForAdapterPosition finds only bound rows. close() tears down
 * whichever activity the controller holds last, and a test may call it itself before starting a
 * second screen.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.pullToRefresh;
import static com.tt.ttqd.TestSupport.rows;
import static com.tt.ttqd.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tt.ttqd.bean.InviteItem;
import com.tt.ttqd.bean.KdcrMessage;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.utils.UserUtil;
import com.tt.ttqd.view.DeleteAccountActivity;
import com.tt.ttqd.view.InviteRecordActivity;
import com.tt.ttqd.view.LoginActivity;
import com.tt.ttqd.view.MessageActivity;
import com.tt.ttqd.view.OrderDetailActivity;
import com.tt.ttqd.view.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Messages, invite records and account deletion against the API stand-in.
 * 13800000001 is the seeded account with messages and invites; 138700000xx are fresh accounts.
 */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {
    private static final String APPROVED = "13800000001";
    /**
     * Holds the last activity built; close(), tap() and the refresh lookup act on it, and start()
     * or a test may replace it mid-way.
     */
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        // Teardown is skipped when the held activity is already destroyed, so calling close()
        // twice on the same controller does nothing the second time.
        if (!controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    // ------------------------------------------------------------------ one test a job

    @Test
    public void messagesPageTheirListAndATapOpensAndMarksRead() {
        RecyclerView list = start(APPROVED, MessageActivity.class).findViewById(R.id.message_recycler_view);
        List<KdcrMessage> data = rows(list);
        TestSupport.waitUntil(() -> data.size() == 15);
        // the seed has 18 messages: pages of 15 and 3, then no more requests
        scrollToEnd(list);
        TestSupport.waitUntil(() -> data.size() == 18);
        // A second scroll past the end must not load more: after idling 500 ms the count is still
        // 18.
        scrollToEnd(list);
        TestSupport.idleFor(500);
        assertEquals(18, data.size());

        // h5 is the index of the first unread row whose action is h5_detail; tapping it should
        // open WebViewActivity.
        int h5 = firstUnread(data, "h5_detail");
        Intent page = tap(list, h5);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The URL extra ends with token= and the stored token; indexOf plus 6 skips the six
        // characters of token= so only what follows is compared.
        assertEquals(SPreferencesUtil.getInstance().getToken(), page.getStringExtra("extra_url")
                .substring(page.getStringExtra("extra_url").indexOf("token=") + 6));
        assertTrue(page.getBooleanExtra("extra_show_share", false));
        // The read mark is set by a request, so the row's status is polled until it is 1 before
        // the unread dot is checked as hidden.
        TestSupport.waitUntil(() -> data.get(h5).getStatus() == 1);
        assertEquals(View.GONE, unreadMark(list, h5));

        int goods = firstUnread(data, "good_detail");
        Intent order = tap(list, goods);
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        TestSupport.waitUntil(() -> data.get(goods).getStatus() == 1);

        // the server kept both marks
        int h5Id = data.get(h5).getId();
        int goodsId = data.get(goods).getId();
        // Back at the top, a pull-to-refresh reloads the first page of 15 from the server, so the
        // statuses checked after it are the server's and not the local ones.
        list.scrollToPosition(0);
        TestSupport.idleFor(100);
        pullToRefresh(controller.get().findViewById(R.id.refresh_layout));
        TestSupport.waitUntil(() -> data.size() == 15);
        // Only the two tapped messages are checked; if either is not on the reloaded first page,
        // the loop asserts nothing for it.
        for (KdcrMessage m : data) {
            if (m.getId() == h5Id || m.getId() == goodsId) {
                assertEquals(1, m.getStatus());
            }
        }
    }

    @Test
    public void inviteRecordsListThisMonthAndHistory() {
        Activity screen = start(APPROVED, InviteRecordActivity.class);
        RecyclerView list = screen.findViewById(R.id.invite_record_recycler_view);
        List<InviteItem> data = rows(list);
        // The current-month tab loads first; its count is kept because this account's five invites
        // split between the two tabs.
        TestSupport.waitUntil(() -> !data.isEmpty());
        int thisMonth = data.size();
        for (InviteItem i : data) {
            // Invites ending in 0004 or 0005 must not appear on the current-month tab.
            assertFalse(i.getMobile().endsWith("0004") || i.getMobile().endsWith("0005"));
        }
        list.scrollToPosition(0);
        TestSupport.idle();
        // Row 0 is taken from the layout manager after idling so it is bound; its type text must
        // equal the item's status string and the shown date must contain no T.
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(data.get(0).getStatus(), ((TextView) row.findViewById(R.id.type)).getText().toString());
        assertFalse(((TextView) row.findViewById(R.id.date)).getText().toString().contains("T"));

        // Switching to history replaces the data, so the size becomes 5 minus the current-month
        // count; for example, 2 this month leaves 3 in history.
        screen.findViewById(R.id.history_record_radio_button).performClick();
        TestSupport.waitUntil(() -> data.size() == 5 - thisMonth);
        assertTrue(data.stream().anyMatch(i -> i.getMobile().endsWith("0004")));
        // tapping the tab already shown reloads nothing
        screen.findViewById(R.id.history_record_radio_button).performClick();
        assertEquals(5 - thisMonth, data.size());
    }

    @Test
    public void deletingTheAccountSignsOutAndTheOldTokenIsRefused() {
        // A fresh account is used because this test deletes it on the server; its token is kept so
        // it can be tried again after sign-out.
        Activity screen = start("13870000057", DeleteAccountActivity.class);
        String token = SPreferencesUtil.getInstance().getToken();
        WebView web = screen.findViewById(R.id.web_view);
        assertEquals("https://app.example/app/pages/logout/logout.html", shadowOf(web).getLastLoadedUrl());

        // Confirm is refused with a toast until the agreement box is ticked.
        screen.findViewById(R.id.confirm).performClick();
        TestSupport.idle();
        assertEquals("同意注销协议", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.agreement_checkbox).performClick();
        TestSupport.idle();
        screen.findViewById(R.id.confirm).performClick();
        TestSupport.idle();
        // With the box ticked, confirm opens a second dialog carrying the warning tip; its own
        // confirm sends the delete request.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("账号注销后，账号相关的数据都会被清除，确定注销？",
                ((TextView) confirm.findViewById(R.id.tip_text)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> "注销成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // After success the screen starts LoginActivity and finishes, and UserUtil no longer
        // reports a login.
        assertFalse(UserUtil.isLogin());

        // the old session is gone on the server: a screen using it is signed out
        SPreferencesUtil.getInstance().setToken(token);
        // The controller is replaced by a fresh InviteRecordActivity using the old token, so
        // close() tears that one down; the wait needs a dialog other than the confirm one that
        // also has tip_text.
        controller = Robolectric.buildActivity(InviteRecordActivity.class).setup();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != confirm
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip_text) != null);
        assertEquals("登录状态已失效，请重新登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tip_text)).getText().toString());
    }

    // ------------------------------------------------------------------ the branches

    @Test
    public void aMessageWithoutActionOnlyMarksReadAndAnEmptyInboxSaysSo() {
        RecyclerView list = start(APPROVED, MessageActivity.class).findViewById(R.id.message_recycler_view);
        List<KdcrMessage> data = rows(list);
        TestSupport.waitUntil(() -> data.size() == 15);
        // plain is the first unread row with a nonzero type; the loop stops as soon as it is set,
        // and -1 means none is on the first page.
        int plain = -1;
        for (int i = 0; i < data.size() && plain < 0; i++) {
            if (data.get(i).getType() != 0 && data.get(i).getStatus() == 0) plain = i;
        }
        assertTrue(plain >= 0);
        assertEquals(View.VISIBLE, unreadMark(list, plain));
        // Tapping that row starts no activity, so tap returns null, yet the row is still marked
        // read.
        assertNull(tap(list, plain));
        int read = plain;
        TestSupport.waitUntil(() -> data.get(read).getStatus() == 1);
        assertEquals(View.GONE, unreadMark(list, plain));
        // The first screen is torn down here, before a second one is started into the same
        // controller field.
        close();

        RecyclerView empty = start("13870000042", MessageActivity.class).findViewById(R.id.message_recycler_view);
        // For an account with no messages, the adapter holds one header view with the empty text
        // instead of rows.
        TestSupport.waitUntil(() -> ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getHeaderLayoutCount() == 1);
        assertEquals("暂无消息数据。", ((TextView) ((BaseQuickAdapter<?, ?>) empty.getAdapter()).getHeaderLayout()
                .findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void anAccountWithoutInvitesShowsTheEmptyFooter() {
        RecyclerView list = start("13870000051", InviteRecordActivity.class).findViewById(R.id.invite_record_recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The empty invite list shows a footer, whereas the empty message list uses a header.
        TestSupport.waitUntil(() -> adapter.getFooterLayoutCount() == 1);
        assertEquals("暂无邀请记录~", ((TextView) adapter.getFooterLayout().findViewById(R.id.title_text)).getText().toString());
    }

    // ------------------------------------------------------------------ helpers

    private Activity start(String mobile, Class<? extends Activity> screen) {
        // Logs in first so the activity's first requests carry this account's token, then builds
        // it and idles so those requests are under way.
        TestSupport.loginAs(mobile);
        controller = Robolectric.buildActivity(screen).setup();
        TestSupport.idle();
        return controller.get();
    }

    /**
     * Returns the index of the first row that has both this action and status 0, and fails the
     * test when the loaded rows have none.
     */
    private static int firstUnread(List<KdcrMessage> data, String action) {
        for (int i = 0; i < data.size(); i++) {
            if (action.equals(data.get(i).getAction()) && data.get(i).getStatus() == 0) return i;
        }
        throw new AssertionError("no unread " + action + " message left");
    }

    /** Taps row position and returns the screen it started, if any. */
    private Intent tap(RecyclerView list, int position) {
        // Scrolling and idling 100 ms binds the row so its holder exists; after the click, the
        // next started intent is read from the held activity and is null when the tap started
        // nothing.
        list.scrollToPosition(position);
        TestSupport.idleFor(100);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Reads the visibility of a row's unread dot, scrolling the row into view first for the same
     * binding reason as tap.
     */
    private static int unreadMark(RecyclerView list, int position) {
        list.scrollToPosition(position);
        TestSupport.idleFor(100);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.unread).getVisibility();
    }
}
