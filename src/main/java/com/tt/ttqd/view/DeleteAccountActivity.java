/*
 * Shows the account-deletion agreement page in a WebView and deletes the account only after the
 * user has ticked the agreement and confirmed a second dialog. initData shows a loading dialog and
 * starts the page load; the chrome client hides that dialog once progress reaches 100. A confirm
 * click while the box is unticked only shows a toast; a confirm click while it is ticked opens a
 * non-cancelable dialog whose confirm button asks the presenter to delete. The presenter reports
 * back through the IDeleteAccountView callbacks: success signs the user out, opens LoginActivity
 * and finishes the activities tracked by ActivityController.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.ActivityController;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.presenter.IDeleteAccountPresenter;
import com.tt.ttqd.presenter.impl.DeleteAccountPresenterImpl;
import com.tt.ttqd.utils.UserUtil;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IDeleteAccountView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

public class DeleteAccountActivity extends BaseActivity implements IDeleteAccountView {

    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.agreement_checkbox)
    ImageView mAgreementCheckboxIv;
    @BindView(R.id.confirm)
    TextView mConfirmTv;

    private IDeleteAccountPresenter mPresenter;

    /**
     * Starts false and is flipped by each checkbox tap; the confirm button checks it before
     * opening the deletion dialog.
     */
    private boolean isAgree = false;

    /**
     * Refers to the most recently built deletion dialog; a new one replaces it on each confirm
     * click.
     */
    private ApplicationDialog mDeleteAccountDialog;

    /**
     * Hides the loading dialog shown in initData when loading reaches 100 percent; if the page
     * never reaches 100, the loading dialog stays up.
     */
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if(newProgress == 100){
                hiddenDialog();
            }
        }
    };

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_delete_account);
    }

    @Override
    protected void initView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Caching is turned off, so the agreement page is fetched from the network on every load.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebChromeClient(webChromeClient);

        // Every link followed inside the page is loaded in this same WebView; returning true stops
        // the system from passing it to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter receives this activity as its view and reports results through
        // onDeleteAccountSuccess, showError and onTokenInvalid.
        mPresenter = new DeleteAccountPresenterImpl(this);
        // The loading dialog is shown before loadUrl, so it is already up when the chrome client
        // reports progress.
        showDialog();
        mWebView.loadUrl("https://app.example/app/pages/logout/logout.html");
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("注销协议")
                .builder();
    }

    @Override
    protected void onDestroy() {
        // The chrome client is detached and loading stopped before destroy, so later progress
        // updates no longer reach this activity; super.onDestroy() runs last.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.agreement_checkbox, R.id.confirm})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.confirm:
                if(!isAgree){
                    showError("同意注销协议");
                    return;
                }
                buildDeleteAccountDialog();
                break;
            case R.id.agreement_checkbox:
                // Each tap flips the flag and swaps both drawables to match; for example, the
                // first tap sets isAgree true and shows the checked icon and the confirm
                // background.
                isAgree = !isAgree;
                if(isAgree){
                    mAgreementCheckboxIv.setImageResource(R.drawable.icon_login_checkbox_checked);
                    mConfirmTv.setBackgroundResource(R.drawable.main_confirm_button_back);
                }else{
                    mAgreementCheckboxIv.setImageResource(R.drawable.icon_login_checkbox_normal);
                    mConfirmTv.setBackgroundResource(R.drawable.home_have_sesame_back);
                }
                break;
        }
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
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void showError(String errorText) {
        ToastUtil.showToast(this, errorText);
    }

    @Override
    public void onDeleteAccountSuccess() {
        ToastUtil.showToast(this, "注销成功");
        UserUtil.userSignOut();
        startActivity(LoginActivity.class);
        ActivityController.finishAll();
    }

    private void deleteAccount(){
        mPresenter.deleteAccount();
    }

    private void buildDeleteAccountDialog(){
        // A new dialog view is inflated on every call; the dialog cannot be cancelled from
        // outside, so only the ignore and confirm buttons close it.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);
        TextView tipTextTv = view.findViewById(R.id.tip_text);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);
        tipTextTv.setText("账号注销后，账号相关的数据都会被清除，确定注销？");
        tipTextTv.setTextSize(14);
        confirmTv.setTextColor(getResources().getColor(R.color.colorPrimary));
        ignoreTv.setOnClickListener((v)->{
            if(mDeleteAccountDialog != null && mDeleteAccountDialog.isShowing()){
                mDeleteAccountDialog.dismiss();
            }
        });
        // Confirm closes the dialog and then asks the presenter to delete the account; ignore only
        // closes it.
        confirmTv.setOnClickListener((v)->{
            if(mDeleteAccountDialog != null && mDeleteAccountDialog.isShowing()){
                mDeleteAccountDialog.dismiss();
            }
            deleteAccount();
        });
        mDeleteAccountDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int)DisplayUtil.dp2px(270), LinearLayout.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
