/*
 * Receives the ID-card step's values through setBundle, plus an optional Userinfo whose stored
 * answers prefill the form. Each of the four photo views opens a single-image gallery picker under
 * its request code. The picked file is previewed at once and uploaded with that code as its type,
 * and onUploadFileSuccess stores the returned server file name in the matching field. The submit
 * click checks the three text fields and then the four stored names in order, toasting the first
 * one missing, and only then sends everything through submitVerify; the presenter reports back
 * through the IQualificationVerifyView callbacks.
 */
package com.tt.ttqd.view;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tt.base.utils.ToastUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.presenter.IQualificationVerifyPresenter;
import com.tt.ttqd.presenter.impl.QualificationVerifyPresenterImpl;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IQualificationVerifyView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 资质认证：the second step after IDCardVerifyActivity. It takes the city, organisation and address
 * and the four qualification photos (work card, licence, labour contract, logo = card_photo4..7),
 * then submits them with the ID-card step's data. Success returns RESULT_OK; Back leaves the
 * default RESULT_CANCELED.
 */
public class QualificationVerifyActivity extends BaseActivity implements IQualificationVerifyView {

    /**
     * Extras keys written by setBundle and read in initView and submitVerify.
     */
    private static final String EXTRA_REALNAME = "extra_realname";
    private static final String EXTRA_IDCARD_NUMBER = "extra_idcard_number";
    private static final String EXTRA_FRONT_PATH = "extra_front_path";
    private static final String EXTRA_BACK_PATH = "extra_back_path";
    private static final String EXTRA_HANDS_PATH = "extra_hands_path";
    private static final String EXTRA_USERINFO = "extra_userinfo";

    /**
     * All three must be granted before the picker opens; chooseImage asks for them otherwise.
     */
    private final String[] mPerms = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Request codes 4 to 7 are also the upload types and the card_photo numbers.
     */
    private static final int REQUEST_CODE_PICK_WORK_CARD = 4;
    private static final int REQUEST_CODE_PICK_LICENSE = 5;
    private static final int REQUEST_CODE_PICK_LABOR_CONTRACT = 6;
    private static final int REQUEST_CODE_PICK_LOGO = 7;

    @BindView(R.id.city)
    EditText mCityEt;
    @BindView(R.id.organization)
    EditText mOrganizationEt;
    @BindView(R.id.address)
    EditText mAddressEt;
    @BindView(R.id.work_card)
    ImageView mWorkCardIv;
    @BindView(R.id.license)
    ImageView mLicenseIv;
    @BindView(R.id.labor_contract)
    ImageView mLaborContractIv;
    @BindView(R.id.logo_photo)
    ImageView mLogoPhotoIv;

    private IQualificationVerifyPresenter mPresenter;

    /**
     * Server-side file names, filled by an upload or copied from the passed Userinfo.
     */
    private String workCardInterPath;
    private String licenseInterPath;
    private String laborContractInterPath;
    private String logoInterPath;

