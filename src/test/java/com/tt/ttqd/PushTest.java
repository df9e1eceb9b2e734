/*
 * Drives the order push, order delivery and older delivery settings screens end to end under
 * Robolectric, and checks what each screen refuses to save. Each test logs in, opens a screen
 * through open, turns its switch on with tapAndWait, and picks a city with chooseCity, which
 * answers the city screen's result directly. It then sets times, tags or number fields, saves, and
 * opens a second instance to check that the saved values come back when the screen loads. The
 * helpers share the main looper and ShadowToast's latest toast, so checks that reuse the same
 * toast text reset it first.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.tt.flowlayout.TagFlowLayout;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.view.OrderDeliveryActivity;
import com.tt.ttqd.view.OrderPushActivity;
import com.tt.ttqd.view.OrderPushSettingsActivity;
import com.tt.ttqd.view.ProvinceActivity;
import com.tt.ttqd.view.WebViewActivity;
import com.tt.ttqd.view.widget.SwitchView;
import com.tt.ttqd.view.widget.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The order push and order delivery settings (and the older delivery copy on app.example)
 * through the real activities against the API stand-in, each on a fresh account; then the save checks.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The push screen stays open after saving, unlike the two delivery screens, so a second
     * instance is opened to read the saved state.
     */
    @Test
    public void pushSettingsAreSwitchedOnFilledSavedAndShownAgain() {
        TestSupport.loginAs("13900000481");
        Activity push = open(OrderPushActivity.class);
        tapAndWait(push, R.id.push_switch, "提送开关打开成功");
        chooseCity(push, "杭州");
        chooseTime(push, 8, 30, 22, 0);
        assertEquals("08:30 至 22:00", text(push, R.id.time));
        // Frequency acts as a single choice: tapping positions 0 then 1 leaves only 1 selected,
        // while the amount tags keep both 1 and 6.
        tapTags(push, R.id.push_frequency_flow_layout, 0, 1);
        tapTags(push, R.id.amount_flow_layout, 1, 6);
        tapTags(push, R.id.other_condition_flow_layout, 2);
        tapAndWait(push, R.id.confirm, "保存成功");
        assertFalse(push.isFinishing());

        Activity again = open(OrderPushActivity.class);
        assertEquals("杭州", text(again, R.id.city));
        assertTrue(((SwitchView) again.findViewById(R.id.push_switch)).isOpened());
        assertEquals("08:30 至 22:00", text(again, R.id.time));
        assertEquals(set(1), selected(again, R.id.push_frequency_flow_layout));
        assertEquals(set(1, 6), selected(again, R.id.amount_flow_layout));
        // Income tags were never tapped, so an empty set here shows the save did not select a
        // default.
        assertEquals(set(), selected(again, R.id.income_flow_layout));
        assertEquals(set(2), selected(again, R.id.other_condition_flow_layout));
    }

    @Test
    public void deliverySettingsAreSavedTheScreenClosesAndReopeningShowsThem() {
        TestSupport.loginAs("13900000491");
        Activity delivery = open(OrderDeliveryActivity.class);
        click(delivery, R.id.menu_text);
        // The menu text opens the instructions page in WebViewActivity, with its address passed in
        // the extra_url extra.
        Intent page = shadowOf(delivery).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://dispatch.example/app/pages/dispatch-instructions/dispatch-instructions.html", page.getStringExtra("extra_url"));

        tapAndWait(delivery, R.id.push_switch, "提送开关打开成功");
        chooseCity(delivery, "苏州");
        ((EditText) delivery.findViewById(R.id.amount_lower)).setText("5");
        ((EditText) delivery.findViewById(R.id.amount_higher)).setText("50");
        ((EditText) delivery.findViewById(R.id.age_lower)).setText("22");
        ((EditText) delivery.findViewById(R.id.age_higher)).setText("45");
        // From the screen's starting count, two taps on less leave 1, and two taps on add bring it
        // to the 3 that the reopened screen must show.
        click(delivery, R.id.less);
        click(delivery, R.id.less);
        assertEquals("1", text(delivery, R.id.order_number));
        click(delivery, R.id.add);
        click(delivery, R.id.add);
        tapTags(delivery, R.id.income_flow_layout, 0, 2);
        tapAndWait(delivery, R.id.confirm, "保存成功");
        // Unlike the push screen, a successful save finishes this screen.
        assertTrue(delivery.isFinishing());

        Activity again = open(OrderDeliveryActivity.class);
        assertEquals("苏州", text(again, R.id.city));
        // All five field values are joined into one string so a single assertion reports every
        // mismatch at once.
        assertEquals("5-50 22-45 3", text(again, R.id.amount_lower) + "-" + text(again, R.id.amount_higher)
                + " " + text(again, R.id.age_lower) + "-" + text(again, R.id.age_higher) + " " + text(again, R.id.order_number));
        assertEquals(set(0, 2), selected(again, R.id.income_flow_layout));
        assertEquals(set(), selected(again, R.id.other_condition_flow_layout));
    }

    @Test
    public void theOlderDeliveryScreenStartedDirectlySavesThroughAppExample() {
        TestSupport.loginAs("13900000501");
        Activity settings = open(OrderPushSettingsActivity.class);
        tapAndWait(settings, R.id.push_switch, "提送开关打开成功");
        chooseCity(settings, "无锡");
        // One tap on add shows up as 2 on the reopened screen.
        click(settings, R.id.add);
        tapTags(settings, R.id.other_condition_flow_layout, 3);
        tapAndWait(settings, R.id.confirm, "保存成功");
        assertTrue(settings.isFinishing());

        Activity again = open(OrderPushSettingsActivity.class);
        assertEquals("无锡", text(again, R.id.city));
        assertEquals("2", text(again, R.id.order_number));
        assertEquals(set(3), selected(again, R.id.other_condition_flow_layout));
    }

    @Test
    public void pushSaveNeedsTheSwitchCityTimeAndFrequencyAndAStartNotAfterTheEnd() {
        TestSupport.loginAs("13900000482");
        Activity push = open(OrderPushActivity.class);
        // switch off: no tag, time or city can be set, and nothing is saved
        tapTags(push, R.id.amount_flow_layout, 0);
        // With the switch off, a tag tap is refused with a toast and leaves the selection empty.
        assertEquals("打开推送开关才可设置", ShadowToast.getTextOfLatestToast());
        assertEquals(set(), selected(push, R.id.amount_flow_layout));
        // The next check expects the same toast text, so the reset proves a new toast was raised
        // rather than the old one being read again.
        ShadowToast.reset();
        click(push, R.id.time_view);
        assertEquals("打开推送开关才可设置", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(push, R.id.city_view);
        assertEquals("打开推送开关才可设置", ShadowToast.getTextOfLatestToast());
        // The refused city tap must not start ProvinceActivity.
        assertNull(shadowOf(push).getNextStartedActivity());
        click(push, R.id.confirm);
        assertEquals("只有打开推送开关才能设置条件", ShadowToast.getTextOfLatestToast());

        tapAndWait(push, R.id.push_switch, "提送开关打开成功");
        click(push, R.id.confirm);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        chooseCity(push, "杭州");
        click(push, R.id.confirm);
        assertEquals("请设置推送时间", ShadowToast.getTextOfLatestToast());
        // A start of 9:00 after an end of 8:59 is refused: the dialog stays open and no time is
        // written to the screen.
        Dialog dialog = chooseTime(push, 9, 0, 8, 59);
        assertEquals("开始时间不能大于结束时间", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", text(push, R.id.time));
        click(dialog.findViewById(R.id.cancel));
        // Equal start and end times (9:00 to 9:00) are accepted, so the rule only forbids a start
        // after the end.
        chooseTime(push, 9, 0, 9, 0);
        click(push, R.id.confirm);
        assertEquals("请选择推送频率", ShadowToast.getTextOfLatestToast());
        // a later rejected pick clears the time shown, so saving asks for it again
        click(chooseTime(push, 10, 0, 9, 0).findViewById(R.id.cancel));
        assertEquals("", text(push, R.id.time));
        click(push, R.id.confirm);
        assertEquals("请设置推送时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deliveryWithTheSwitchOffSetsNothingAndConfirmJustCloses() {
        TestSupport.loginAs("13900000492");
        Activity delivery = open(OrderDeliveryActivity.class);
        tapTags(delivery, R.id.other_condition_flow_layout, 1);
        assertEquals("打开派送开关才可设置", ShadowToast.getTextOfLatestToast());
        assertEquals(set(), selected(delivery, R.id.other_condition_flow_layout));
        ShadowToast.reset();
        click(delivery, R.id.city_view);
        assertEquals("打开派送开关才可设置", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(delivery).getNextStartedActivity());
        // With the switch off, confirm skips all checks and just finishes the screen.
        click(delivery, R.id.confirm);
        assertTrue(delivery.isFinishing());

        Activity again = open(OrderDeliveryActivity.class);
        // The delivery switch reports success with the same toast text as the push screen.
        tapAndWait(again, R.id.push_switch, "提送开关打开成功");
        click(again, R.id.confirm);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    /** Starts the screen and waits until its config has loaded (the loading dialog is gone). */
    private static Activity open(Class<? extends Activity> screen) {
        // setup() runs the activity through create, start and resume, which triggers the screen's
        // config request.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        // lets ButterKnife's debouncing listener take the next click
        TestSupport.idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * The toast is reset before the tap so a matching toast left from an earlier step cannot
     * satisfy the wait before the server has answered.
     */
    private static void tapAndWait(Activity activity, int id, String toast) {
        ShadowToast.reset();
        click(activity, id);
        TestSupport.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Positions index the layout's child views in order, and each child is clicked directly with
     * no looper idle between taps.
     */
    private static void tapTags(Activity activity, int id, int... positions) {
        TagFlowLayout layout = activity.findViewById(id);
        for (int position : positions) {
            layout.getChildAt(position).performClick();
        }
    }

    /** Taps the city row and answers as ProvinceActivity does after a city was picked. */
    private static void chooseCity(Activity activity, String name) {
        // Tapping the city row should start ProvinceActivity, and the started intent is taken so
        // the result can be answered against it.
        click(activity, R.id.city_view);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), started.getComponent().getClassName());
        // Only the name is filled, so every other City field keeps Gson's default for its type.
        City city = new Gson().fromJson("{\"name\":\"" + name + "\"}", City.class);
        // Delivers RESULT_OK with the City under extra_select_city, as though ProvinceActivity had
        // finished, and the screen's result handler then shows the name.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("extra_select_city", city));
        assertEquals(name, text(activity, R.id.city));
    }

    /** Opens the time dialog, turns its four wheels and confirms; returns the dialog. */
    private static Dialog chooseTime(Activity activity, int startHour, int startMinute, int endHour, int endMinute) {
        click(activity, R.id.time_view);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Converts a 40 dp row to pixels and scrolls each wheel by the value times that row; at
        // density 1.0, a start hour of 8 scrolls to 320 px.
        int row = (int) (40 * activity.getResources().getDisplayMetrics().density);
        ((WheelPicker) dialog.findViewById(R.id.start_hour_picker)).scrollTo(0, startHour * row);
        ((WheelPicker) dialog.findViewById(R.id.start_minute_picker)).scrollTo(0, startMinute * row);
        ((WheelPicker) dialog.findViewById(R.id.end_hour_picker)).scrollTo(0, endHour * row);
        ((WheelPicker) dialog.findViewById(R.id.end_minute_picker)).scrollTo(0, endMinute * row);
        // The dialog is returned still in place, so callers can check whether a rejected pick left
        // it showing and then cancel it.
        click(dialog.findViewById(R.id.confirm));
        return dialog;
    }

    private static java.util.Set<Integer> selected(Activity activity, int id) {
        // The selection is a set of tag positions, so it can be compared with set(...) no matter
        // which order the tags were tapped in.
        return ((TagFlowLayout) activity.findViewById(id)).getSelectedList();
    }

    private static java.util.Set<Integer> set(Integer... positions) {
        // Called with no arguments, this gives the empty set that stands for nothing selected.
        return new HashSet<>(Arrays.asList(positions));
    }
}
