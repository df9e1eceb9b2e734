/*
 * Collects a user's real name, ID number and three ID card photos (front, back and held in hand),
 * then passes them to QualificationVerifyActivity. initData creates the presenter and asks it for
 * the stored user info, and onGetUserinfoSuccess prefills the form and the three server paths from
 * it. Tapping a photo opens PictureSelector with one request code per slot. onActivityResult then
 * previews the picked file with Glide and hands it to uploadImage, and the presenter reports back
 * through onUploadFileSuccess with the server path for that slot. The next-step button proceeds
 * only when both text fields and all three server paths are non-empty.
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
import com.tt.ttqd.presenter.IIDCardVerifyPresenter;
import com.tt.ttqd.presenter.impl.IDCardVerifyPresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.base.BaseActivity;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IIDCardVerifyView;
import com.tt.ttqd.view.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 身份认证
 */
public class IDCardVerifyActivity extends BaseActivity implements IIDCardVerifyView {

    /**
     * Checked before opening the picker, which offers both the camera and the gallery; all three
     * must be granted or the picker is not opened.
     */
    private final String[] mPerms = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Created in initData; uploadImage and selectUserinfo dereference it, so neither may run
     * before initData.
     */
    private IIDCardVerifyPresenter mPresenter;
    /**
     * Codes 1 to 3 select a photo slot and match the type later passed to uploadImage and reported
     * to onUploadFileSuccess. For example, a back photo uses code 2 and ends up in
     * idcardBackInterPath. Code 4 waits for the qualification step.
     */
    private static final int REQUEST_CODE_PICK_IDCARD_FRONT = 1;
    private static final int REQUEST_CODE_PICK_IDCARD_BACK = 2;
    private static final int REQUEST_CODE_PICK_IDCARD_HANDS = 3;
    private static final int REQUEST_CODE_VERIFY_QUALIFICATION = 4;

    @BindView(R.id.realname)
    EditText mRealnameEt;
    @BindView(R.id.idcard_number)
    EditText mIdcardNumberEt;
    @BindView(R.id.idcard_front)
    ImageView mIdcardFrontIv;
    @BindView(R.id.idcard_back)
    ImageView mIdcardBackIv;
    @BindView(R.id.idcard_hand)
    ImageView mIdcardHandIv;

