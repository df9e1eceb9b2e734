/*
 * Shows a web page in a WebView, with a loading dialog opened in initData and closed when the page
 * reports 100% progress. Navigation is intercepted. The recharge URL opens the native recharge
 * screen only when the stored verification status is 1; otherwise it shows an error toast. Every
 * other URL is loaded back into the same WebView. A spacer view at the top takes the status bar's
 * height on KITKAT and later.
 */
package com.tt.ttqd.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.base.BaseFragment;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.iview.IBaseView;

public class WelfareFragment extends BaseFragment implements IBaseView {

    @BindView(R.id.station_view)
    View mStationV;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_welfare, container, false);
    }

    @Override
    protected void initView() {
        // From API 19 on, the spacer is sized to the status bar height; on older versions it is
        // hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getStatusBarHeight());
            mStationV.setLayoutParams(params);
            mStationV.setVisibility(View.VISIBLE);
        } else {
            mStationV.setVisibility(View.GONE);
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches from the network on every load instead of reading the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never handles a navigation on its own.
                if (TextUtils.equals("sdk://recharge",url)){
                    // Any verification status other than 1 blocks recharge and shows the message.
                    if (SPreferencesUtil.getInstance().getVerifyStatus() != 1) {
                        showError("认证通过后才能充值");
                        return true;
                    }

                    startActivity(RechargeActivity.class);
                    return true;
                }

                // Other URLs are loaded here explicitly, which keeps them inside this WebView.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        showDialog();

        // The stored token is added to the page URL as a query parameter.
        mWebView.loadUrl("https://app.example/app/pages/welfare/welfare.html?token="+ SPreferencesUtil.getInstance().getToken());
    }

    private final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The dialog closes only at exactly 100, so a load that never finishes leaves it
            // showing.
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(getActivity(),msg);
    }
}
