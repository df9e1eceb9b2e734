/*
 * Shows a web page passed in through intent extras. goIntent packs a title, a URL and a share
 * flag, and initData reads them back, shows a loading dialog and starts the load; the chrome
 * client hides that dialog when progress reaches 100. Back in the navigation bar and the hardware
 * back key first step back through the page history and close the screen only when none is left.
 * When the share flag is set, a bottom dialog offers four share targets, each passing the current
 * URL and title to ShareUtils.
 */
package com.tt.ttqd.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.utils.ShareUtils;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.iview.IWebViewView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

public class WebViewActivity extends BaseActivity implements IWebViewView {

    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * These keys are shared by goIntent and initData, so both sides must use the same constants.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_SHOW_SHARE = "extra_show_share";

    private String url;
    private String title;
    private boolean isShowShare = false;
    /**
     * A new dialog is assigned on each share-menu tap, and the option handlers dismiss whichever
     * instance is current.
     */
    private ApplicationDialog mShareDialog;

    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only completion hides the dialog shown before loading; intermediate progress values
            // leave it up.
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    /**
     * Receives the outcome of the shareToQQ and shareToQQZone calls and reports each one as a
     * short toast.
     */
    private IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            showError("已分享");
        }

        @Override
        public void onError(UiError error) {
            showError("分享错误");
        }

        @Override
        public void onCancel() {
            showError("分享取消");
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        isShowShare = getIntent().getBooleanExtra(EXTRA_SHOW_SHARE, false);
        // A null or empty URL closes the screen before any load, and the return keeps loadUrl from
        // running with it.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }
        // A null title falls back to the URL, so goIntent(ctx, null, u) shows u in the bar, while
        // an empty string is kept as is.
        if (title == null) {
            title = url;
        }
        // The dialog is shown before loadUrl so that it covers the load until the chrome client
        // reports 100.
        showDialog();
        mWebView.loadUrl(url);
    }

    @Override
    protected void initTitle() {
        NavigationBar.Builder builder = new NavigationBar.Builder(this);
        builder.setTitle(title);
        // Back in the bar steps through the page history before finishing, matching onKeyDown.
        builder.setNavigationClickListener(view -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
        // The share menu and the title read fields set in initData, so initData must run before
        // initTitle for them to apply.
        if (isShowShare) {
            builder.setMenuText(R.string.share);
            builder.setMenuTextColor(getResources().getColor(R.color.haveMicrofinanceTextColor));
            builder.setMenuClickListener(view -> buildShareDialog());
        }
        builder.builder();
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes every load go to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only when there is history; otherwise the default handling closes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The chrome client is removed before stopping and destroying the view, so no progress
        // callback reaches the activity during teardown; super.onDestroy runs last.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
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
        ToastUtil.showToast(WebViewActivity.this, msg);
    }

    private void buildShareDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_share_material, null);
        dialogView.findViewById(R.id.cancel).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
        });
        // last argument: 0 shares to a WeChat chat, 1 to WeChat Moments
        dialogView.findViewById(R.id.wechat_friend).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            ShareUtils.shareWebpageUrl2Wechat(this, url, title,"海量有单，开单超人一步！",
                    0);
        });
        dialogView.findViewById(R.id.wechat_circle).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            ShareUtils.shareWebpageUrl2Wechat(this, url, title,"海量有单，开单超人一步！",
                    1);
        });
        // The two shareTo calls report back through iUiListener, while the shareWebpageUrl2Wechat
        // calls take no listener and so raise no toast here.
        dialogView.findViewById(R.id.qq_friend).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            ShareUtils.shareToQQ(this, url, title,"海量有单，开单超人一步！",
                    iUiListener);
        });
        dialogView.findViewById(R.id.qq_qzone).setOnClickListener(view -> {
            if (mShareDialog != null && mShareDialog.isShowing()) {
                mShareDialog.dismiss();
            }
            ShareUtils.shareToQQZone(this, url, title,"海量有单，开单超人一步！",
                    iUiListener);
        });
        // The dialog can be cancelled, slides in from the bottom at full width and wrapped height,
        // and show() returns the instance the handlers above dismiss.
        mShareDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(dialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    /**
     * This overload always hides the share menu.
     */
    public static void goIntent(Context context, String title, String url) {
        goIntent(context, title, url, false);
    }

    public static void goIntent(Context context, String title, String url, boolean isShowShare) {
        // The extras use the same keys initData reads; a null title is allowed here and is later
        // replaced by the URL.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_SHARE, isShowShare);
        context.startActivity(intent);
    }
}
