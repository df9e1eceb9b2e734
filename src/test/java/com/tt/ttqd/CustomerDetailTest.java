/*
 * Robolectric tests of CustomerDetailActivity for the logged-in account, each opening seeded
 * orders by id through the activity's setBundle extras. open waits until the customer name has
 * loaded; start returns straight after setup for cases where loading fails. Each controller is
 * recorded and torn down after the test. The test also registers on the default EventBus to
 * collect the String events the screen posts.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tt.ttqd.view.CustomerDetailActivity;
import com.tt.ttqd.view.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The detail of a grabbed customer of 13800000001 against the API stand-in (cancel window
 * 1 h to 24 h). Each test works on its own seeded order, so their order does not matter.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailTest {
    /**
     * Every controller a test creates, so close() can pause, stop and destroy each one.
     */
    private final List<ActivityController<CustomerDetailActivity>> opened = new ArrayList<>();
    /**
     * String events received on the default EventBus during one test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void login() {
        TestSupport.loginAs("13800000001");
        // Registered per test and unregistered in close(), so events from one test do not reach
        // the next.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        for (ActivityController<CustomerDetailActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(String event) {
        // Receives every String posted to the default EventBus while registered.
        events.add(event);
    }

    @Test
    public void showsTheGrabbedCustomer() {
        CustomerDetailActivity detail = open(502);
        assertEquals("曾女士", text(detail, R.id.name));
        // The screen shows a masked number, while the dial intent below carries the full one.
        assertEquals("139****0032", text(detail, R.id.telephone));
        assertTrue(text(detail, R.id.apply_time).startsWith("抢单时间:20"));
        assertEquals("30岁", text(detail, R.id.age));
        assertEquals("放款", text(detail, R.id.loan_success));
        assertTrue(detail.findViewById(R.id.loan_success).isEnabled());
        assertTrue(detail.findViewById(R.id.return_order).isEnabled());
    }

    @Test
    public void callNeedsANumberAndAnOpenOrder() {
        // Order 505 has no phone number; 506 is in a state where calling is refused.
        open(505).findViewById(R.id.call_phone).performClick();
        assertEquals("电话信息为空", ShadowToast.getTextOfLatestToast());

        open(506).findViewById(R.id.call_phone).performClick();
        assertEquals("客户状态异常", ShadowToast.getTextOfLatestToast());

        CustomerDetailActivity detail = open(502);
        detail.findViewById(R.id.call_phone).performClick();
        // Calling needs a confirmation dialog before the dialer intent is started.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340032", dial.getDataString());
    }

    @Test
    public void lendDisablesTheButtonAndTellsTheOtherScreens() {
        CustomerDetailActivity detail = open(511);
        detail.findViewById(R.id.loan_success).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定放款给于先生?", ((TextView) confirm.findViewById(R.id.tip_text)).getText().toString());
        confirm.findViewById(R.id.confirm).performClick();

        // Lending finishes asynchronously, so the test waits for the button text to change.
        TestSupport.waitUntil(() -> "放款成功".equals(text(detail, R.id.loan_success)));
        assertFalse(detail.findViewById(R.id.loan_success).isEnabled());
        // Lending posts this event so other screens can refresh the user info.
        assertTrue(events.contains("event_refresh_userinfo"));
    }

    @Test
    public void returnGoesThroughPaymentAgreementAndReason() {
        CustomerDetailActivity detail = open(501);
        detail.findViewById(R.id.return_order).performClick();

        Dialog payment = ShadowDialog.getLatestDialog();
        // The payment dialog shows the return fee and the coupon's validity rule.
        assertEquals("30.00", ((TextView) payment.findViewById(R.id.amount)).getText().toString());
        assertEquals("退单审核通过后开始计时，7天有效期", ((TextView) payment.findViewById(R.id.coupon_date)).getText().toString());
        payment.findViewById(R.id.agreement).performClick();
        // The agreement link opens the web page screen.
        assertEquals(WebViewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        payment.findViewById(R.id.return_order).performClick();
        // Returning is refused until the agreement checkbox is ticked.
        assertEquals("是否同意退单协议", ShadowToast.getTextOfLatestToast());
        payment.findViewById(R.id.agreement_checkbox).performClick();
        payment.findViewById(R.id.return_order).performClick();
        // Once the checkbox is ticked, the payment dialog closes and the agreement dialog opens in
        // its place.
        assertFalse(payment.isShowing());

        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.read).performClick();

        Dialog reasons = ShadowDialog.getLatestDialog();
        reasons.findViewById(R.id.return_order).performClick();
        // A reason must be chosen before the return can be sent.
        assertEquals("请选择一个退单原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) reasons.findViewById(R.id.customer_reason_unreachable)).setChecked(true);
        reasons.findViewById(R.id.return_order).performClick();

        // After the return succeeds, both actions are disabled.
        TestSupport.waitUntil(() -> !detail.findViewById(R.id.return_order).isEnabled());
        assertFalse(detail.findViewById(R.id.loan_success).isEnabled());
        assertTrue(events.contains("event_refresh_userinfo"));
    }

    @Test
    public void returnIsRefusedOutsideTheWindowAfterLendingAndWhenNotAllowed() {
        // Order 502 was grabbed less than an hour ago, 503 more than 24 hours ago, and 504 has
        // already been lent.
        open(502).findViewById(R.id.return_order).performClick();
        assertEquals("抢单后1个小时内不能退单", ShadowToast.getTextOfLatestToast());

        open(503).findViewById(R.id.return_order).performClick();
        assertEquals("抢单超过24个小时后不能退单", ShadowToast.getTextOfLatestToast());

        open(504).findViewById(R.id.return_order).performClick();
        assertEquals("已放款不能退单", ShadowToast.getTextOfLatestToast());

        assertFalse(open(505).findViewById(R.id.return_order).isEnabled()); // cancel_flag "false"
    }

    @Test
    public void returnedOrdersKeepBothButtonsDisabled() {
        // Order 513 is under review and 514 is already returned; both keep both buttons disabled.
        CustomerDetailActivity reviewing = open(513);
        assertFalse(reviewing.findViewById(R.id.return_order).isEnabled());
        assertFalse(reviewing.findViewById(R.id.loan_success).isEnabled());

        CustomerDetailActivity returned = open(514);
        assertEquals("已退单", text(returned, R.id.return_order));
        assertFalse(returned.findViewById(R.id.return_order).isEnabled());
        assertFalse(returned.findViewById(R.id.loan_success).isEnabled());
    }

    @Test
    public void missingOrUnknownOrderShowsAnError() {
        // Order id 0 is rejected right away: a toast is shown and the activity finishes during
        // setup.
        ActivityController<CustomerDetailActivity> none = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtras(CustomerDetailActivity.setBundle(0))).setup();
        opened.add(none);
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(none.get().isFinishing());

        // start, not open, because the name never loads for an unknown id.
        CustomerDetailActivity unknown = start(99999);
        TestSupport.waitUntil(() -> "查询客户详情失败".equals(ShadowToast.getTextOfLatestToast()));
        unknown.findViewById(R.id.return_order).performClick();
        assertEquals("未获取到客户信息", ShadowToast.getTextOfLatestToast());
        // Clears the toast and runs pending work, so the next assertion reads a toast shown by the
        // lend tap.
        ShadowToast.reset();
        TestSupport.idle();
        unknown.findViewById(R.id.loan_success).performClick();
        assertEquals("未获取到客户信息", ShadowToast.getTextOfLatestToast());
    }

    private CustomerDetailActivity open(int orderId) {
        CustomerDetailActivity detail = start(orderId);
        // The name being filled in marks the end of the detail load.
        TestSupport.waitUntil(() -> !text(detail, R.id.name).isEmpty());
        return detail;
    }

    private CustomerDetailActivity start(int orderId) {
        ActivityController<CustomerDetailActivity> c = Robolectric.buildActivity(CustomerDetailActivity.class,
                new Intent().putExtras(CustomerDetailActivity.setBundle(orderId))).setup();
        opened.add(c);
        return c.get();
    }
}