    /**
     * Server-side paths of the photos, set by onUploadFileSuccess or from stored user info in
     * fillPage; a null or empty value blocks the next step. They are not the local file paths
     * shown in the previews.
     */
    private String idcardFrontInterPath;
    private String idcardBackInterPath;
    private String idcardHandsInterPath;
    /**
     * Latest user info from the presenter, possibly null; it is forwarded unchanged to the next
     * step.
     */
    private Userinfo mUserinfo;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_idcard_verify);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The presenter must exist before selectUserinfo builds its request.
        mPresenter = new IDCardVerifyPresenterImpl(this);
        selectUserinfo();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle(R.string.loan_manager_verify)
                .builder();
    }

    @OnClick({R.id.idcard_front, R.id.idcard_back, R.id.idcard_hand, R.id.next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.idcard_front:
                chooseImage(REQUEST_CODE_PICK_IDCARD_FRONT);
                break;
            case R.id.idcard_back:
                chooseImage(REQUEST_CODE_PICK_IDCARD_BACK);
                break;
            case R.id.idcard_hand:
                chooseImage(REQUEST_CODE_PICK_IDCARD_HANDS);
                break;
            case R.id.next_step:
                // Checks run in form order and stop at the first gap, so only one toast is shown;
                // for the two text fields the hint text doubles as the error message.
                if (TextUtils.isEmpty(mRealnameEt.getText())) {
                    showError(mRealnameEt.getHint().toString());
                    return;
                }
                if (TextUtils.isEmpty(mIdcardNumberEt.getText())) {
                    showError(mIdcardNumberEt.getHint().toString());
                    return;
                }
                // These checks test the server paths, not the previews, so a picked image whose
                // upload has not yet reported success still counts as missing.
                if (TextUtils.isEmpty(idcardFrontInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_front_image));
                    return;
                }
                if (TextUtils.isEmpty(idcardBackInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_back_image));
                    return;
                }
                if (TextUtils.isEmpty(idcardHandsInterPath)) {
                    showError(getResources().getString(R.string.upload_idcard_hand_image));
                    return;
                }
                // The request code lets onActivityResult recognise the outcome of the
                // qualification step.
                startActivity(QualificationVerifyActivity.class,
                        QualificationVerifyActivity.setBundle(
                                mRealnameEt.getText().toString(),
                                mIdcardNumberEt.getText().toString(),
                                idcardFrontInterPath,
                                idcardBackInterPath,
                                idcardHandsInterPath,
                                mUserinfo),
                        REQUEST_CODE_VERIFY_QUALIFICATION);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the picker's cached crop and compression files for this context when the screen
        // is destroyed.
        PictureFileUtils.deleteCacheDirFile(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each photo branch needs RESULT_OK and non-null data; a cancelled pick leaves the slot
        // and its previous server path unchanged.
        if (requestCode == REQUEST_CODE_PICK_IDCARD_FRONT
                && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Single selection mode yields at most one item, so only the first is used. The
            // compressed file is preferred, but images under the configured 100 KB threshold are
            // not compressed and fall back to the original path.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path = null;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                // The preview shows the local file at once, but the slot counts as filled only
                // after the upload reports its server path.
                Glide.with(IDCardVerifyActivity.this).load(path).into(mIdcardFrontIv);
                uploadImage(path, 1);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IDCARD_BACK
                && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path = null;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                Glide.with(IDCardVerifyActivity.this).load(path).into(mIdcardBackIv);
                // Type 2 marks the back side, matching case 2 in onUploadFileSuccess.
                uploadImage(path, 2);
            }
        } else if (requestCode == REQUEST_CODE_PICK_IDCARD_HANDS
                && resultCode == RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);
                String path = null;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getPath();
                }
                Glide.with(IDCardVerifyActivity.this).load(path).into(mIdcardHandIv);
                uploadImage(path, 3);
            }
        } else if (requestCode == REQUEST_CODE_VERIFY_QUALIFICATION
                && resultCode == RESULT_OK) {
            // The qualification step succeeded, so the result screen opens and this form closes,
            // keeping back navigation from returning to it.
            startActivity(VerifyResultActivity.class);
            finish();
        } else if (requestCode == REQUEST_CODE_VERIFY_QUALIFICATION
                && resultCode == RESULT_CANCELED) {
            // A cancelled qualification step also closes this screen after a toast; other result
            // codes for request 4 do nothing.
            showError(getResources().getString(R.string.verify_canceled));
            finish();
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
        ToastUtil.showToast(IDCardVerifyActivity.this, msg);
    }

    @Override
    public void onTokenInvalid() {
        // An invalid token gets a forced sign-out dialog instead of a plain error toast.
        LogoutDialog.buildForceSignOutDialog(IDCardVerifyActivity.this);
    }

    @Override
    public void onUploadFileSuccess(String interPath, int cardType) {
        // cardType is the type given to uploadImage: 1 is the front, 2 the back and 3 the
        // hand-held photo, and any other value is ignored. A later upload for the same slot
        // overwrites the earlier path.
        switch (cardType) {
            case 1:
                idcardFrontInterPath = interPath;
                break;
            case 2:
                idcardBackInterPath = interPath;
                break;
            case 3:
                idcardHandsInterPath = interPath;
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // The field is stored even when null, so a null result clears it and the next step then
        // receives null; only non-null info prefills the page.
        this.mUserinfo = userinfo;
        if (userinfo != null) {
            fillPage();
        }
    }

    /**
     * 获取相册图片
     *
     * @param requestCode 请求
     */
    private void chooseImage(int requestCode) {
        // Without every permission in mPerms, this tap only shows the system request with the
        // given rationale text, using request code 0, and returns.
        if (!EasyPermissions.hasPermissions(this, mPerms)) {
            EasyPermissions.requestPermissions(
                    this, "启动相册选择，我们须获取相机权限和储存权限!", 0, mPerms);
            return;
        }
        // Opens a single-choice image gallery with a camera button, cropping fixed to a 158:100
        // frame, and compression. The result arrives in onActivityResult under the given request
        // code.
        PictureSelector.create(IDCardVerifyActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.ImagePickerDefaultStyle)
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(1)// 单选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .hideBottomControls(true)// 隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .cropCompressQuality(50)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .isDragFrame(false)// 是否可拖动裁剪框(固定)
                .withAspectRatio(158, 100)// 裁剪比例 int
                .forResult(requestCode);
    }

    /**
     * 上传图片
     *
     * @param filePath 图片本地路径
     * @param type   图片类型
     */
    public void uploadImage(String filePath, int type) {
        // The map carries the local path under "file" and the slot under "type"; type also travels
        // as a separate argument to the presenter.
        Map<String, Object> map = new HashMap<>();
        map.put("file", filePath);
        map.put("type", type);
        mPresenter.uploadImage(map, type);
    }

    private void selectUserinfo() {
        Map<String, Object> map = new HashMap<>();
        // The user id is read from the stored preferences.
        map.put("user_id", SPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(map);
    }

    /**
     * Prefills the form from stored user info. Each preview loads the stored name appended to a
     * fixed static-file base, with an example image as placeholder, and the same stored names
     * become the server paths. If they are non-empty, they satisfy the next-step checks without
     * new uploads, while a new pick replaces them.
     */
    private void fillPage() {
        mRealnameEt.setText(mUserinfo.getFullname());
        mIdcardNumberEt.setText(mUserinfo.getCard_num());
        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo1())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_idcard_front_example)).into(mIdcardFrontIv);
        idcardFrontInterPath = mUserinfo.getCard_photo1();
        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo2())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_idcard_back_example)).into(mIdcardBackIv);
        idcardBackInterPath = mUserinfo.getCard_photo2();
        Glide.with(this).load("https://files.example/static/" + mUserinfo.getCard_photo3())
                .apply(RequestOptions.placeholderOf(R.drawable.icon_idcard_hand_example)).into(mIdcardHandIv);
        idcardHandsInterPath = mUserinfo.getCard_photo3();
    }
}
