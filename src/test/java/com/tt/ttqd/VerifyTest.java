/*
 * Drives the verification screens in Robolectric against the local ApiServer. A province list
 * hands a chosen city back to its caller, the ID-card and qualification steps pass their results
 * back up the chain, and the info page shows the review state of seeded accounts. Robolectric does
 * not deliver results between activities, so each test takes the Intent a screen started, builds
 * the next activity from it and feeds the result back with receiveResult. The helpers share one
 * flow: openIdCardStep waits for the form's first fill, fillIdCardStep types the fields and calls
 * pick for three photos, and pick grants permissions, writes a picture file and returns it from
 * the picker.
 */
package com.tt.ttqd;

import static com.tt.ttqd.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.tt.ttqd.bean.City;
import com.tt.ttqd.view.CityActivity;
import com.tt.ttqd.view.IDCardVerifyActivity;
import com.tt.ttqd.view.ProvinceActivity;
import com.tt.ttqd.view.QualificationVerifyActivity;
import com.tt.ttqd.view.VerifyInfoActivity;
import com.tt.ttqd.view.VerifyResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicBoolean;

import stub.api.ApiServer;

/**
 * Choosing a city, the two verification steps, the result page and the verification info,
 * through the real activities against the API stand-in. Submitting accounts are fresh ones.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    /**
     * The bytes written into each picture file the tests pick.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Gives each test its own temporary directory, removed after the test, for the files pick
     * creates.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aProvinceThenACityIsReturnedToTheCaller() {
        // Logs in first, because the server answers province/list and city/list only with a
        // session token.
        TestSupport.loginAs("13800000001");
        ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
        RecyclerView provinces = province.findViewById(R.id.province_recycler_view);
        // Six is the number of provinces the test expects from the seeded list. The count is
        // reached only once the asynchronous reply has been bound to the adapter.
        TestSupport.waitUntil(() -> provinces.getAdapter().getItemCount() == 6);
        // row lays the list out first, since a RecyclerView that has not been measured and laid
        // out holds no view holders to click.
        row(provinces, 0).performClick();
        // Robolectric does not launch the started activity. The test reads the queued Intent and
        // builds CityActivity from it below, so whatever extras the row put on it reach the city
        // screen.
        Intent cityIntent = shadowOf(province).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), cityIntent.getComponent().getClassName());

        CityActivity city = Robolectric.buildActivity(CityActivity.class, cityIntent).setup().get();
        RecyclerView cities = city.findViewById(R.id.city_recycler_view);
        TestSupport.waitUntil(() -> cities.getAdapter().getItemCount() == 5);
        // Each city row is itself a TextView, hence the cast.
        assertEquals("深圳市", ((TextView) row(cities, 1)).getText().toString());
        row(cities, 1).performClick();
        // The city screen closes with RESULT_OK straight after the tap, with no confirm step.
        assertTrue(city.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(city).getResultCode());

        // Hands the city screen's result Intent back to the province screen by hand. The province
        // screen then closes and forwards the chosen City under extra_select_city.
        shadowOf(province).receiveResult(cityIntent, Activity.RESULT_OK, shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        City chosen = (City) shadowOf(province).getResultIntent().getSerializableExtra("extra_select_city");
        assertEquals("深圳市", chosen.getName());
    }

    @Test
    public void noProvincesShowTheErrorPageAndATapRetries() {
        TestSupport.loginAs("13800000001");
        // Kept so that both the retry and the finally block can restore the working server
        // address.
        String base = System.getProperty("tt.api.base");
        // Starting on port 0 binds a free port, and stopping at once leaves a base URL on which
        // nothing listens, so the app's calls fail to connect.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        System.setProperty("tt.api.base", gone.baseUrl());
        try {
            ProvinceActivity province = Robolectric.buildActivity(ProvinceActivity.class).setup().get();
            // find matches only shown views, so this waits until the empty-state text is actually
            // visible, not merely inflated.
            TestSupport.waitUntil(() -> find(province.getWindow().getDecorView(), "没有省份数据。") != null);
            // The connection failure is expected to show this toast as well as the empty-state
            // text.
            assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());

            // Restored before the tap so that the retry reaches the working server. The finally
            // block repeats it in case an earlier assertion throws.
            System.setProperty("tt.api.base", base);
            find(province.getWindow().getDecorView(), "没有省份数据。").performClick();
            RecyclerView provinces = province.findViewById(R.id.province_recycler_view);
            TestSupport.waitUntil(() -> provinces.getAdapter().getItemCount() == 6);
            // After a successful retry the empty-state text must no longer be shown.
            assertNull(find(province.getWindow().getDecorView(), "没有省份数据。"));
        } finally {
            System.setProperty("tt.api.base", base);
        }
    }

    @Test
    public void theIdCardStepUploadsThreePhotosAndBackCancels() throws IOException {
        TestSupport.loginAs("13712340441");
        // openIdCardStep waits for the user-info fill, so a late reply cannot overwrite the values
        // that fillIdCardStep types.
        IDCardVerifyActivity idCard = openIdCardStep();
        Intent next = fillIdCardStep(idCard);

        // Simulates the qualification step coming back with RESULT_CANCELED and no data. The
        // ID-card step is expected to toast verify_canceled and close.
        shadowOf(idCard).receiveResult(next, Activity.RESULT_CANCELED, null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.verify_canceled),
                ShadowToast.getTextOfLatestToast());
        assertTrue(idCard.isFinishing());
    }

    @Test
    public void theQualificationStepSubmitsAndTheAccountIsUnderReview() throws IOException {
        TestSupport.loginAs("13712340451");
        IDCardVerifyActivity idCard = openIdCardStep();
        Intent next = fillIdCardStep(idCard);

        // Built from the Intent the ID-card step started. This screen types only city,
        // organization and address, yet submitKyc requires fullname, card_num and card_photo1 to
        // card_photo3 in the same call, so those must travel on that Intent.
        QualificationVerifyActivity qualification =
                Robolectric.buildActivity(QualificationVerifyActivity.class, next).setup().get();
        ((EditText) qualification.findViewById(R.id.city)).setText("杭州市");
        ((EditText) qualification.findViewById(R.id.organization)).setText("杭州信贷服务");
        ((EditText) qualification.findViewById(R.id.address)).setText("杭州市西湖区1号");
        // Four more uploads. submitKyc takes card_photo4 to card_photo7 only when they are sent,
        // and rejects any photo name it never stored.
        pick(qualification, R.id.work_card);
        pick(qualification, R.id.license);
        pick(qualification, R.id.labor_contract);
        pick(qualification, R.id.logo_photo);
        qualification.findViewById(R.id.submit).performClick();
        // Submission runs asynchronously; the screen finishing is taken as the sign that the
        // server accepted it.
        TestSupport.waitUntil(qualification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(qualification).getResultCode());

        // With an OK result from the qualification step, the ID-card step is expected to open
        // VerifyResultActivity and close itself.
        shadowOf(idCard).receiveResult(next, Activity.RESULT_OK, null);
        assertEquals(VerifyResultActivity.class.getName(),
                shadowOf(idCard).getNextStartedActivity().getComponent().getClassName());
        assertTrue(idCard.isFinishing());

        VerifyInfoActivity info = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        // submitKyc sets advanced_kyc_status to 2, which setKycStatus documents as reviewing, so
        // the info page should show under_verified.
        TestSupport.waitUntil(() -> text(info, R.id.verify_status_text).equals(
                info.getString(R.string.under_verified)));
        // The name comes from the ID-card step, and the city and company from the qualification
        // step. submitKyc stored them as fullname, kyc_city and kyc_organization, and
        // customer/info returns the account's plain fields.
        assertEquals("张伟", text(info, R.id.realname));
        assertEquals("杭州市", text(info, R.id.city_name));
        assertEquals("杭州信贷服务", text(info, R.id.company_name));
    }

    @Test
    public void confirmClosesTheResultPage() {
        // Built without logging in; the test only checks that confirm closes the page.
        VerifyResultActivity result = Robolectric.buildActivity(VerifyResultActivity.class).setup().get();
        result.findViewById(R.id.confirm).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void aFailedVerificationShowsItsDataAndOffersToVerifyAgain() {
        // A seeded account that the test expects to show the failed state.
        TestSupport.loginAs("13800000003");
        VerifyInfoActivity info = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        TestSupport.waitUntil(() -> text(info, R.id.verify_status_text).equals(
                info.getString(R.string.verify_failed)));
        assertEquals("王强", text(info, R.id.realname));
        assertEquals("深圳市", text(info, R.id.city_name));

        // Looks the button up by its text. Verify again restarts at the ID-card step and closes
        // the info page.
        find(info.getWindow().getDecorView(), info.getString(R.string.verify_again)).performClick();
        assertEquals(IDCardVerifyActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void aNotVerifiedAccountIsOfferedToVerify() {
        // A seeded account expected to have no verification at all.
        TestSupport.loginAs("13800000000");
        VerifyInfoActivity info = Robolectric.buildActivity(VerifyInfoActivity.class).setup().get();
        TestSupport.waitUntil(() -> text(info, R.id.verify_status_text).equals(info.getString(R.string.not_verify)));

        find(info.getWindow().getDecorView(), "去认证").performClick();
        assertEquals(IDCardVerifyActivity.class.getName(),
                shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    /** 下一步 reports the first missing item in form order; a photo tap without permissions only asks. */
    @Test
    public void idCardStepChecksItsFieldsInOrder() throws IOException {
        // A number of its own, distinct from the other tests that submit, because uploads and
        // submissions change the account on the server.
        TestSupport.loginAs("13712340442");
        IDCardVerifyActivity idCard = openIdCardStep();
        // No permissions have been granted yet in this test, so the tap only requests them.
        // Robolectric records that request as a started Intent with this action.
        idCard.findViewById(R.id.idcard_front).performClick();
        TestSupport.idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(idCard).getNextStartedActivity().getAction());

        // The form is expected to be empty after the fill for this fresh account, so the name is
        // the first item missing. Each following line supplies the item just reported and expects
        // the next one in form order.
        nextStep(idCard, "请输入真实姓名");
        ((EditText) idCard.findViewById(R.id.realname)).setText("张伟");
        nextStep(idCard, "请输入身份证号码");
        ((EditText) idCard.findViewById(R.id.idcard_number)).setText("440301199001011234");
        nextStep(idCard, idCard.getString(R.string.upload_idcard_front_image));
        // pick grants the permissions, so from here on photo taps open the picker directly.
        pick(idCard, R.id.idcard_front);
        nextStep(idCard, idCard.getString(R.string.upload_idcard_back_image));
        pick(idCard, R.id.idcard_back);
        nextStep(idCard, idCard.getString(R.string.upload_idcard_hand_image));
        // The picker Intents were taken inside pick and the permission request was taken above. A
        // queued Intent here would therefore mean the qualification step opened while the in-hand
        // photo was still missing.
        assertNull(shadowOf(idCard).getNextStartedActivity());
    }

    /** Opens the ID-card step and waits until the user info has filled its form. */
    private IDCardVerifyActivity openIdCardStep() {
        // The user info is asked for in onCreate; the watcher is in place before any reply runs.
        ActivityController<IDCardVerifyActivity> controller =
                Robolectric.buildActivity(IDCardVerifyActivity.class).create();
        // Holding the activity after create but before start lets the watcher be attached while
        // the user-info reply is still pending.
        IDCardVerifyActivity idCard = controller.get();
        // Set by the first change to the name field, whatever the new text is, an empty one
        // included.
        AtomicBoolean filled = new AtomicBoolean();
        ((EditText) idCard.findViewById(R.id.realname)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filled.set(true);
            }
        });
        // The same lifecycle steps that setup runs after create.
        controller.start().postCreate(null).resume().visible();
        // Without this wait the reply could arrive after the test types and overwrite the name.
        TestSupport.waitUntil(filled::get);
        return idCard;
    }

    /** Fills the ID-card step of a fresh account and returns the Intent of the qualification step. */
    private Intent fillIdCardStep(IDCardVerifyActivity idCard) throws IOException {
        ((EditText) idCard.findViewById(R.id.realname)).setText("张伟");
        ((EditText) idCard.findViewById(R.id.idcard_number)).setText("440301199001011234");
        // Front, back and in-hand photos. The in-hand photo is the last item the order test shows
        // being checked before the step moves on.
        pick(idCard, R.id.idcard_front);
        pick(idCard, R.id.idcard_back);
        pick(idCard, R.id.idcard_hand);
        idCard.findViewById(R.id.next_step).performClick();
        // Lets the click's work on the main looper run before the started Intent is read.
        TestSupport.idle();
        Intent next = shadowOf(idCard).getNextStartedActivity();
        assertEquals(QualificationVerifyActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps a photo slot, picks a picture in the gallery stand-in and waits for its upload. */
    private void pick(Activity activity, int slot) throws IOException {
        // Granted on the application, so the permissions stay granted for the rest of the test and
        // the tap goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A new file for every pick, so each upload sends its own file from the test's temporary
        // folder.
        File picture = folder.newFile();
        Files.write(picture.toPath(), PNG);
        activity.findViewById(slot).performClick();
        TestSupport.idle();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // PictureSelector.resultIntent builds the picker's reply for this path, as if the user had
        // chosen the file in the gallery.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, PictureSelector.resultIntent(picture.getPath()));
        // The upload shows a dialog. Waiting until the latest dialog is hidden keeps the next step
        // from running before the server has stored the file, which submitKyc requires.
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Taps the next-step button and compares the latest toast. A tap that raised no new toast
     * would leave the previous one as latest, so consecutive expected texts have to differ.
     */
    private static void nextStep(IDCardVerifyActivity idCard, String expectedToast) {
        idCard.findViewById(R.id.next_step).performClick();
        TestSupport.idle();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static View row(RecyclerView list, int position) {
        // Measures the list at exactly 1080 by 1920 pixels and lays it out so that view holders
        // exist. A position outside the rows that fit in that area has no holder and gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown TextView with exactly this text under root, or null. */
    private static TextView find(View root, String text) {
        // A view counts only when its whole text equals the target and it and its ancestors are
        // visible, as isShown requires.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && root.isShown()) {
            return (TextView) root;
        }
        // Searches depth first in child order and returns the first match, so a later view with
        // the same text is never returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