    /**
     * The five ID-card strings pass unchanged to submitVerify as fullname, card_num and
     * card_photo1 to 3; userinfo may be null, which initView handles.
     */
    public static Bundle setBundle(String realname, String idcardNumber, String frontPath,
                                   String backPath, String handsPath, Userinfo userinfo) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_REALNAME, realname);
        bundle.putString(EXTRA_IDCARD_NUMBER, idcardNumber);
        bundle.putString(EXTRA_FRONT_PATH, frontPath);
        bundle.putString(EXTRA_BACK_PATH, backPath);
        bundle.putString(EXTRA_HANDS_PATH, handsPath);
        bundle.putSerializable(EXTRA_USERINFO, userinfo);
        return bundle;
    }

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_qualification_verify);
    }

    @Override
    protected void initView() {
        // A returning user finds the earlier answers, as on the ID-card step.
        Userinfo userinfo = (Userinfo) getIntent().getSerializableExtra(EXTRA_USERINFO);
        // With no Userinfo the fields stay empty and all four names null, so submit demands every
        // photo.
        if (userinfo != null) {
            mCityEt.setText(userinfo.getKyc_city());
            mOrganizationEt.setText(userinfo.getKyc_organization());
            mAddressEt.setText(userinfo.getKyc_address());
            // showStored returns its argument, so a stored name counts as already uploaded even if
            // that photo is never picked again.
            workCardInterPath = showStored(userinfo.getCard_photo4(), mWorkCardIv);
            licenseInterPath = showStored(userinfo.getCard_photo5(), mLicenseIv);
            laborContractInterPath = showStored(userinfo.getCard_photo6(), mLaborContractIv);
            logoInterPath = showStored(userinfo.getCard_photo7(), mLogoPhotoIv);
        }
    }

    @Override
    protected void initData() {
        mPresenter = new QualificationVerifyPresenterImpl(this);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.qualification_verify)
                .builder();
    }

    @OnClick({R.id.work_card, R.id.license, R.id.labor_contract, R.id.logo_photo, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.work_card:
                chooseImage(REQUEST_CODE_PICK_WORK_CARD);
                break;
            case R.id.license:
                chooseImage(REQUEST_CODE_PICK_LICENSE);
                break;
            case R.id.labor_contract:
                chooseImage(REQUEST_CODE_PICK_LABOR_CONTRACT);
                break;
            case R.id.logo_photo:
                chooseImage(REQUEST_CODE_PICK_LOGO);
                break;
            case R.id.submit:
                // Checks run in order and stop at the first gap; the field's hint doubles as the
                // error text.
                if (TextUtils.isEmpty(mCityEt.getText())) {
                    showError(mCityEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mOrganizationEt.getText())) {
                    showError(mOrganizationEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mAddressEt.getText())) {
                    showError(mAddressEt.getHint().toString());
                    return;
                }
                // A photo counts only once its upload has returned a file name; picking an image
                // sets the preview but not this field.
                if (TextUtils.isEmpty(workCardInterPath)) {
                    showError(getResources().getString(R.string.upload_work_card_image));
                    return;
                }
                if (TextUtils.isEmpty(licenseInterPath)) {
                    showError(getResources().getString(R.string.upload_license_image));
                    return;
                }
                if (TextUtils.isEmpty(laborContractInterPath)) {
                    showError(getResources().getString(R.string.upload_labor_contract_image));
                    return;
                }
                if (TextUtils.isEmpty(logoInterPath)) {
                    showError(getResources().getString(R.string.upload_logo_image));
                    return;
                }
                submitVerify();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the picture selector's cache directory files when the screen closes.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only codes 4 to 7 with RESULT_OK and a returned Intent are handled; a cancelled pick
        // keeps the previous preview and file name.
        if (requestCode < REQUEST_CODE_PICK_WORK_CARD || requestCode > REQUEST_CODE_PICK_LOGO
                || resultCode != RESULT_OK || data == null) {
            return;
        }
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        if (selectList != null && selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            // The compressed copy is used when the picker made one, since chooseImage requests
            // compression.
            String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
            // The preview shows at once; the name used for submission changes only in
            // onUploadFileSuccess.
            Glide.with(this).load(path).into(imageOf(requestCode));
            Map<String, Object> map = new HashMap<>();
            map.put("file", path);
            // The request code doubles as the upload type: a licence picked under 5 is uploaded as
            // type 5 and comes back to onUploadFileSuccess with type 5.
            map.put("type", requestCode);
            mPresenter.uploadImage(map, requestCode);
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
    public void onUploadFileSuccess(String filename, int type) {
        // type is the request code passed to uploadImage; an unknown type is ignored.
        switch (type) {
            case REQUEST_CODE_PICK_WORK_CARD:
                workCardInterPath = filename;
                break;
            case REQUEST_CODE_PICK_LICENSE:
                licenseInterPath = filename;
                break;
            case REQUEST_CODE_PICK_LABOR_CONTRACT:
                laborContractInterPath = filename;
                break;
            case REQUEST_CODE_PICK_LOGO:
                logoInterPath = filename;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSubmitVerifySuccess() {
        // Reached through the presenter after the request sent by submitVerify succeeds.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Loads a stored server file name into the view under a fixed base address, with a placeholder
     * while loading, and returns the name unchanged so initView can assign it in one step; an
     * empty or null name loads nothing.
     */
    private String showStored(String filename, ImageView imageView) {
        if (!TextUtils.isEmpty(filename)) {
            Glide.with(this).load("https://files.example/static/" + filename)
                    .apply(RequestOptions.placeholderOf(R.drawable.icon_verify_info_place)).into(imageView);
        }
        return filename;
    }

    /**
     * Any type other than 4, 5 or 6 falls to the logo view; onActivityResult only passes 4 to 7.
     */
    private ImageView imageOf(int type) {
        switch (type) {
            case REQUEST_CODE_PICK_WORK_CARD:
                return mWorkCardIv;
            case REQUEST_CODE_PICK_LICENSE:
                return mLicenseIv;
            case REQUEST_CODE_PICK_LABOR_CONTRACT:
                return mLaborContractIv;
            default:
                return mLogoPhotoIv;
        }
    }

    /**
     * 选择资质照片（单选、压缩，不裁剪）
     */
    private void chooseImage(int requestCode) {
        // Without every permission this call only asks for them and returns, so the picker is not
        // opened this time.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            EasyPermissions.requestPermissions(
                    this, "启动相册选择，我们须获取相机权限和储存权限!", 0, mPerms);
            return;
        }
        // Single selection, camera entry shown, compressed output and no GIFs; the result arrives
        // in onActivityResult under requestCode.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.ImagePickerDefaultStyle)
                .selectionMode(1)
                .isCamera(true)
                .compress(true)
                .isGif(false)
                .forResult(requestCode);
    }

    /**
     * Sends both steps under Userinfo's own field names (the names the user info returns).
     */
    private void submitVerify() {
        // The ID-card values are read from the extras at submit time, so they are sent as the
        // previous step passed them; a missing extra is sent as null.
        Intent intent = getIntent();
        Map<String, String> map = new HashMap<>();
        map.put("fullname", intent.getStringExtra(EXTRA_REALNAME));
        map.put("card_num", intent.getStringExtra(EXTRA_IDCARD_NUMBER));
        map.put("card_photo1", intent.getStringExtra(EXTRA_FRONT_PATH));
        map.put("card_photo2", intent.getStringExtra(EXTRA_BACK_PATH));
        map.put("card_photo3", intent.getStringExtra(EXTRA_HANDS_PATH));
        map.put("kyc_city", mCityEt.getText().toString());
        map.put("kyc_organization", mOrganizationEt.getText().toString());
        map.put("kyc_address", mAddressEt.getText().toString());
        // These hold server file names, either uploaded here or carried over from Userinfo.
        map.put("card_photo4", workCardInterPath);
        map.put("card_photo5", licenseInterPath);
        map.put("card_photo6", laborContractInterPath);
        map.put("card_photo7", logoInterPath);
        mPresenter.submitVerify(map);
    }
}
