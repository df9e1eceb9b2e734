/*
 * Phone-number login screen: it checks a mobile number and a six-character code, asks the
 * presenter to send the code or log in, and reacts through the ILoginView callbacks. A successful
 * login runs as a chain. The returned token, user id and mobile are saved to preferences, and the
 * user record is then fetched by the stored id. A locked account stops there; otherwise the
 * verification status and city are saved and device permissions are requested. Once permissions
 * are settled, device-token registration is tried and the user goes to MainActivity with the
 * tracked activities finished. A countdown keeps the send-code button disabled between requests.
 */
package com.tt.ttqd.view;

import android.Manifest;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.utils.ActivityController;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.LoginInfo;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.presenter.ILoginPresenter;
import com.tt.ttqd.presenter.impl.LoginPresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.utils.UmengUtils;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.iview.ILoginView;
import com.umeng.message.IUmengRegisterCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements ILoginView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_PERMISSIONS = 1;

    private ILoginPresenter mPresenter;
    /**
     * Countdown for the send-code button; it is created in initData and cancelled in onDestroy, so
     * onDestroy relies on initData having run.
     */
    private TimeCount mTime;
    @BindView(R.id.telephone)
    EditText mTelephoneEt;
    @BindView(R.id.get_code)
    TextView mGetCodeTv;
    @BindView(R.id.auth_code)
    EditText mAuthCodeEt;
    @BindView(R.id.agreement_checkbox)
    ImageView mAgreementCheckboxIv;


    /**
     * Toggled by the agreement checkbox; login refuses to go on while it is false, and each new
     * instance starts unchecked.
     */
    private boolean isAgreeAgreement = false;

    /**
     * getPermissions goes on to registration only when both are held; if either is missing, the
     * pair is requested.
     */
    private final String[] mPerms = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        Log.e("fsw--", "deviceToken = " + Constant.deviceToken);
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // 60000 ms in total with a tick every 1000 ms, so the label counts down in whole seconds
        // before onFinish re-enables the button.
        mTime = new TimeCount(60000, 1000);
        // The presenter is given this activity, which implements the ILoginView callbacks below.
        mPresenter = new LoginPresenterImpl(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from touching mGetCodeTv after the activity is gone.
        mTime.cancel();
        super.onDestroy();
    }


    @OnClick({R.id.get_code, R.id.login, R.id.agreement_1, R.id.agreement_2, R.id.agreement_3, R.id.agreement_checkbox})
    public void onClick(View view) {
        // All six bound views route here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.get_code:
                getCode();
                break;
            case R.id.login:
                login();
                break;
            case R.id.agreement_checkbox:
                // Each tap flips the flag and swaps the checkbox image to match, so the flag and
                // the image stay in step.
                isAgreeAgreement = !isAgreeAgreement;
                if (isAgreeAgreement) {
                    mAgreementCheckboxIv.setImageResource(R.drawable.icon_login_checkbox_checked);
                } else {
                    mAgreementCheckboxIv.setImageResource(R.drawable.icon_login_checkbox_normal);
                }
                break;
            case R.id.agreement_1:
                // Each agreement link opens WebViewActivity with its own fixed title and page
                // address.
                WebViewActivity.goIntent(this, "隐私协议", "https://app.example/app/pages/agreement/privacy-agreement.html");
                break;
            case R.id.agreement_2:
                WebViewActivity.goIntent(this, "用户服务协议", "https://app.example/app/pages/user-serice-agreement/user-service-agreement.html");
                break;
            case R.id.agreement_3:
                WebViewActivity.goIntent(this, "客户经理公约", "https://app.example/app/pages/agreement/convention-on-credit-managers.html");
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions then calls onPermissionsGranted or onPermissionsDenied, and it
        // re-invokes getPermissions when every permission asked for under this code was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Nothing is done here, because a full grant is handled by EasyPermissions re-invoking
     * getPermissions.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        //权限申请成功的回调
    }

    /**
     * A refusal still completes the login: the user goes to MainActivity without device-token
     * registration.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        //权限申请失败的回调
        jumpPage();
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onGetAuthCodeSuccess() {
        // Reuses showError to toast a success notice, then greys and disables the button and
        // starts the countdown; TimeCount.onFinish restores the button.
        showError("验证码已发送");
        mGetCodeTv.setTextColor(getResources().getColor(R.color.textColor666));
        mGetCodeTv.setBackgroundResource(R.drawable.login_input_back);
        mGetCodeTv.setEnabled(false);
        mTime.start();
    }

    @Override
    public void onLoginSuccess(LoginInfo loginInfo) {
        // The uid must be stored before selectUserinfo, which reads it back from preferences
        // rather than from loginInfo.
        SPreferencesUtil.getInstance().setToken(loginInfo.getJwt());
        SPreferencesUtil.getInstance().setUid(loginInfo.getUser_id());
        SPreferencesUtil.getInstance().setTelephone(loginInfo.getMobile());
        selectUserinfo();
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // A status of 0 stops the chain: the user sees the locked-account message and stays on
        // this screen, with no permission request and no navigation.
        if (userinfo.getStatus() == 0) {
            showError("您的账号已锁定");
        } else {
            SPreferencesUtil.getInstance().setVerifyStatus(userinfo.getAdvanced_kyc_status());
            SPreferencesUtil.getInstance().setVerifyCity(userinfo.getKyc_city());
            // Only an account whose status is not 0 reaches the permission step, which leads on to
            // MainActivity.
            getPermissions();
        }
    }


    private void getCode() {
        // Checks run in order and stop at the first failure. An empty field shows its own hint as
        // the message, then the length must be exactly 11 characters; the characters themselves
        // are not checked.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showError(mTelephoneEt.getHint().toString());
            return;
        }
        if (mTelephoneEt.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }
        // The number is sent with type set to the string "1".
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mTelephoneEt.getText().toString());
        map.put("type", "1");
        mPresenter.getCode(map);
    }

    private void login() {
        // These are the same phone checks as getCode. After them the code must be exactly 6
        // characters and the agreement flag must be set; for example, a 5-character code stops the
        // login before the agreement is looked at.
        if (TextUtils.isEmpty(mTelephoneEt.getText())) {
            showError(mTelephoneEt.getHint().toString());
            return;
        }
        if (mTelephoneEt.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }
        if (TextUtils.isEmpty(mAuthCodeEt.getText())) {
            showError(mAuthCodeEt.getHint().toString());
            return;
        }
        if (mAuthCodeEt.getText().length() != 6) {
            showError("请输入正确的验证码");
            return;
        }
        if (!isAgreeAgreement) {
            showError("阅读并同意《用户隐私协议》");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("account", mTelephoneEt.getText().toString());
        map.put("vcode", mAuthCodeEt.getText().toString());
        // Sends whatever device token Constant holds at this moment; getPermissions replaces it
        // after a successful registration, and that happens later in the chain.
        map.put("device_token", Constant.deviceToken);
        map.put("type", "1");
        mPresenter.login(map);
    }

    /**
     * 获取个人信息
     */
    private void selectUserinfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("user_id", SPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(map);
    }


    /**
     * EasyPermissions re-runs this once both permissions in mPerms are granted under
     * REQUEST_CODE_PERMISSIONS; a refusal goes to onPermissionsDenied instead.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSIONS)
    private void getPermissions() {
        if (EasyPermissions.hasPermissions(this, mPerms)) {
            // Already have permission, do the thing
            UmengUtils.initUmeng(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    // The new token is stored in Constant before bindDeviceToken is called.
                    // Navigation is posted with runOnUiThread so that it runs on the main thread
                    // whichever thread delivers this callback.
                    Constant.deviceToken = deviceToken;
                    mPresenter.bindDeviceToken();
                    runOnUiThread(() -> {
                        jumpPage();
                    });
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    // A registration failure is not shown to the user, and the login still
                    // proceeds to MainActivity.
                    runOnUiThread(() -> {
                        jumpPage();
                    });
                }
            });

        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(
                    this,
                    "为了您能够更好的使用我们的产品，我们须获取您设备的一些必要权限!",
                    REQUEST_CODE_PERMISSIONS,
                    mPerms);
        }
    }

    private void jumpPage() {
        // MainActivity is started before ActivityController.finishAll closes the activities it
        // tracks.
        startActivity(MainActivity.class);
        ActivityController.finishAll();
    }

    /**
     * An inner class, so it can reach mGetCodeTv and the resources of the enclosing activity.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总进度时间 进度改变间隔时间
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows the whole seconds left, truncated: 45300 ms remaining shows 45, formatted into
            // the timer_cutdown string.
            mGetCodeTv.setText(String.format(getResources().getString(R.string.timer_cutdown), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Reverses onGetAuthCodeSuccess: the original label, enabled again, white text and the
            // button background.
            mGetCodeTv.setText(R.string.get_authcode);
            mGetCodeTv.setEnabled(true);
            mGetCodeTv.setTextColor(getResources().getColor(R.color.white));
            mGetCodeTv.setBackgroundResource(R.drawable.get_code_button_back);
        }
    }

}
