/*
 * Opens MainActivity logged in as a given account, switches its bottom bar to the Mine or Welfare
 * tab, and checks what MineFragment and WelfareFragment show and which screens their views start.
 * showMine builds on startMain, which clears the activity started at launch so later
 * getNextStartedActivity calls see only what a tap starts. It then waits until the profile name is
 * filled, which marks the user info reply as shown. assertOpens clicks, idles and returns the next
 * started intent. The @After hook destroys the activity the controller holds, so each test must
 * assign it.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.pullToRefresh;
import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.CouponActivity;
import com.tt.ttqd.view.IDCardVerifyActivity;
import com.tt.ttqd.view.MainActivity;
import com.tt.ttqd.view.MineFragment;
import com.tt.ttqd.view.OrderDeliveryActivity;
import com.tt.ttqd.view.OrderPushActivity;
import com.tt.ttqd.view.RechargeActivity;
import com.tt.ttqd.view.SettingsActivity;
import com.tt.ttqd.view.TransitionRecordActivity;
import com.tt.ttqd.view.VerifyInfoActivity;
import com.tt.ttqd.view.WebViewActivity;
import com.tt.ttqd.view.WelfareFragment;
import com.tt.ttqd.view.widget.bottomNavi.BottomNavigationBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The Mine and Welfare tabs of MainActivity and SettingsActivity against the API
 * stand-in. 13800000001 is the seeded approved account; 138700000xx are fresh accounts of this test.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String APPROVED = "13800000001";
    private ActivityController<? extends Activity> controller;

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    // ------------------------------------------------------------------ one test a job

    @Test
    public void showsTheProfileAndPullToRefreshReloadsIt() {
        View mine = showMine(APPROVED);
        TextView name = mine.findViewById(R.id.name);
        // The approved account's profile shows its organisation and the verified text, hides the
        // verification tip, and gives the balance as digits with exactly two decimals, such as
        // 12.50.
        assertEquals("深圳平安普惠", text(mine, R.id.organize));
        assertEquals("已认证", text(mine, R.id.not_verify));
        assertEquals(View.GONE, mine.findViewById(R.id.verify_status_tip).getVisibility());
        assertTrue(text(mine, R.id.balance).matches("\\d+\\.\\d\\d"));
        // The coupon count can arrive after the name, so it is polled until it parses above zero.
        TestSupport.waitUntil(() -> Integer.parseInt(text(mine, R.id.coupon_number)) > 0);

        // Blanking the name first means the wait below can pass only once the refresh has written
        // it again.
        name.setText("");
        pullToRefresh(mine.findViewById(R.id.refresh_layout));
        TestSupport.waitUntil(() -> "张伟".contentEquals(name.getText()));
    }

    @Test
    public void theVerifiedAccountOpensItsVerificationAndRecharge() {
        View mine = showMine(APPROVED);
        // A verified account's verify row opens VerifyInfoActivity rather than
        // IDCardVerifyActivity, and both recharge entry points open RechargeActivity.
        assertOpens(mine, R.id.go_verify, VerifyInfoActivity.class);
        assertOpens(mine, R.id.recharge, RechargeActivity.class);
        assertOpens(mine, R.id.balance_view, RechargeActivity.class);
    }

    @Test
    public void theRowsOpenTheirScreens() {
        View mine = showMine(APPROVED);
        assertOpens(mine, R.id.coupon_view, CouponActivity.class);
        assertOpens(mine, R.id.order_push, OrderPushActivity.class);
        assertOpens(mine, R.id.order_delivery, OrderDeliveryActivity.class);
        assertOpens(mine, R.id.transition_record, TransitionRecordActivity.class);
        assertOpens(mine, R.id.settings, SettingsActivity.class);
        // The help and hotline rows open WebViewActivity with URLs checked only by their path
        // ending, while the invite row's URL is compared whole, including the account's invite
        // code.
        assertTrue(assertOpens(mine, R.id.common_problem, WebViewActivity.class).getStringExtra("extra_url")
                .endsWith("/common-problem/common-problem.html"));
        assertTrue(assertOpens(mine, R.id.consulting_service, WebViewActivity.class).getStringExtra("extra_url")
                .endsWith("/hotline-counseling/hotline-counseling.html"));
        assertEquals("https://service.example/invite/#/usersInvite?code=TT0001",
                assertOpens(mine, R.id.invite_view, WebViewActivity.class).getStringExtra("extra_url"));
    }

    @Test
    public void theAvatarTapPicksAPictureAndUploadsIt() throws Exception {
        // Camera and storage permissions are granted before the tap, which then starts the picture
        // selector activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        View mine = showMine(APPROVED);
        // null skips assertOpens' screen check; the picker is a library activity, so its class
        // name is compared as a string below.
        Intent picker = assertOpens(mine, R.id.avatar, null);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());

        // A small temporary .png file is handed back as the picker's result, which the screen
        // uploads; the success toast ends the wait.
        File picture = File.createTempFile("avatar", ".png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, PictureSelector.resultIntent(picture.getPath()));
        TestSupport.waitUntil(() -> "头像设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void welfareLoadsItsPageWithTheTokenAndItsRechargeLinkChecksTheKyc() {
        startMain(APPROVED);
        BottomNavigationBar bar = controller.get().findViewById(R.id.bottom_navigation);
        // Child 2 of the bottom bar selects Welfare, while showMine uses child 3 for Mine.
        bar.getChildAt(2).performClick();
        TestSupport.idle();
        WebView web = fragment(WelfareFragment.class).getView().findViewById(R.id.web_view);
        // The welfare page URL ends with the stored token as its query value.
        assertEquals("https://app.example/app/pages/welfare/welfare.html?token=" + SPreferencesUtil.getInstance().getToken(),
                shadowOf(web).getLastLoadedUrl());

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sdk://recharge"));
        assertEquals(RechargeActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // Only the locally stored verify status is changed to 2, and the same link now shows a
        // refusal toast and starts nothing, so the check reads the stored status.
        SPreferencesUtil.getInstance().setVerifyStatus(2);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "sdk://recharge"));
        assertEquals("认证通过后才能充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void settingsShowTheCacheSizeAndClearIt() throws Exception {
        TestSupport.loginAs(APPROVED);
        // A 2048-byte file in the cache directory makes the shown size end in KB before clearing.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[2048]);
        controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        TextView size = controller.get().findViewById(R.id.cache_size);
        TestSupport.waitUntil(() -> size.getText().toString().endsWith("KB"));

        // Clearing resets the shown size to 0B and deletes the file.
        controller.get().findViewById(R.id.clear_cache).performClick();
        TestSupport.idle();
        TestSupport.waitUntil(() -> "0B".contentEquals(size.getText()));
        assertFalse(cached.exists());
    }

    // ------------------------------------------------------------------ the branches

    /** The profile, verification and recharge rows in each KYC state, as an admin moves a fresh account through them. */
    @Test
    public void eachKycStateShowsItsTextTipAndRoutes() {
        // A fresh account starts unverified: its name falls back to the mobile, the organisation
        // is unverified and it has zero coupons.
        String mobile = "13870000031";
        View mine = showMine(mobile);
        assertEquals(mobile, text(mine, R.id.name));
        assertEquals("机构未认证", text(mine, R.id.organize));
        assertEquals("0", text(mine, R.id.coupon_number));
        assertEquals("未认证", text(mine, R.id.verify_status));
        assertOpens(mine, R.id.not_verify, IDCardVerifyActivity.class);
        // Closing the tip hides it; recharge is then refused with a toast and starts nothing.
        mine.findViewById(R.id.verify_status_tip_close).performClick();
        TestSupport.idle();
        assertEquals(View.GONE, mine.findViewById(R.id.verify_status_tip).getVisibility());
        mine.findViewById(R.id.recharge).performClick();
        TestSupport.idle();
        assertEquals("认证通过后才能充值", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // texts is indexed by KYC status, so status 2 expects texts[2] and 3 expects texts[3]; the
        // unverified state, index 0, is the one checked above the loop.
        String[] texts = {"未认证", "已认证", "审核中", "审核失败"};
        for (int kyc : new int[]{2, 3}) {
            // The account's KYC status is changed on the server, and a pull-to-refresh reloads the
            // profile to show it.
            TestSupport.startServer().setKycStatus(mobile, kyc);
            pullToRefresh(mine.findViewById(R.id.refresh_layout));
            TestSupport.waitUntil(() -> texts[kyc].equals(text(mine, R.id.verify_status)));
            assertEquals(texts[kyc], text(mine, R.id.not_verify));
            // In both states the tip shows again, the status is saved to SPreferencesUtil, and the
            // verify row opens VerifyInfoActivity.
            assertEquals(View.VISIBLE, mine.findViewById(R.id.verify_status_tip).getVisibility());
            assertEquals(kyc, SPreferencesUtil.getInstance().getVerifyStatus());
            assertOpens(mine, R.id.not_verify, VerifyInfoActivity.class);
        }
    }

    // ------------------------------------------------------------------ helpers

    private void startMain(String mobile) {
        // Logs in before building MainActivity so its first requests use this account.
        TestSupport.loginAs(mobile);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        // MainActivity asks for the location permission on start
        shadowOf(controller.get()).clearNextStartedActivities();
    }

    /** MainActivity with the Mine tab picked, once the user info has come. */
    private View showMine(String mobile) {
        startMain(mobile);
        BottomNavigationBar bar = controller.get().findViewById(R.id.bottom_navigation);
        // Child 3 of the bottom bar selects Mine; the name wait below marks the user info reply as
        // shown.
        bar.getChildAt(3).performClick();
        TestSupport.idle();
        View mine = fragment(MineFragment.class).getView();
        TestSupport.waitUntil(() -> !text(mine, R.id.name).isEmpty());
        return mine;
    }

    private <T extends Fragment> T fragment(Class<T> type) {
        // Searches the fragments added to MainActivity's support manager, returns the first of the
        // given class and fails the test when none is found.
        for (Fragment f : ((MainActivity) controller.get()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    /** Taps the view and returns the Intent it started, checking its screen when one is given. */
    private Intent assertOpens(View root, int id, Class<?> screen) {
        // Idling after the click lets the start happen before the intent is read; with a null
        // screen the intent is returned unchecked, and it is null when nothing was started.
        root.findViewById(id).performClick();
        TestSupport.idle();
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        if (screen != null) {
            assertEquals(screen.getName(), started.getComponent().getClassName());
        }
        return started;
    }
}
