/*
 * Opens OrderDetailActivity for a goods id through open(), which waits until the name field is
 * filled as the sign that the detail reply has been shown. From there the tests drive the grab
 * flow: snatchDialog taps the grab button and waits for the bottom dialog with the pay amount.
 * Coupons come back from CouponEnableActivity as an activity result passed in with receiveResult.
 * The buy request ends either by finishing the screen or with a toast or tip dialog. Server-side
 * results are checked through api, which calls the local ApiServer with OkHttp and the stored
 * token, and the static LoadingDialog is dismissed after each test.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.CouponEnableActivity;
import com.tt.ttqd.view.IDCardVerifyActivity;
import com.tt.ttqd.view.OrderDetailActivity;
import com.tt.ttqd.view.RechargeActivity;
import com.tt.ttqd.view.adapter.CouponEnableAdapter;
import com.tt.ttqd.view.dialog.LoadingDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.math.BigDecimal;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An order's detail, grabbing it with or without a coupon, and the coupon choice, against
 * the API stand-in. State these tests change: 13800000001 buys goods 20 with coupon 101 and
 * goods 2 without one; 13800000006 buys goods 7 (free). Nothing else reads those.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    @After
    public void settle() {
        LoadingDialog.dismiss();
    }

    @Test
    public void detailShowsEveryFieldWithThePhoneHiddenAndABadIdIsRefused() {
        TestSupport.loginAs("13800000001");
        // Goods 1 shows every detail field, and the phone's middle four digits are masked as ****.
        OrderDetailActivity a = open("1");
        assertEquals("王先生", text(a, R.id.name));
        assertEquals(View.VISIBLE, a.findViewById(R.id.is_realname).getVisibility());
        assertTrue(text(a, R.id.apply_time).startsWith("申请时间:"));
        assertEquals("139****0001", text(a, R.id.telephone));
        assertEquals("50000", text(a, R.id.loan_amount));
        assertEquals("30岁", text(a, R.id.age));
        assertEquals("深圳市", text(a, R.id.city));
        assertEquals("其他房产", text(a, R.id.have_house));
        assertEquals("全款车", text(a, R.id.have_cart));
        assertEquals("500~600分", text(a, R.id.zhima));
        assertEquals("大专", text(a, R.id.education));
        assertEquals("购房贷款", text(a, R.id.purpose));
        assertEquals("官网", text(a, R.id.resource));

        // An intent without the goods id extra is refused with a toast, and the activity finishes
        // during setup.
        Activity bad = Robolectric.buildActivity(OrderDetailActivity.class, new Intent()).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());
    }

    @Test
    public void grabWithACouponPaysTheRestAndTheOrderIsGone() throws IOException {
        TestSupport.loginAs("13800000001");
        // The balance is read from the server before buying, so the exact deduction can be checked
        // afterwards.
        BigDecimal balance = balance();
        OrderDetailActivity a = open("20");
        Dialog dialog = snatchDialog(a);
        // Before any coupon is picked, the pay amount equals the price, 30.0.
        assertEquals("30.0天天币", text(dialog, R.id.order_price));
        assertEquals("30.0", text(dialog, R.id.pay_amount));

        dialog.findViewById(R.id.choose_coupon).performClick();
        // choose_coupon starts CouponEnableActivity for a result; that activity is built from the
        // same intent, and its result is handed back to the detail screen with receiveResult.
        ShadowActivity.IntentForResult choose = shadowOf(a).getNextStartedActivityForResult();
        CouponEnableActivity coupons = Robolectric.buildActivity(CouponEnableActivity.class, choose.intent).setup().get();
        RecyclerView rv = coupons.findViewById(R.id.coupon_recycler_view);
        TestSupport.waitUntil(() -> !((CouponEnableAdapter) rv.getAdapter()).getData().isEmpty());
        // The first usable coupon is worth 10; picking it makes the pay amount 30.0 minus 10,
        // shown with two decimals as 20.00.
        assertEquals("10", ((CouponEnableAdapter) rv.getAdapter()).getData().get(0).getCoupon_money());
        pick(rv, 0);
        coupons.findViewById(R.id.use_immediately).performClick();
        shadowOf(a).receiveResult(choose.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("-10天天币", text(dialog, R.id.coupon_number));
        assertEquals("20.00", text(dialog, R.id.pay_amount));

        dialog.findViewById(R.id.snatch_order).performClick();
        // A successful grab finishes the detail screen, so the wait is on that and the toast is
        // read afterwards.
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("抢单成功，请去客户列表查看", ShadowToast.getTextOfLatestToast());
        // The balance falls by the 20 actually paid, not by the 30 price.
        assertEquals(balance.subtract(new BigDecimal("20")), balance());
        // Coupon 101 must no longer appear in the list queried with status 1 and type 1.
        assertFalse(api("v3/customer/coupon/list", "{\"status\":1,\"type\":1,\"page\":1,\"size\":1000}")
                .toString().contains("\"101\""));
        // The first row of the order_status=1 goods list is the grabbed order, with a payment of
        // 20.00.
        JsonObject row = api("customer/goods/list?page=1&size=10&order_status=1", null)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("罗女士", row.get("nickname").getAsString());
        assertEquals("20.00", row.get("payment").getAsString());

        // Opening the same order again and tapping grab gives the already-taken toast, read right
        // after the click with no wait.
        OrderDetailActivity again = open("20");
        TestSupport.idle();
        again.findViewById(R.id.snatch_order).performClick();
        assertEquals("订单已被抢", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheDialogAsksFirst() {
        TestSupport.loginAs("13800000001");
        Dialog dialog = snatchDialog(open("1"));
        // Closing asks first with a tip dialog; its confirm button keeps the grab dialog open,
        // while ignore closes it.
        dialog.findViewById(R.id.close).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("便宜不等人，请三思而行", text(tip, R.id.tip_text));
        tip.findViewById(R.id.confirm).performClick(); // 我在想想
        assertFalse(tip.isShowing());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ignore).performClick(); // 去意已决
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callingBeforeGrabbingIsRefused() {
        TestSupport.loginAs("13800000001");
        // Calling the customer before the order is grabbed is refused with a toast at once.
        open("1").findViewById(R.id.call_phone).performClick();
        assertEquals("抢单成功后可联系客户!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void couponListPicksOneForTheGoodsType() {
        // Without the setBundle extras, CouponEnableActivity refuses with a toast and finishes, as
        // the detail screen does.
        Activity bad = Robolectric.buildActivity(CouponEnableActivity.class, new Intent()).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(bad.isFinishing());

        TestSupport.loginAs("13800000001");
        // setBundle(1, 2) fills the extras; for this account the list it loads holds only coupon
        // 103.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponEnableActivity.class)
                .putExtras(CouponEnableActivity.setBundle(1, 2));
        CouponEnableActivity a = Robolectric.buildActivity(CouponEnableActivity.class, intent).setup().get();
        RecyclerView rv = a.findViewById(R.id.coupon_recycler_view);
        TestSupport.waitUntil(() -> !((CouponEnableAdapter) rv.getAdapter()).getData().isEmpty());
        assertEquals(1, ((CouponEnableAdapter) rv.getAdapter()).getData().size()); // 103, type 2
        // Use with no row checked is refused with a toast.
        a.findViewById(R.id.use_immediately).performClick();
        assertEquals("请选择一张优惠券", ShadowToast.getTextOfLatestToast());

        TestSupport.idle();
        pick(rv, 0);
        a.findViewById(R.id.use_immediately).performClick();
        // With a row picked, use sets RESULT_OK with the Coupon under extra_coupon and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Coupon chosen = (Coupon) shadowOf(a).getResultIntent().getSerializableExtra("extra_coupon");
        assertEquals("103", chosen.getCoupon_id());
        assertTrue(a.isFinishing());

        // The same intent, opened under an account with no usable coupons, shows a header with the
        // empty text instead of rows.
        TestSupport.loginAs("13800000006");
        CouponEnableActivity none = Robolectric.buildActivity(CouponEnableActivity.class, intent).setup().get();
        CouponEnableAdapter empty = (CouponEnableAdapter) ((RecyclerView) none.findViewById(R.id.coupon_recycler_view)).getAdapter();
        TestSupport.waitUntil(empty::hasHeaderLayout);
        assertEquals("没有优惠券数据。", ((TextView) empty.getHeaderLayout().findViewById(R.id.title_text)).getText().toString());
    }

    /** Grab refusals before any buying: each unverified state, then a locked and an off-shelf order. */
    @Test
    public void grabIsRefusedForUnverifiedAccountsAndOrdersNotOnOffer() {
        // Each pair is an account in an unverified state and its refusal tip; confirming the tip
        // opens IDCardVerifyActivity, except for the account ending in 2.
        String[][] states = {{"13800000000", "您未完成信贷经理认证!"},
                {"13800000002", "您的信贷经理资格认证正在审核中，请耐心等待!"},
                {"13800000003", "您的信贷经理资格认证审核失败了，请重新认证!"}};
        for (String[] state : states) {
            TestSupport.loginAs(state[0]);
            OrderDetailActivity a = open("1");
            a.findViewById(R.id.snatch_order).performClick();
            TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tip_text) != null);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(state[1], text(tip, R.id.tip_text));
            tip.findViewById(R.id.confirm).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            // next is null when confirm started nothing, which is expected only for the mobile
            // ending in 2.
            assertEquals(state[0].endsWith("2") ? null : IDCardVerifyActivity.class.getName(),
                    next == null ? null : next.getComponent().getClassName());
        }

        TestSupport.loginAs("13800000001");
        // Goods 29 and 30 are refused at once with their toasts, read with no wait.
        open("29").findViewById(R.id.snatch_order).performClick();
        assertEquals("订单已锁定", ShadowToast.getTextOfLatestToast());
        open("30").findViewById(R.id.snatch_order).performClick();
        assertEquals("订单已下架", ShadowToast.getTextOfLatestToast());
    }

    /** The buy request's refusals: taken meanwhile (2001), balance short (2002), account disabled (2000). */
    @Test
    public void buyRepliesTakenShortBalanceAndDisabled() {
        TestSupport.loginAs("13800000006");
        // Two detail screens are opened for the same free goods 7; the first buys it, so the buy
        // from the second comes back as taken.
        OrderDetailActivity first = open("7");
        OrderDetailActivity second = open("7");
        Dialog dialog = snatchDialog(first);
        // This account's coupon tap is refused with a toast, and the grab then goes ahead without
        // a coupon.
        dialog.findViewById(R.id.choose_coupon).performClick();
        assertEquals("不符合使用优惠券条件", ShadowToast.getTextOfLatestToast());
        TestSupport.idle();
        dialog.findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(first::isFinishing);
        snatchDialog(second).findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));

        // For goods 19 this account gets the short-balance tip, and the tip's confirm button opens
        // RechargeActivity.
        OrderDetailActivity poor = open("19");
        snatchDialog(poor).findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tip_text) != null);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("糟糕，余额不足了，不能抢单!", text(tip, R.id.tip_text));
        tip.findViewById(R.id.confirm).performClick(); // 去充值
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(poor).getNextStartedActivity().getComponent().getClassName());

        // A second account gets the disabled-account toast for the same goods.
        TestSupport.loginAs("13800000005");
        snatchDialog(open("19")).findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(() -> "账户被禁用，请联系客服".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The pay amount: the price alone, minus a coupon (two decimals), never below 0, and back without
     * one. Opened as Home's 抢单 button opens it, the dialog comes without a tap.
     */
    @Test
    public void payAmountWithAndWithoutACoupon() {
        TestSupport.loginAs("13800000001");
        // open with true sets extra_is_snatch_order, so the dialog appears without a tap; the wait
        // needs pay_amount so no other dialog is taken for it.
        OrderDetailActivity a = open("2", true);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_amount) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("20.0天天币", text(dialog, R.id.order_price));
        // Goods 2 has one usable coupon, shown as a count until one is picked.
        assertEquals("1张可用", text(dialog, R.id.coupon_number));
        assertEquals("20.0", text(dialog, R.id.pay_amount));

        dialog.findViewById(R.id.choose_coupon).performClick();
        Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CouponEnableActivity.class.getName(), choose.getComponent().getClassName());
        // Each case is the coupon money, the shown discount and the pay amount from the 20.0
        // price: 20 - 8 = 12.00, 20 - 0.5 = 19.50, and 20 - 50 is held at 0, shown as plain 0.
        String[][] cases = {{"8", "-8天天币", "12.00"}, {"0.5", "-0.5天天币", "19.50"}, {"50", "-50天天币", "0"}};
        for (String[] c : cases) {
            // Coupons are built from JSON with Gson and handed back as results without opening
            // CouponEnableActivity.
            Coupon coupon = new Gson().fromJson("{\"coupon_id\":\"9\",\"coupon_money\":\"" + c[0] + "\"}", Coupon.class);
            shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("extra_coupon", coupon));
            assertEquals(c[1], text(dialog, R.id.coupon_number));
            assertEquals(c[2], text(dialog, R.id.pay_amount));
        }
        // A cancelled result clears the coupon text and restores the full price.
        shadowOf(a).receiveResult(choose, Activity.RESULT_CANCELED, null);
        assertEquals("", text(dialog, R.id.coupon_number));
        assertEquals("20.0", text(dialog, R.id.pay_amount));

        // a coupon picked in a dialog that is then closed is not sent from the next one
        Coupon picked = new Gson().fromJson("{\"coupon_id\":\"9\",\"coupon_money\":\"8\"}", Coupon.class);
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("extra_coupon", picked));
        dialog.findViewById(R.id.close).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ignore).performClick(); // 去意已决
        // The new dialog starts at the full price, and the grab then succeeds.
        Dialog again = snatchDialog(a);
        assertEquals("20.0", text(again, R.id.pay_amount));
        again.findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(a::isFinishing);
        assertEquals("抢单成功，请去客户列表查看", ShadowToast.getTextOfLatestToast());
    }

    private static OrderDetailActivity open(String goodsId) {
        return open(goodsId, false);
    }

    private static OrderDetailActivity open(String goodsId, boolean grab) {
        // The goods id and the grab flag go into the extras the detail screen reads; waiting for
        // the name means the detail reply has been shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("extra_home_loan_id", goodsId).putExtra("extra_is_snatch_order", grab);
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.waitUntil(() -> !text(a, R.id.name).isEmpty());
        return a;
    }

    /** Taps 抢单 and waits for the bottom dialog, which comes once the coupons are counted. */
    private static Dialog snatchDialog(OrderDetailActivity a) {
        // Idles first so earlier work has run; the wait needs a showing dialog that has
        // pay_amount, which tells the grab dialog apart from other dialogs.
        TestSupport.idle();
        a.findViewById(R.id.snatch_order).performClick();
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pay_amount) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Ticks the row's checkbox, after laying the list out as the screen would. */
    private static void pick(RecyclerView rv, int position) {
        // The list is measured and laid out at a fixed 720 by 4000 pixels, so rows are bound and
        // findViewHolderForAdapterPosition can return the holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 4000);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox).performClick();
    }

    private static BigDecimal balance() throws IOException {
        // Posts the stored uid to customer/info and reads data.balance as a BigDecimal; BigDecimal
        // equality also compares scale, so the deduction check relies on matching decimal places.
        return api("customer/info", "{\"user_id\":\"" + SPreferencesUtil.getInstance().getUid() + "\"}")
                .getAsJsonObject("data").get("balance").getAsBigDecimal();
    }

    /** What the other screens would load next (Mine's balance, the coupons, the Customers list), asked of the stand-in. */
    private static JsonObject api(String path, String json) throws IOException {
        // Each call carries the stored token in the Json-Web-Token header and is a POST when json
        // is given, otherwise a GET; try-with-resources closes the response after its body is
        // parsed.
        Request.Builder request = new Request.Builder()
                .url(TestSupport.startServer().baseUrl() + "/api/mobile/" + path)
                .header("Json-Web-Token", SPreferencesUtil.getInstance().getToken());
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }
}
