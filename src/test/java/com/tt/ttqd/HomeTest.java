/*
 * Robolectric tests that log in as one of two mobile numbers and start MainActivity against the
 * API server from TestSupport. They tap views and poll with TestSupport.waitUntil until the Home
 * tab's adapter data, dialogs, toasts or started Intents reach the expected state. The controller
 * field holds the running MainActivity so tearDown can take it down. Static and JVM-wide state
 * (Constant.currentCity, the tt.location.city and tt.qq.share properties, LoadingDialog and a
 * published update) is reset after each test, because it would otherwise carry into the next one.
 * The login has to be set before the activity is built, which is why startMain calls loginAs ahead
 * of startMainLoggedIn.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.layOut;
import static com.tt.ttqd.TestSupport.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.tt.imagepreview.ImagePreviewAndEditActivity;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.bean.HomeLoan;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.HomeFragment;
import com.tt.ttqd.view.IDCardVerifyActivity;
import com.tt.ttqd.view.MainActivity;
import com.tt.ttqd.view.MessageActivity;
import com.tt.ttqd.view.MineFragment;
import com.tt.ttqd.view.OrderDetailActivity;
import com.tt.ttqd.view.ProvinceActivity;
import com.tt.ttqd.view.WebViewActivity;
import com.tt.ttqd.view.adapter.HomeSnatchOrderAdapter;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.widget.bottomNavi.BottomNavigationBar;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, the Home tab with its order list, and the web page with sharing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Account whose Home list loads orders; the tests expect pages of orders and an unread-message
     * dot for it.
     */
    private static final String APPROVED = "13800000001";
    /**
     * Account that the tests expect to get the verify prompts, an empty list and no red dot.
     */
    private static final String NOT_VERIFIED = "13800000000";

    /**
     * Set by startMainLoggedIn and left null by tests that never open MainActivity, such as the
     * web-page tests, hence the null check in tearDown; after recreate(), get() returns the new
     * activity.
     */
    private ActivityController<MainActivity> controller;

    /**
     * Runs after every test, because static fields and system properties live for the whole JVM
     * and would otherwise leak into the next test.
     */
    @After
    public void tearDown() {
        if (controller != null) {
            // Walks the remaining lifecycle in Android's order so the activity's pause, stop and
            // destroy callbacks run before the next test.
            controller.pause().stop().destroy();
        }
        LoadingDialog.dismiss();
        Constant.currentCity = null;
        System.clearProperty("tt.location.city");
        System.clearProperty("tt.qq.share");
        // Withdraws any update published by anUpdateOffersItsDownload, so later tests do not get
        // the upgrade dialog on start.
        TestSupport.startServer().withdrawUpdate();
    }

    // ------------------------------------------------------------------ one test a job

    @Test
    public void tabsSwitchAndKeepTheirFragments() {
        MainActivity main = startMain(APPROVED);
        HomeFragment home = home(main);
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation);
        // The bar holds four tab views; index 0 is Home and index 3 selects MineFragment.
        assertEquals(4, bar.getChildCount());
        assertTrue(home.isVisible());

        bar.getChildAt(3).performClick();
        TestSupport.idle();
        assertTrue(fragment(main, MineFragment.class).isVisible());
        // Switching tabs hides the Home fragment rather than removing it.
        assertTrue(home.isHidden());

        bar.getChildAt(0).performClick();
        TestSupport.idle();
        assertTrue(home.isVisible());
        // assertSame proves the Home fragment found after switching back is the original instance,
        // not a new one.
        assertSame(home, home(main));

        // a restore (rotation, process death) brings the added tabs back: each is there once, one shown
        controller.recreate();
        TestSupport.idle();
        // Reads the new activity's fragment manager, since recreate() replaced the activity held
        // by the controller.
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, tabs.stream().filter(f -> f instanceof MineFragment).count());
        // Only HomeFragment is visible after the restore, so the Mine tab came back hidden.
        assertEquals(List.of(HomeFragment.class), tabs.stream().filter(Fragment::isVisible).map(Object::getClass).toList());
    }

    @Test
    public void unreadMessagesShowTheRedDot() {
        HomeFragment home = home(startMain(APPROVED));
        // Polls until the red dot shows, which happens only after the unread-message request for
        // this account answers.
        TestSupport.waitUntil(() -> home.getView().findViewById(R.id.message_point).getVisibility() == View.VISIBLE);
    }

    @Test
    public void anUpdateOffersItsDownload() {
        // The false argument publishes a non-forced update, matching the force_update 0 checked
        // below.
        TestSupport.startServer().publishUpdate("修复了一些问题", false);
        MainActivity main = startMain(APPROVED);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用升级", shadowOf(dialog).getTitle().toString());
        assertEquals("修复了一些问题", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable()); // force_update 0

        // Tapping the positive button starts the download, and the test passes once ttqd.apk
        // appears in the cache directory.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File apk = new File(main.getCacheDir(), "ttqd.apk");
        TestSupport.waitUntil(apk::exists);
    }

    @Test
    public void theDevicesFixSetsTheCityAndReloadsEachOrderOnce() {
        // The device location and permissions are set before the activity starts, so the first fix
        // can arrive during startup.
        locatedIn("广州市");
        TestSupport.loginAs(APPROVED);
        // An empty stored city leaves the located city to decide which orders are loaded.
        SPreferencesUtil.getInstance().setVerifyCity("");
        HomeFragment home = home(startMainLoggedIn());
        assertLocatedList(home, "广州市");
    }

    @Test
    public void bannersAndTheAdDialog() {
        MainActivity main = startMain(APPROVED);
        // The ad dialog arrives asynchronously, so the test polls for a shown dialog that carries
        // both the image and the close view.
        TestSupport.waitUntil(() -> adDialog() != null);
        Dialog ad = adDialog();
        ad.findViewById(R.id.image).performClick();
        // Tapping the ad image closes the dialog and opens its page in WebViewActivity with
        // sharing turned on.
        assertFalse(ad.isShowing());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getBooleanExtra("extra_show_share", false));

        BGABanner banner = home(main).getView().findViewById(R.id.home_banner);
        // Gives the banner 100 ms of looper time to bind its pages before they are counted.
        TestSupport.idleFor(100);
        assertEquals(6, banner.getItemCount());
        // Tapping a banner page opens ImagePreviewAndEditActivity rather than a web page.
        banner.getViewPager().getChildAt(0).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(ImagePreviewAndEditActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void theListLoadsPageByPageUntilAShortPageAndRefreshes() {
        HomeFragment home = home(startMain(APPROVED));
        // The first page holds 10 rows.
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        RecyclerView list = home.getView().findViewById(R.id.snatch_order_recycler_view);
        // the seed has 36 orders of type 0 in 深圳市: pages of 10, 10, 10 and 6
        for (int expected : new int[]{20, 30, 36}) {
            scrollToEnd(list);
            TestSupport.waitUntil(() -> rows(home).size() == expected);
        }
        // A page of 6 is shorter than 10, so one more scroll to the end loads nothing; the 500 ms
        // wait gives any request time to land before the count is checked again.
        scrollToEnd(list);
        TestSupport.idleFor(500);
        assertEquals(36, rows(home).size());

        // A refresh throws the 36 rows away and starts again from the first page of 10.
        pullToRefresh(home);
        TestSupport.waitUntil(() -> rows(home).size() == 10);
    }

    @Test
    public void eachFilterReloadsFromTheFirstPage() {
        HomeFragment home = home(startMain(APPROVED));
        TestSupport.waitUntil(() -> rows(home).size() == 10);

        home.getView().findViewById(R.id.type_three).performClick();
        // Waits until the first row has good_type 2, so rows left from the previous filter are not
        // checked by mistake.
        TestSupport.waitUntil(() -> !rows(home).isEmpty() && rows(home).get(0).getGood_type() == 2);
        for (HomeLoan loan : rows(home)) {
            assertEquals(2, loan.getGood_type());
        }

        // type_one brings back a full first page; not_snatch then keeps only rows with is_rush 0.
        home.getView().findViewById(R.id.type_one).performClick();
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        home.getView().findViewById(R.id.not_snatch).performClick();
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        for (HomeLoan loan : rows(home)) {
            assertEquals(0, loan.getIs_rush());
        }

        home.getView().findViewById(R.id.address_view).performClick();
        Activity main = home.getActivity();
        // The city picker is started for a result, so the test takes it from the
        // started-for-result queue.
        Intent choose = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ProvinceActivity.class.getName(), choose.getComponent().getClassName());
        // Gson builds a City with only its name set, and that object is returned as the
        // extra_select_city result.
        City guangzhou = new Gson().fromJson("{\"name\":\"广州市\"}", City.class);
        shadowOf(main).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra("extra_select_city", guangzhou));
        assertEquals("广州市", cityName(home));
        // Picking a city also stores it as the verify city, besides changing the label and
        // reloading the list.
        assertEquals("广州市", SPreferencesUtil.getInstance().getVerifyCity());
        TestSupport.waitUntil(() -> !rows(home).isEmpty() && "广州市".equals(rows(home).get(0).getCity()));
    }

    @Test
    public void aRowOpensItsOrderAndTheButtonGrabsIt() {
        HomeFragment home = home(startMain(APPROVED));
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        RecyclerView list = home.getView().findViewById(R.id.snatch_order_recycler_view);
        int open = 0;
        // Finds the first row whose is_rush is 0, which the tests treat as an order still on
        // offer.
        while (rows(home).get(open).getIs_rush() != 0) {
            open++;
        }
        // Scrolls that row into view and lets it lay out, so findViewHolderForAdapterPosition
        // returns a bound holder.
        list.scrollToPosition(open);
        TestSupport.idleFor(100);
        View row = list.findViewHolderForAdapterPosition(open).itemView;

        row.performClick();
        Intent view = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(rows(home).get(open).getId(), view.getStringExtra("extra_home_loan_id"));
        // Tapping the row only views the order (extra_is_snatch_order false); its 抢单 button opens
        // the same id with the flag true.
        assertFalse(view.getBooleanExtra("extra_is_snatch_order", true));

        row.findViewById(R.id.snatch_order).performClick();
        Intent grab = shadowOf(home.getActivity()).getNextStartedActivity();
        assertEquals(rows(home).get(open).getId(), grab.getStringExtra("extra_home_loan_id"));
        assertTrue(grab.getBooleanExtra("extra_is_snatch_order", false));
    }

    /** A row of an unknown state hides its 抢单 button; a holder reused for an order on offer shows it again. */
    @Test
    public void aHolderReusedForAnOpenOrderShowsItsGrabButton() {
        HomeFragment home = home(startMain(APPROVED));
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        RecyclerView list = home.getView().findViewById(R.id.snatch_order_recycler_view);
        Gson gson = new Gson();
        List<HomeLoan> unknown = new ArrayList<>();
        List<HomeLoan> open = new ArrayList<>();
        for (HomeLoan loan : rows(home)) {
            // Each loaded row goes through one Gson tree that is changed twice, giving one copy
            // with is_rush 9 and one with 0 that otherwise match the original.
            JsonObject row = gson.toJsonTree(loan).getAsJsonObject();
            row.addProperty("is_rush", 9);
            unknown.add(gson.fromJson(row, HomeLoan.class));
            row.addProperty("is_rush", 0);
            open.add(gson.fromJson(row, HomeLoan.class));
        }
        // setList swaps the adapter's data and layOut rebinds the visible holders, so the second
        // bind reuses the holders of the first.
        adapter(home).setList(unknown);
        layOut(list);
        // Only position 0 is checked for the hidden button; every position is checked after the
        // rebind, so a visibility left over from the first bind would fail.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.snatch_order).getVisibility());
        adapter(home).setList(open);
        layOut(list);
        for (int i = 0; i < open.size(); i++) {
            assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.snatch_order).getVisibility());
        }
    }

    @Test
    public void notVerifiedShowsThePromptsInsteadOfOrders() {
        HomeFragment home = home(startMain(NOT_VERIFIED));
        HomeSnatchOrderAdapter adapter = adapter(home);
        // For this account the adapter's footer holds the verify prompt with a go_verify button,
        // and no rows are loaded.
        TestSupport.waitUntil(() -> adapter.getFooterLayout() != null
                && adapter.getFooterLayout().findViewById(R.id.go_verify) != null);
        assertTrue(rows(home).isEmpty());
        assertEquals(View.INVISIBLE, home.getView().findViewById(R.id.message_point).getVisibility());

        adapter.getFooterLayout().findViewById(R.id.go_verify).performClick();
        assertEquals(IDCardVerifyActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());

        // The verify status tip shows above the list, and its close button hides it with GONE.
        View tip = home.getView().findViewById(R.id.verify_status_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        home.getView().findViewById(R.id.verify_status_tip_close).performClick();
        assertEquals(View.GONE, tip.getVisibility());

        TestSupport.idle(); // the close button's tap blocks other bound taps until the next frame
        home.getView().findViewById(R.id.message_view).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(home.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPageOpenedWithShareSharesToQq() {
        // tt.qq.share is unset here, so the QQ friend share is expected to end in the 已分享 toast.
        share(openWebPage("https://app.example/app/pages/guide/guide.html"), R.id.qq_friend);
        TestSupport.waitUntil(() -> "已分享".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ rules the jobs rest on

    @Test
    public void theAmountFilterNeedsBothBoundsAndTheQualityFilterSendsItsCodes() {
        HomeFragment home = home(startMain(APPROVED));
        TestSupport.waitUntil(() -> rows(home).size() == 10);

        // The amount popup keeps itself open while only the low bound is filled; filling both
        // bounds closes it and reloads the list.
        home.getView().findViewById(R.id.amount_view).performClick();
        PopupWindow amount = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = amount.getContentView();
        ((EditText) pop.findViewById(R.id.low_amount)).setText("10000");
        pop.findViewById(R.id.confirm).performClick();
        assertTrue(amount.isShowing());
        ((EditText) pop.findViewById(R.id.high_amount)).setText("30000");
        pop.findViewById(R.id.confirm).performClick();
        assertFalse(amount.isShowing());
        // Fewer than 10 rows is how the test tells that the filtered reload has arrived; every
        // amount then lies within the bounds, both ends included.
        TestSupport.waitUntil(() -> !rows(home).isEmpty() && rows(home).size() < 10);
        for (HomeLoan loan : rows(home)) {
            int value = Integer.parseInt(loan.getAmount());
            assertTrue(value >= 10000 && value <= 30000);
        }

        // Reset in a newly opened amount popup clears the bounds and brings back a full first
        // page.
        home.getView().findViewById(R.id.amount_view).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.reset).performClick();
        TestSupport.waitUntil(() -> rows(home).size() == 10);

        home.getView().findViewById(R.id.qualifications).performClick();
        View quality = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = quality.findViewById(R.id.quality_grid_view);
        // Selects grid positions 0 and 1 before confirming; the checks below expect house or car
        // above 1 and social insurance or housing fund above 1 on every returned row.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 1);
        quality.findViewById(R.id.confirm).performClick();
        TestSupport.waitUntil(() -> !rows(home).isEmpty());
        for (HomeLoan loan : rows(home)) {
            assertTrue(loan.getHouse() > 1 || loan.getCar() > 1);
            assertTrue(loan.getSocial_insurance() > 1 || loan.getHousing_fund() > 1);
        }
    }

    @Test
    public void aFilterWithNoMatchShowsTheEmptyFooter() {
        HomeFragment home = home(startMain(APPROVED));
        TestSupport.waitUntil(() -> rows(home).size() == 10);
        home.getView().findViewById(R.id.amount_view).performClick();
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.low_amount)).setText("1");
        ((EditText) pop.findViewById(R.id.high_amount)).setText("2");
        pop.findViewById(R.id.confirm).performClick();
        HomeSnatchOrderAdapter adapter = adapter(home);
        TestSupport.waitUntil(() -> adapter.getFooterLayout() != null
                && adapter.getFooterLayout().findViewById(R.id.title_text) != null);
        assertTrue(rows(home).isEmpty());
        assertEquals("暂无邀请记录~",
                ((TextView) adapter.getFooterLayout().findViewById(R.id.title_text)).getText().toString());
    }

    @Test
    public void qqShareCancelAndErrorShowAsToasts() {
        // The cancel value makes the QQ share end as cancelled, which the app reports with the
        // 分享取消 toast.
        System.setProperty("tt.qq.share", "cancel");
        share(openWebPage("https://app.example/app/pages/guide/guide.html"), R.id.qq_qzone);
        TestSupport.waitUntil(() -> "分享取消".equals(ShadowToast.getTextOfLatestToast()));

        System.clearProperty("tt.qq.share");
        // With the property cleared, sharing an asset page through QQ friends is expected to end
        // in the 分享错误 toast.
        share(openWebPage("file:///android_asset/guide.html"), R.id.qq_friend);
        TestSupport.waitUntil(() -> "分享错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aNotVerifiedUserKeepsTheFooterWhenTheDeviceIsLocated() {
        locatedIn("广州市");
        HomeFragment home = home(startMain(NOT_VERIFIED));
        // The fix updates the city label, but the footer keeps its one child and no rows load,
        // because the account is not verified.
        awaitTheFirstFix();
        assertEquals("广州市", cityName(home));
        assertEquals(1, adapter(home).getFooterLayout().getChildCount());
        assertTrue(rows(home).isEmpty());
    }

    @Test
    public void grantingMainsOwnLocationPromptLocatesAtOnce() {
        // Only the city property is set and no location permission is granted, so the label reads
        // 未知 until the user answers MainActivity's own prompt.
        System.setProperty("tt.location.city", "广州市");
        TestSupport.loginAs(APPROVED);
        SPreferencesUtil.getInstance().setVerifyCity("");
        MainActivity main = startMainLoggedIn();
        TestSupport.settle();
        assertEquals("未知", cityName(home(main)));

        ShadowActivity.PermissionsRequest prompt = shadowOf(main).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(prompt.requestedPermissions);
        // A zero-filled int array stands for PERMISSION_GRANTED on each requested permission, and
        // the result is delivered straight to MainActivity.
        main.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[prompt.requestedPermissions.length]); // all PERMISSION_GRANTED
        assertLocatedList(home(main), "广州市");
    }

    @Test
    public void aWebPageWithoutAnAddressCloses() {
        // Opened with an empty Intent, the page shows 参数错误 and finishes itself.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent()).setup().get();
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(web.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    private MainActivity startMain(String mobile) {
        TestSupport.loginAs(mobile);
        return startMainLoggedIn();
    }

    private MainActivity startMainLoggedIn() {
        // setup() runs create, start, resume and makes the activity visible; idle then drains the
        // main looper so the first posted work runs.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.idle();
        return controller.get();
    }

    /** The device is in the given city and the app may locate it. */
    private static void locatedIn(String city) {
        System.setProperty("tt.location.city", city);
        // Grants both fine and coarse location, so the app starts locating without showing a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Lets the screen load, the device's first fix come and the reload it starts answer. */
    private static void awaitTheFirstFix() {
        // The first settle lets startup loads answer, 2000 ms of looper time lets the fix arrive,
        // and the second settle lets the reload it starts answer.
        TestSupport.settle();
        TestSupport.idleFor(2000);
        TestSupport.settle();
    }

    /** After the device's first fix, the list holds that city's orders, each once. */
    private static void assertLocatedList(HomeFragment home, String city) {
        awaitTheFirstFix();
        assertEquals(city, cityName(home));
        assertFalse(rows(home).isEmpty());
        // Collecting ids catches any order listed twice; the failing id becomes the assertion
        // message.
        Set<String> ids = new HashSet<>();
        for (HomeLoan loan : rows(home)) {
            assertEquals(city, loan.getCity());
            assertTrue(loan.getId(), ids.add(loan.getId()));
        }
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main, HomeFragment.class);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first added fragment of the given type and fails the test with the type's
        // name when none is added, so callers never get null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }

    private static HomeSnatchOrderAdapter adapter(HomeFragment home) {
        RecyclerView list = home.getView().findViewById(R.id.snatch_order_recycler_view);
        return (HomeSnatchOrderAdapter) list.getAdapter();
    }

    private static List<HomeLoan> rows(HomeFragment home) {
        // Reads the adapter on every call, so lambdas given to waitUntil see each later load or
        // filter.
        return adapter(home).getData();
    }

    private static String cityName(HomeFragment home) {
        return ((TextView) home.getView().findViewById(R.id.city_name)).getText().toString();
    }

    private static Dialog adDialog() {
        // Returns null until a shown dialog with both the image and close views is found, so the
        // caller can poll for it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.image) != null && d.findViewById(R.id.close) != null) {
                return d;
            }
        }
        return null;
    }

    /**
     * A finger drags the list area down and lets go. The spinner then animates into place and its
     * animation's end starts the refresh; Robolectric draws no frames without native graphics, so
     * the end of that animation is delivered here as the last frame would deliver it.
     */
    private static void pullToRefresh(HomeFragment home) {
        SwipeRefreshLayout refresh = home.getView().findViewById(R.id.refresh_layout);
        // All events share the down time t; moves go from y 40 to 600 in 40-pixel steps timed t+y,
        // and the release comes at t+700.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        // Releasing after a drag this long has to leave the layout refreshing; the list reload
        // waits on the animation end delivered below.
        assertTrue(refresh.isRefreshing());
        try {
            // onAnimationEnd is not public on View, so it is reached by reflection and called on
            // each ImageView child, the layout's spinner.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < refresh.getChildCount(); i++) {
                if (refresh.getChildAt(i) instanceof ImageView) {
                    end.invoke(refresh.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the test with the cause attached.
            throw new AssertionError(e);
        }
    }

    private static WebViewActivity openWebPage(String url) {
        // A plain activity calls goIntent with the guide title and sharing on, and the Intent it
        // starts is used to build the page, so the page gets the same extras as in the app.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.goIntent(caller, "抢单指南", url, true);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Taps the title bar's 分享 and then one target of the share sheet. */
    private static void share(WebViewActivity web, int target) {
        // The 分享 entry is found by its text in the page's view tree, and the sheet is then taken
        // as the latest shown dialog.
        findText(web.getWindow().getDecorView(), "分享").performClick();
        ShadowDialog.getLatestDialog().findViewById(target).performClick();
    }

    private static View findText(View root, String text) {
        // contentEquals compares only the characters of the view's text, so styled text still
        // matches; the search is depth first and returns the first match, or null when none is
        // found.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
