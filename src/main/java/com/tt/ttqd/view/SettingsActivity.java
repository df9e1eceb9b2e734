/*
 * Shows how much cache the app holds and lets the user clear it, with the work done by a settings
 * presenter. initData creates the presenter and asks for the size at once, and the reply comes
 * back through onGetCacheSizeSuccess. A tap on the clear row calls clearCache. Once clearing
 * finishes, the presenter calls onClearCacheSuccess.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.ttqd.R;
import com.tt.ttqd.presenter.ISettingPresenter;
import com.tt.ttqd.presenter.impl.SettingPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

/**
 * 设置：缓存大小与清除缓存
 */
public class SettingsActivity extends BaseActivity {

    private ISettingPresenter mPresenter;
    @BindView(R.id.cache_size) TextView mCacheSizeTv;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_settings);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // Created in initData, which BaseActivity runs after binding, so mCacheSizeTv is set
        // before any reply can arrive.
        mPresenter = new SettingPresenterImpl(this);
        mPresenter.selectCacheSize();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("设置")
                .builder();
    }

    /**
     * Only one id is bound, so the switch has a single case and other ids are ignored.
     */
    @OnClick({R.id.clear_cache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_cache:
                mPresenter.clearCache();
                break;
        }
    }

    public void showDialog() {
        LoadingDialog.build(this);
    }

    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    public void onGetCacheSizeSuccess(String size) {
        // The reply may arrive after unbind has set the field to null.
        if (mCacheSizeTv != null) mCacheSizeTv.setText(size);
    }

    public void onClearCacheSuccess() {
        //清除后重新计算缓存大小，并关闭清除时打开的加载框
        hiddenDialog();
        mPresenter.selectCacheSize();
    }
}
