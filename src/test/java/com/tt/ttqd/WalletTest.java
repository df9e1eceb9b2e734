/*
 * Drives the coupon list, the recharge screen with its coupon picker and the trade records in
 * Robolectric, checking what each shows for a seeded account and for a fresh one. Replies arrive
 * asynchronously, so lists are read through TestSupport's rows and layOut only after a wait. The
 * helpers fit together: assertTab checks one coupon tab, pickAmount clicks a grid amount, and
 * balance reads the account through MineModelImpl directly, which shows that a payment attempt
 * leaves the balance unchanged. Coupon choices reach the recharge screen through receiveResult.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.footerText;
import static com.tt.ttqd.TestSupport.layOut;
import static com.tt.ttqd.TestSupport.rows;
import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tt.ttqd.bean.BaseData;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.TransitionItem;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.model.impl.MineModelImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.CouponActivity;
import com.tt.ttqd.view.CouponRechargeActivity;
import com.tt.ttqd.view.RechargeActivity;
import com.tt.ttqd.view.TransitionRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Coupons, recharge and trade records against the API stand-in. 13800000001 holds coupons
 * 101–104 unused (104 a recharge coupon), 105 used, 106 expired, and trades 601–603; paying never
 * happens here (the billing stand-ins answer unpaid), so its balance only moves by grabs.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void threeTabsListTheirCoupons() {
        TestSupport.loginAs("13800000001");
        CouponActivity activity = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.coupon_recycler_view);

        // Tab 1 is the default. assertTab waits for coupon 104, which only this tab holds.
        assertTab(rv, "1", "104", "未使用");
        activity.findViewById(R.id.middle_view).performClick();
        // Selecting a tab shows its own underline and hides the one before it.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.middle_tab).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_tab).getVisibility());
        assertTab(rv, "2", "105", "已使用");
        activity.findViewById(R.id.right_view).performClick();
        assertTab(rv, "3", "106", "已过期");
    }

    @Test
    public void rechargeWithACouponByAlipayStaysUnpaid() {
        TestSupport.loginAs("13800000001");
        // Read before paying so that the balance afterwards can be compared as the same string.
        String balance = balance();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.amount_grid_view);
        // Four amounts are expected. The grid is filled from a reply, so the count is waited for.
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 4);
        // getView with a null convertView builds a fresh row for position 1 only to read its
        // label.
        assertEquals("300天天币", text(grid.getAdapter().getView(1, null, grid), R.id.recharge_number));
        pickAmount(grid, 1);

        activity.findViewById(R.id.coupon_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CouponRechargeActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started Intent so that the picker receives the chosen amount. Without it,
        // as the next test shows, the picker toasts 参数错误 and closes.
        CouponRechargeActivity coupons = Robolectric.buildActivity(CouponRechargeActivity.class, started).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.coupon_recycler_view);
        TestSupport.waitUntil(() -> !rows(rv).isEmpty());
        layOut(rv);
        // Ticks the first coupon. Row 0 is expected to be the recharge coupon worth 20, which
        // gives the -20天天币 text below.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).performClick();
        coupons.findViewById(R.id.use_immediately).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        // Passes the picker's result back by hand.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        assertEquals("-20天天币", text(activity.getWindow().getDecorView(), R.id.coupon_text));

        // Lets pending main-looper work run so that the pay tap acts on the updated screen.
        TestSupport.idle();
        activity.findViewById(R.id.pay_button).performClick();
        TestSupport.waitUntil(() -> "支付未完成，余额未变动".equals(ShadowToast.getTextOfLatestToast()));
        // An equal balance string shows that nothing was credited.
        assertEquals(balance, balance());
    }

    @Test
    public void recordsListTrades() {
        TestSupport.loginAs("13800000001");
        TransitionRecordActivity activity = Robolectric.buildActivity(TransitionRecordActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.transition_record_recycler_view);
        // At least three rows, because newer trades may sit above the three seeded ones.
        TestSupport.waitUntil(() -> rows(rv).size() >= 3);
        List<TransitionItem> trades = rows(rv);
        // The list is expected newest first, so the last row is the oldest trade. Positions
        // counted from the end stay fixed when newer trades are added on top.
        TransitionItem oldest = trades.get(trades.size() - 1);
        assertEquals("退单退款 叶先生", trades.get(trades.size() - 3).getTitle());
        assertEquals("充值", oldest.getTitle());
        layOut(rv);
        View row = rv.findViewHolderForAdapterPosition(trades.size() - 1).itemView;
        assertEquals("+1200.00", text(row, R.id.amount));
        // The row shows created_at with the T turned into a space and the trailing Z dropped.
        // ApiServer writes these stamps in the JVM's zone, so the text needs no zone conversion.
        assertEquals(oldest.getCreated_at().replace("T", " ").replace("Z", ""), text(row, R.id.date));
    }

    /**
     * Amount first (for the coupon and for paying); another amount drops the coupon; WeChat is
     * unpaid too; the coupon list without a deposit closes.
     */
    @Test
    public void rechargeNeedsAnAmountAndWechatStaysUnpaid() {
        TestSupport.loginAs("13800000001");
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.amount_grid_view);
        TestSupport.waitUntil(() -> grid.getAdapter().getCount() == 4);
        // Before an amount is picked, both taps only toast.
        activity.findViewById(R.id.coupon_view).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        activity.findViewById(R.id.pay_button).performClick();
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast());
        // Neither tap queued an Intent, so neither the coupon picker nor a payment screen was
        // opened.
        assertNull(shadowOf(activity).getNextStartedActivity());

        pickAmount(grid, 1);
        TestSupport.idle();
        activity.findViewById(R.id.coupon_view).performClick();
        // Supplies the picker's reply directly, coupon 104 worth 20 built through Gson, so no
        // picker activity has to run. The queued picker Intent serves as the request.
        Intent chosen = new Intent().putExtra(CouponRechargeActivity.EXTRA_COUPON, new Gson().fromJson(
                "{\"coupon_id\":\"104\",\"coupon_money\":\"20\"}", Coupon.class));
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, chosen);
        assertEquals("-20天天币", text(activity.getWindow().getDecorView(), R.id.coupon_text));
        // Picking another amount drops the coupon and empties its text.
        pickAmount(grid, 2);
        assertEquals("", text(activity.getWindow().getDecorView(), R.id.coupon_text));

        activity.findViewById(R.id.wechat_radio_button).performClick();
        TestSupport.idle();
        activity.findViewById(R.id.pay_button).performClick();
        TestSupport.waitUntil(() -> "支付未完成，余额未变动".equals(ShadowToast.getTextOfLatestToast()));

        // Built with no Intent extras, so the picker has no deposit and is expected to toast 参数错误
        // and close.
        CouponRechargeActivity noDeposit = Robolectric.buildActivity(CouponRechargeActivity.class).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(noDeposit.isFinishing());
    }

    /** A new account has no coupons in any tab and no trades: each list says so. */
    @Test
    public void emptyCouponsAndRecordsSaySo() {
        // ApiServer creates an unknown number's account at login with empty coupon and trade
        // lists, so every list here is empty.
        TestSupport.loginAs("13712340001");
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();
        RecyclerView couponRv = coupons.findViewById(R.id.coupon_recycler_view);
        TestSupport.waitUntil(() -> "没有优惠券数据。".equals(footerText(couponRv)));
        // The expired tab is expected to show the same empty text.
        coupons.findViewById(R.id.right_view).performClick();
        TestSupport.waitUntil(() -> "没有优惠券数据。".equals(footerText(couponRv)));

        TransitionRecordActivity records = Robolectric.buildActivity(TransitionRecordActivity.class).setup().get();
        RecyclerView recordRv = records.findViewById(R.id.transition_record_recycler_view);
        TestSupport.waitUntil(() -> "暂无交易记录~".equals(footerText(recordRv)));
    }

    private static void assertTab(RecyclerView rv, String status, String couponId, String statusText) {
        // Waits for couponId because, right after a tab switch, the rows may still hold the
        // previous tab's coupons. The id given is one that only this tab holds.
        TestSupport.waitUntil(() -> {
            for (Object c : rows(rv)) {
                if (((Coupon) c).getCoupon_id().equals(couponId)) {
                    return true;
                }
            }
            return false;
        });
        List<Coupon> coupons = rows(rv);
        // Every row must carry the tab's status code, so a leftover from another tab fails here.
        for (Coupon c : coupons) {
            assertEquals(status, c.getStatus());
        }
        layOut(rv);
        // Only the first row's rendered status label is checked.
        assertEquals(statusText, text(rv.findViewHolderForAdapterPosition(0).itemView, R.id.status));
    }

    private static void pickAmount(GridView grid, int position) {
        // Goes through the grid's item-click listener with a freshly built view and passes the
        // position as the id as well.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static String balance() {
        // A one-element array lets the anonymous callback hand the body out.
        String[] body = new String[1];
        new MineModelImpl().selectUserinfo(Collections.singletonMap("user_id", SPreferencesUtil.getInstance().getUid()),
                new StringCallback() {
                    // Only success is handled. A failed call leaves body null, and the wait below
                    // is never satisfied.
                    @Override
                    public void onSuccess(Response<String> response) {
                        body[0] = response.body();
                    }
                });
        TestSupport.waitUntil(() -> body[0] != null);
        // The TypeToken keeps the generic type BaseData<Userinfo>, which erasure would otherwise
        // lose.
        BaseData<Userinfo> info = new Gson().fromJson(body[0], new TypeToken<BaseData<Userinfo>>() {}.getType());
        return info.getData().getBalance();
    }
}
