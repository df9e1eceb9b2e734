/*
 * Drives LoginActivity under Robolectric against a local ApiServer that setUp starts for each
 * test. The tests type into the screen's fields and click its buttons, then read the latest toast,
 * the next started activity and the values saved in SPreferencesUtil. Each click is followed by
 * TestSupport.idle, so queued main-looper work runs before the checks. Replies that come back over
 * the network are awaited with waitForToast. The SMS code the app asked for is read back from the
 * server with smsCode, so a login test must request a code before it can type one.
 */
package com.tt.ttqd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.tt.ttqd.presenter.impl.LoginPresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.LoginActivity;
import com.tt.ttqd.view.MainActivity;
import com.tt.ttqd.view.VerifyInfoActivity;
import com.tt.ttqd.view.WebViewActivity;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.api.ApiServer;

/** SMS login, signing out on an invalid token, and the reply branches the presenters share. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ApiServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The phone-state and storage permissions are granted before the activity is built, so its
        // setup already runs with them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login = Robolectric.setupActivity(LoginActivity.class);
    }

    /**
     * Clicks a view of the login screen and then idles the looper, so listeners and posted work
     * have run before the caller asserts; replies from the server may still need waitForToast.
     */
    private void click(int id) {
        login.findViewById(id).performClick();
        TestSupport.idle();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Polls until the newest toast has exactly this text; it is used for toasts that follow a
     * server reply rather than the click itself.
     */
    private void waitForToast(String text) {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aCodeIsSentOnlyToAnElevenDigitNumber() {
        // The first two clicks are refused before any request, first for an empty field and then
        // for a ten-digit number, so each toast is read right after the click with no wait.
        click(R.id.get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.telephone, "1380000000");
        click(R.id.get_code);
        assertEquals("请检查手机号格式是否正确", ShadowToast.getTextOfLatestToast());
        type(R.id.telephone, "13911112222");
        click(R.id.get_code);
        waitForToast("验证码已发送");
        // Once a code is sent the button is disabled, and the server holds a six-character code
        // for that number.
        assertFalse(login.findViewById(R.id.get_code).isEnabled());
        assertEquals(6, server.smsCode("13911112222").length());
    }

    @Test
    public void theRightCodeWithTheAgreementOpensMain() {
        type(R.id.telephone, "13800000002");
        click(R.id.get_code);
        waitForToast("验证码已发送");
        String code = server.smsCode("13800000002");
        // The wrong code can never equal the sent one: if the sent code is 000000 the typed code
        // is 111111, otherwise it is 000000.
        type(R.id.auth_code, code.equals("000000") ? "111111" : "000000");
        click(R.id.login);
        // Without the agreement box ticked, login is refused on the screen itself and the toast is
        // there at once.
        assertEquals("阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        click(R.id.agreement_checkbox);
        click(R.id.login);
        // With the box ticked, the wrong code reaches the server and comes back as a refusal
        // toast, leaving the screen open for the retry below.
        waitForToast("验证码未发送或已过期");

        type(R.id.auth_code, code);
        click(R.id.login);
        // Success shows up as a started activity; peekNextStartedActivity polls without consuming
        // it, so getNextStartedActivity below still returns it.
        TestSupport.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Login also stores the account's verify status, 2 for this account, and its telephone in
        // SPreferencesUtil.
        assertEquals(2, SPreferencesUtil.getInstance().getVerifyStatus());
        assertEquals("13800000002", SPreferencesUtil.getInstance().getTelephone());
    }

    @Test
    public void theAgreementsOpenTheirPages() {
        click(R.id.agreement_2);
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The started intent is fed to a new WebViewActivity, so the URL it loads into its WebView
        // can be checked.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        assertEquals("https://app.example/app/pages/user-serice-agreement/user-service-agreement.html",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void aLockedAccountStaysOnLogin() {
        type(R.id.telephone, "13800000004");
        click(R.id.get_code);
        waitForToast("验证码已发送");
        type(R.id.auth_code, server.smsCode("13800000004"));
        click(R.id.agreement_checkbox);
        click(R.id.login);
        // This account's login reply is a lock toast, and the screen stays open instead of
        // finishing.
        waitForToast("您的账号已锁定");
        assertFalse(login.isFinishing());
    }

    @Test
    public void repliesTheScreensShare() {
        // The presenter is called directly with an empty parameter map, which the server refuses
        // with a missing-parameter toast.
        LoginPresenterImpl presenter = new LoginPresenterImpl(login);
        presenter.getCode(new HashMap<>());
        waitForToast("缺少访问参数");

        // With a token the server does not know, selectUserinfo comes back with the token-failure
        // toast.
        SPreferencesUtil.getInstance().setToken("not-a-token");
        presenter.selectUserinfo(new HashMap<>());
        waitForToast("token验证失败、过期");

        // Opening VerifyInfoActivity with that token brings up a sign-out tip dialog; the wait
        // also requires tip_text, so no other dialog is taken for it.
        VerifyInfoActivity screen = Robolectric.setupActivity(VerifyInfoActivity.class);
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip_text) != null);
        Dialog signOut = ShadowDialog.getLatestDialog();
        // Confirming clears the stored token to an empty string, starts LoginActivity from the
        // application and finishes the screen.
        signOut.findViewById(R.id.confirm).performClick();
        assertEquals("", SPreferencesUtil.getInstance().getToken());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // Pointing tt.api.base at port 9 on the loopback address makes the code request fail to
        // connect, which surfaces as the network-error toast; finally puts the old value back even
        // when the wait fails.
        String base = System.getProperty("tt.api.base");
        System.setProperty("tt.api.base", "http://127.0.0.1:9");
        try {
            type(R.id.telephone, "13800000001");
            click(R.id.get_code);
            waitForToast("网络错误");
        } finally {
            System.setProperty("tt.api.base", base);
        }
    }
}
