/*
 * Shows the signed-in user's identity verification details. On data init it asks a presenter for
 * the user record keyed by the stored user id, and the presenter answers through the
 * IVerifyInfoView callbacks: loading dialog on or off, error toast, forced sign-out, or the record
 * itself. A delivered record is kept in mUserinfo, and fillPage writes its name, ID number, city
 * and company fields and status into the bound views, loading the avatar and four document photos
 * by appending their stored paths to a fixed file-host prefix. Tapping a document photo opens a
 * one-image preview, but only once a record has arrived and that photo's path is non-empty.
 * fillPage reuses the navigation builder stored by initTitle, so it relies on initTitle having run
 * first.
 */
package com.tt.ttqd.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tt.base.utils.ToastUtil;
import com.tt.imagepreview.ImagePreviewAndEditActivity;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.presenter.IVerifyInfoPresenter;
import com.tt.ttqd.presenter.impl.VerifyInfoPresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IVerifyInfoView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VerifyInfoActivity extends BaseActivity implements IVerifyInfoView {

    @BindView(R.id.user_avatar)
    ImageView mUserAvatarIv;
    @BindView(R.id.realname)
    TextView mRealnameTv;
    @BindView(R.id.idcard_number)
    TextView mIdcardNumberTv;
    @BindView(R.id.verify_status_text)
    TextView mVerifyStatusTextTv;
    @BindView(R.id.city_name)
    TextView mCityNameTv;
    @BindView(R.id.company_name)
    TextView mCompanyNameTv;
    @BindView(R.id.company_address)
    TextView mCompanyAddressTv;
    @BindView(R.id.work_card)
    ImageView mWorkCardIv;
    @BindView(R.id.license)
    ImageView mLicenseIv;
    @BindView(R.id.labor_contract)
    ImageView mLaborContractIv;
    @BindView(R.id.logo_photo)
    ImageView mLogoPhotoIv;
    @BindView(R.id.not_verify)
    TextView mNotVerifyTv;

    private IVerifyInfoPresenter mPresenter;
    /**
     * Null until onGetUserinfoSuccess delivers a record; every photo-tap branch checks it before
     * building a preview URL.
     */
    private Userinfo mUserinfo;
    /**
     * Kept from initTitle so fillPage can add a status-dependent menu item to the same bar and
     * build it again.
     */
    private NavigationBar.Builder builder;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_verify_info);
    }

    @Override
    protected void initData() {
        // The presenter must exist before selectUserinfo, because the request is sent through it.
        mPresenter = new VerifyInfoPresenterImpl(this);
        selectUserinfo();
    }

    @Override
    protected void initTitle() {
        builder = new NavigationBar.Builder(this);
        builder.setTitle(R.string.verify_info);
        builder.builder();
    }

    @Override
    protected void initView() {

    }

    /**
     * Each photo view maps to one card_photo field, 4 through 7 in this order; a tap is ignored
     * while the record is absent or that path is empty, so an empty getCard_photo5() makes a
     * license tap do nothing.
     */
    @OnClick({R.id.work_card, R.id.license, R.id.labor_contract, R.id.logo_photo})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.work_card:
                if (mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo4())) {
                    previewImage("https://files.example/static/" + mUserinfo.getCard_photo4());
                }
                break;

            case R.id.license:
                if (mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo5())) {
                    previewImage("https://files.example/static/" + mUserinfo.getCard_photo5());
                }
                break;

            case R.id.labor_contract:
                if (mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo6())) {
                    previewImage("https://files.example/static/" + mUserinfo.getCard_photo6());
                }
                break;

            case R.id.logo_photo:
                if (mUserinfo != null && !TextUtils.isEmpty(mUserinfo.getCard_photo7())) {
                    previewImage("https://files.example/static/" + mUserinfo.getCard_photo7());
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
    public void showError(String msg) {
        ToastUtil.showToast(this, msg);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // The field is assigned even when the record is null, which drops any earlier record so
        // later photo taps are ignored; only a non-null record repaints the page.
        mUserinfo = userinfo;
        if (userinfo != null) {
            fillPage();
        }
    }

    /**
     * Wraps the single URL in a one-item list and passes it to the preview screen through its
     * setBundle helper.
     */
    private void previewImage(String imgSrc) {
        ArrayList<String> urlList = new ArrayList<>();
        urlList.add(imgSrc);
        startActivity(ImagePreviewAndEditActivity.class, ImagePreviewAndEditActivity
                .setBundle(2, urlList, 0));
    }

    private void selectUserinfo() {
        Map<String, Object> params = new HashMap<>();
        // The request carries only the user id held in shared preferences.
        params.put("user_id", SPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(params);
    }

    private void fillPage() {

        // The default avatar drawable is the placeholder shown while Glide loads the image.
        Glide.with(this).load("https://files.example/static/" + mUserinfo.getAvatar())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_default_avatar)).into(mUserAvatarIv);

        // The name line falls back in order: full name, then the record's mobile number, then the
        // telephone cached in preferences; for example, an empty fullname with a mobile set shows
        // the mobile.
        if (!TextUtils.isEmpty(mUserinfo.getFullname())) {
            mRealnameTv.setText(mUserinfo.getFullname());
        } else if (!TextUtils.isEmpty(mUserinfo.getMobile())){
            mRealnameTv.setText(mUserinfo.getMobile());
        } else {
        mRealnameTv.setText(SPreferencesUtil.getInstance().getTelephone());
        }

        mIdcardNumberTv.setText(mUserinfo.getCard_num());

        // 1: verified, 2: under verification, 3: failed, anything else: not verified
        switch (mUserinfo.getAdvanced_kyc_status()){
            // default is written first, but Java takes it only when the status is none of 1, 2 or
            // 3, so a status of 0 lands here; this branch adds a menu item that opens the ID card
            // verification screen and finishes this one.
            default:
                mNotVerifyTv.setText(R.string.not_verify);
                mVerifyStatusTextTv.setText(R.string.not_verify);
                mVerifyStatusTextTv.setTextColor(getResources().getColor(R.color.textColor666));
                builder.setMenuText("去认证");
                builder.setMenuTextColor(getResources().getColor(R.color.haveMicrofinanceTextColor));
                builder.setMenuClickListener(view -> {
                    startActivity(IDCardVerifyActivity.class);
                    finish();
                });
                builder.builder();
                break;

            // Under verification adds no menu item, so the bar keeps what initTitle built.
            case 2:
                mNotVerifyTv.setText(R.string.under_verified);
                mVerifyStatusTextTv.setText(R.string.under_verified);
                mVerifyStatusTextTv.setTextColor(getResources().getColor(R.color.sendAuthCodeTextColor));
                break;

            // Verified offers a re-verify menu item with the same action as the unverified branch;
            // builder() runs again after the menu setters so they take effect, as in initTitle.
            case 1:
                mNotVerifyTv.setText(R.string.verified);
                mVerifyStatusTextTv.setText(R.string.verified);
                mVerifyStatusTextTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                builder.setMenuText(R.string.verify_again);
                builder.setMenuTextColor(getResources().getColor(R.color.haveMicrofinanceTextColor));
                builder.setMenuClickListener(view -> {
                    startActivity(IDCardVerifyActivity.class);
                    finish();
                });
                builder.builder();
                break;

            // Failed differs from verified only in its status colour.
            case 3:
                mNotVerifyTv.setText(R.string.verify_failed);
                mVerifyStatusTextTv.setText(R.string.verify_failed);
                mVerifyStatusTextTv.setTextColor(getResources().getColor(R.color.red));
                builder.setMenuText(R.string.verify_again);
                builder.setMenuTextColor(getResources().getColor(R.color.haveMicrofinanceTextColor));
                builder.setMenuClickListener(view -> {
                    startActivity(IDCardVerifyActivity.class);
                    finish();
                });
                builder.builder();
                break;
        }

        // City, organization and address are written whatever the status is.
        mCityNameTv.setText(mUserinfo.getKyc_city());
        mCompanyNameTv.setText(mUserinfo.getKyc_organization());
        mCompanyAddressTv.setText(mUserinfo.getKyc_address());

        // Each of the four document photos loads into the same view whose tap previews that field,
        // with a shared placeholder while loading.
        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo4())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_verify_info_place)).into(mWorkCardIv);

        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo5())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_verify_info_place)).into(mLicenseIv);

        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo6())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_verify_info_place)).into(mLaborContractIv);

        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo7())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_verify_info_place)).into(mLogoPhotoIv);
    }
}
