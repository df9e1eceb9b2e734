/*
 * Acts as the launch gate: on first run it shows a consent dialog that cannot be cancelled, and
 * after agreement it moves on to the main or login screen after a 1.5-second delay. A user who has
 * already agreed and is logged in is first asked for storage and phone-state permissions. Once
 * those are held, push registration runs through UmengUtils, and its callback triggers the delayed
 * jump whether registration succeeds or fails. If a permission is denied, registration is skipped
 * and the jump happens directly. The pending jump is kept in mHandler and mRunnable so that
 * onDestroy can cancel it.
 */
package com.tt.ttqd.view;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.DisplayUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.utils.UmengUtils;
import com.tt.ttqd.utils.UserUtil;
import com.tt.ttqd.view.base.BaseActivity;
import com.umeng.message.IUmengRegisterCallback;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WelcomeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSIONS = 11;
    /**
     * Set only by jumpPage and null before that, which is why onDestroy checks mHandler first.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private final String[] mPerms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private ApplicationDialog mTipDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // Consent is checked before login, so a logged-in user who has not agreed still sees the
        // dialog; its confirm button calls jumpPage directly, skipping the permission request.
        if (!SPreferencesUtil.getInstance().isAgree()) {
            buildTipDialog();
        } else {
            if (UserUtil.isLogin()) {
                getPermissions();
            } else {
                jumpPage();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops a destroyed activity from starting the next screen when the
        // delay runs out.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs methods annotated with this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // A denial still moves on, but with no push registration and no new device token.
        jumpPage();
    }

    /**
     * Runs from initData and again through the annotation once every requested permission is
     * granted; on that second call hasPermissions is true and registration starts.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSIONS)
    private void getPermissions() {
        if (EasyPermissions.hasPermissions(this, mPerms)) {

            UmengUtils.initUmeng(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String deviceToken) {
                    // Kept in a static field for use elsewhere; the failure path leaves its
                    // previous value unchanged.
                    Constant.deviceToken = deviceToken;

                    // Posting to the UI thread means the new Handler in jumpPage is bound to the
                    // main looper, even if the callback arrives on another thread.
                    runOnUiThread(() -> jumpPage());
                }

                @Override
                public void onFailure(String errorCode, String errorMessage) {
                    runOnUiThread(() -> jumpPage());
                }
            });

        } else {
            EasyPermissions.requestPermissions(this, "为了您能够更好的使用我们的产品，我们须获取您设备的一些必要权限!", REQUEST_CODE_PERMISSIONS, mPerms);
        }
    }

    /**
     * Each call creates a new Handler and Runnable and replaces the fields, so onDestroy cancels
     * the jump scheduled most recently.
     */
    private void jumpPage() {
        mHandler = new Handler();
        mRunnable = () -> {
            // Login is checked when the delay ends, not when the jump is scheduled.
            if (UserUtil.isLogin()) {
                startActivity(MainActivity.class);
            } else {
                startActivity(LoginActivity.class);
            }
            finish();
        };
        // Delay of 1500 ms.
        mHandler.postDelayed(mRunnable, 1500);

    }

    private void buildTipDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_main_tip, null);

        view.findViewById(R.id.agreement_1).setOnClickListener(v -> {
            WebViewActivity.goIntent(this, "隐私协议", "https://app.example/app/pages/agreement/privacy-agreement.html");
        });
        view.findViewById(R.id.agreement_2).setOnClickListener(v -> {
            WebViewActivity.goIntent(this, "用户服务协议", "https://app.example/app/pages/user-serice-agreement/user-service-agreement.html");
        });
        view.findViewById(R.id.agreement_3).setOnClickListener(v -> {
            WebViewActivity.goIntent(this, "客户经理公约", "https://app.example/app/pages/agreement/convention-on-credit-managers.html");
        });
        // Declining closes the activity without saving agreement, so the dialog appears again on
        // the next launch.
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            mTipDialog.dismiss();
            finish();
        });
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            mTipDialog.dismiss();
            // Agreement is saved before the jump so later launches skip the dialog.
            SPreferencesUtil.getInstance().setAgree(true);
            jumpPage();
        });

        // Not cancelable, so the back key cannot dismiss it without a choice; the width is 270dp
        // converted to pixels and the height wraps the content.
        mTipDialog = new ApplicationDialog.Builder(WelcomeActivity.this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
