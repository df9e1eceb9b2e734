/*
 * Hosts four tab fragments under a bottom navigation bar and shows one at a time by hiding the
 * rest. It also runs startup requests through its presenter. Tabs switch from the bar's listener
 * and from an EventBus string event. showFragment tracks the visible index and tags each fragment
 * "tab"+index so initView can recover the fragments after recreation. At start it registers with
 * EventBus, asks for the unread message count, checks for an app update and starts location once
 * permissions are held; the count and location results are posted on EventBus.
 */
package com.tt.ttqd.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.king.app.updater.AppUpdater;
import com.tt.base.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.AppUpdateInfo;
import com.tt.ttqd.bean.UnreadMessageCount;
import com.tt.ttqd.constant.Constant;
import com.tt.ttqd.presenter.IMainPresenter;
import com.tt.ttqd.presenter.impl.MainPresenterImpl;
import com.tt.ttqd.utils.LocationUtils;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IMainView;
import com.tt.ttqd.view.widget.bottomNavi.BottomNavigationBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements IMainView {

    private static final int REQUEST_CODE_PERMISSION = 11;
    @BindView(R.id.bottom_navigation)
    BottomNavigationBar mBottomNavigationBar;

    private final List<Fragment> mFragments = new ArrayList<>();
    /**
     * -1 means no tab has been shown yet; while it holds that value, showFragment does not hide a
     * former tab.
     */
    private int mCurrentIndex = -1;

    private IMainPresenter mPresenter;

    private final String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ImmersionBar.with(this)
                .init();
    }

    @Override
    protected void initView() {

        // List order gives the tab positions 0 to 3 used by the bar, by showFragment and by the
        // "tab"+index tags.
        mFragments.add(new HomeFragment());
        mFragments.add(new CustomerFragment());
        mFragments.add(new WelfareFragment());
        mFragments.add(new MineFragment());
        // After a restore the fragment manager has brought back the tabs added before. They are
        // taken again by tag and hidden, so no tab is added twice and showFragment shows one.
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (restored != null) {
                mFragments.set(i, restored);
                // commitNow applies the hide at once, before showFragment(0) opens its own
                // transaction.
                getSupportFragmentManager().beginTransaction().hide(restored).commitNow();
            }
        }

        // Each click on the bar switches to the fragment at that position.
        mBottomNavigationBar.setOnBottomNavigationClickListener(position -> {
            showFragment(position);
            return true;
        });

        // The bar's checked item and the shown fragment are set separately, so both calls are
        // needed to start on tab 0.
        mBottomNavigationBar.setChecked(0);

        showFragment(0);

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; because the subscriber is sticky, event()
        // also gets the last String posted sticky before registration.
        EventBus.getDefault().register(this);
        mPresenter = new MainPresenterImpl(this);
        selectUnreadMessageCount();
        appUpdateCheck();
        startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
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
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetUnreadMessageCountSuccess(UnreadMessageCount unreadMessageCount) {
        // The count is only passed on as an EventBus event, for whatever subscribes to that type.
        EventBus.getDefault().post(unreadMessageCount);
    }

    @Override
    public void onGetUpdateInfoSuccess(AppUpdateInfo appUpdateInfo) {
        // Any nonzero is_update shows the dialog. When force_update is nonzero, back and outside
        // touches cannot dismiss it, and its only button is the upgrade one.
        if (appUpdateInfo.getIs_update() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("应用升级");
            builder.setMessage(appUpdateInfo.getUpdate_description());
            builder.setCancelable(appUpdateInfo.getForce_update() == 0);
            builder.setPositiveButton("升级", (dialog, which) -> {
                    dialog.dismiss();
                    // The download is handed to AppUpdater with the APK address from the response.
                    new AppUpdater.Builder()
                            .serUrl(appUpdateInfo.getApk_url())
                            .build(this)
                            .start();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void selectUnreadMessageCount() {
        mPresenter.selectUnreadMessageCount();
    }

    private void appUpdateCheck() {
        mPresenter.appUpdateCheck();
    }

    /**
     * 接收event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String event) {
        // TextUtils.equals accepts a null event, and any other string is ignored.
        if (TextUtils.equals("event_refresh_message_unread_count", event)) {
            selectUnreadMessageCount();
        } else if (TextUtils.equals("event_show_welfare", event)) {
            // Index 2 is the WelfareFragment added third in initView; the bar is checked here too,
            // because no tap on it is involved.
            mBottomNavigationBar.setChecked(2);
            showFragment(2);
        }
    }

    @SuppressLint("CommitTransaction")
    private void showFragment(int index) {

        // Choosing the tab that is already visible does nothing.
        if (mCurrentIndex == index) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        Fragment fragment = mFragments.get(index);
        Fragment formerFragment = null;
        if (mCurrentIndex != -1) {
            formerFragment = mFragments.get(mCurrentIndex);
        }

        // Example: going from tab 0 to a never-shown tab 2 adds tab 2 to frame_layout under the
        // tag "tab2" and hides tab 0 in the same transaction.
        if (fragment.isAdded()) {
            if (formerFragment != null) {
                ft.hide(formerFragment);
            }
            ft.show(fragment);
        } else {
            ft.add(R.id.frame_layout, fragment, "tab" + index);
            if (formerFragment != null) {
                ft.hide(formerFragment);
            }
        }
        ft.show(fragment);

        // Commits even after the state is saved, accepting that this switch may be lost on
        // restore.
        ft.commitAllowingStateLoss();

        // Updated after the commit so that the next call knows which fragment to hide.
        mCurrentIndex = index;

    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void startLocation() {
        // With permission, each location result stores the city in Constant.currentCity and posts
        // "event_refresh_location". Without it, a request is made, and the annotation re-runs this
        // method once both permissions are granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            LocationUtils.initLocation(this, aMapLocation -> {
                Log.e("fsw--", "定位结果" + aMapLocation.getCity());
                Constant.currentCity = aMapLocation.getCity();
                EventBus.getDefault().post("event_refresh_location");
            });
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "为了方便您能正常使用，需要获取定位权限", REQUEST_CODE_PERMISSION, perms);
        }
    }
}
