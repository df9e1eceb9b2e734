/*
 * Profile tab. It loads user info and the coupon count through a presenter, shows verification
 * state, routes taps to other screens, and lets the user pick, crop and upload an avatar. initData
 * registers on EventBus, shows the loading dialog and fires both requests. The presenter answers
 * via onGetUserinfoSuccess and onGetCouponSuccess, and hiddenDialog ends loading and refresh.
 * mUserinfo, set only by onGetUserinfoSuccess, gates verification routing and the invite link. A
 * sticky "event_refresh_userinfo" string event repeats both requests. The avatar path runs
 * chooseAvatar, then permissions, then the picker, then onActivityResult, then uploadImage.
 */
package com.tt.ttqd.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tt.base.utils.DisplayUtil;
import com.tt.base.utils.ToastUtil;
import com.tt.base.widget.CustomSwipeRefreshLayout;
import com.tt.ttqd.R;
import com.tt.ttqd.bean.Coupon;
import com.tt.ttqd.bean.Userinfo;
import com.tt.ttqd.presenter.IMinePresenter;
import com.tt.ttqd.presenter.impl.MinePresenterImpl;
import com.tt.ttqd.utils.SPreferencesUtil;
import com.tt.ttqd.view.base.BaseFragment;
import com.tt.ttqd.view.dialog.LoadingDialog;
import com.tt.ttqd.view.dialog.LogoutDialog;
import com.tt.ttqd.view.iview.IMineView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MineFragment extends BaseFragment implements IMineView {

    //请求码
    private static final int REQUEST_CODE_PICK_AVATAR = 1;
    private static final int REQUEST_CODE_PERMISSIONS = 2;
    private IMinePresenter mPresenter;
    @BindView(R.id.refresh_layout) CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.avatar) ImageView mAvatarIv;
    @BindView(R.id.name) TextView mNameTv;
    //请求权限的参数
    private final String[] mPerms = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @BindView(R.id.not_verify) TextView mNotVerifyTv;
    @BindView(R.id.organize) TextView mOrganizeTv;
    @BindView(R.id.balance) TextView mBalanceTv;
    @BindView(R.id.coupon_number) TextView mCouponNumberTv;
    /**
     * Null until the first non-null user info reply. A later null reply keeps the previous value.
     */
    private Userinfo mUserinfo;
    @BindView(R.id.verify_status_tip) View mVerifyStatusTipV;
    @BindView(R.id.verify_status) TextView mVerifyStatusTv;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mine, container, false);
    }

    @Override
    protected void initView() {
        //设置SwipeRefreshLayout的一些展示属性
        mRefreshLayout.setProgressViewOffset(true, DisplayUtil.getStatusBarHeight(), 250);
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // A pull repeats both requests. The spinner is stopped in hiddenDialog, not here.
        mRefreshLayout.setOnRefreshListener(() -> {
            selectUserinfo();
            selectCoupon();
        });
    }

    @Override
    protected void initData() {
        //注册事件
        EventBus.getDefault().register(this);

        mPresenter = new MinePresenterImpl(this);

        // One dialog covers both requests fired below.
        showDialog();
        selectUserinfo();
        selectCoupon();
    }

    @OnClick({R.id.settings, R.id.verify_status_tip_close, R.id.not_verify, R.id.common_problem, R.id.consulting_service,
            R.id.invite_view, R.id.order_push, R.id.order_delivery, R.id.transition_record, R.id.balance_view, R.id.recharge,
            R.id.coupon_view, R.id.go_verify, R.id.avatar})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar:
                chooseAvatar();
                break;
            //设置
            case R.id.settings:
                startActivity(SettingsActivity.class);
                break;
            case R.id.verify_status_tip_close:
                mVerifyStatusTipV.setVisibility(View.GONE);
                break;
            case R.id.coupon_view:
                startActivity(CouponActivity.class);
                break;
            case R.id.balance_view:
            case R.id.recharge:
                // Recharge is allowed only when the cached verification status, saved by
                // onGetUserinfoSuccess, equals 1. Otherwise a toast is shown and nothing opens.
                if (SPreferencesUtil.getInstance().getVerifyStatus() != 1) {
                    showError("认证通过后才能充值");
                    return;
                }
                startActivity(RechargeActivity.class);
                break;
            case R.id.go_verify:
            case R.id.not_verify:
                // Status 1, 2 or 3 opens the verification info screen. Status 0 or any other value
                // opens the ID card verification screen.
                if (mUserinfo != null) {
                    switch (mUserinfo.getAdvanced_kyc_status()) {
                        case 1:
                        case 2:
                        case 3:
                            startActivity(VerifyInfoActivity.class);
                            break;
                        case 0:
                        default:
                            //未认证或者其他情况下例如认证未通过跳转至认证页面
                            startActivity(IDCardVerifyActivity.class);
                            break;
                    }
                } else {
                    showError("获取用户信息失败");
                }
                break;
            //订单管理
            case R.id.order_push:
                startActivity(OrderPushActivity.class);
                break;
            case R.id.order_delivery:
                startActivity(OrderDeliveryActivity.class);
                break;
            //交易记录
            case R.id.transition_record:
                startActivity(TransitionRecordActivity.class);
                break;
            //常见问题
            case R.id.common_problem:
                WebViewActivity.goIntent(getContext(), getResources().getString(R.string.common_problem),
                        "https://service.example/app/pages/common-problem/common-problem.html");
                break;
            //业务咨询
            case R.id.consulting_service:
                WebViewActivity.goIntent(getContext(), getResources().getString(R.string.consulting_service),
                        "https://service.example/app/pages/hotline-counseling/hotline-counseling.html");
                break;
            //邀请好友
            case R.id.invite_view:
                // The invite link needs the user's invite code, so it stays blocked until user
                // info has loaded.
                if (mUserinfo == null) {
                    showError("获取用户信息失败");
                    break;
                }
                WebViewActivity.goIntent(getContext(), "邀请好友", "https://service.example/invite/#/usersInvite?code=" + mUserinfo.getInvite_code());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the avatar picker's request code with an OK result and non-null data.
        if (requestCode == REQUEST_CODE_PICK_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The picker runs in single-selection mode, so only the first entry is used.
            if (selectList != null && selectList.size() > 0) {
                LocalMedia media = selectList.get(0);

                //优先使用压缩后的图片
                String path;
                // Prefers the compressed file when the picker produced one, because compression is
                // enabled in chooseAvatar.
                if (media.isCompressed()) {//如果压缩了的
                    path = media.getCompressPath();
                } else {//未压缩的
                    path = media.getPath();
                }
                //加载图片
                Glide.with(this).load(path).into(mAvatarIv);

                //上传图片
                uploadImage(path);
            }
        }
    }

    @Override
    public void onDestroy() {
        //反注册事件
        EventBus.getDefault().unregister(this);
        // Pairs with the register in initData. Without it the bus would keep delivering events to
        // a destroyed fragment.
        super.onDestroy();
    }

    /**
     * 将权限请求结果交给EasyPermissions处理
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions invoke the @AfterPermissionGranted method once every
        // requested permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showDialog() {
        LoadingDialog.build(getActivity());
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();
        // Always stops the spinner, whether or not a refresh was in progress.
        if (mRefreshLayout != null) mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(getActivity(), error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(getActivity());
    }

    @Override
    public void onGetUserinfoSuccess(Userinfo userinfo) {
        // A null reply is ignored, leaving the earlier profile, cached status and mUserinfo
        // untouched.
        if (userinfo == null) return;
        mUserinfo = userinfo;

        //保存认证状态
        SPreferencesUtil.getInstance().setVerifyStatus(mUserinfo.getAdvanced_kyc_status());
        //设置个人资料
        if (!TextUtils.isEmpty(mUserinfo.getFullname())) {
            // The name falls back in order: full name, then mobile, then the telephone stored in
            // preferences.
            mNameTv.setText(mUserinfo.getFullname());
        } else if (!TextUtils.isEmpty(mUserinfo.getMobile())) {

            mNameTv.setText(mUserinfo.getMobile());
        } else {
            mNameTv.setText(SPreferencesUtil.getInstance().getTelephone());
        }
        //审核状态 0：未提交审核 1：审核通过 2审核中 3：审核失败
        switch (mUserinfo.getAdvanced_kyc_status()) {
            // Status 1 hides the verification tip. Status 2, 3, 0 and any unknown value show it
            // with matching text on both labels.
            case 1:
                mNotVerifyTv.setBackgroundResource(R.drawable.login_button_back);
                mNotVerifyTv.setText(R.string.verified);
                mVerifyStatusTv.setText(R.string.verified);
                mVerifyStatusTipV.setVisibility(View.GONE);
                break;
            case 2:
                mNotVerifyTv.setBackgroundResource(R.drawable.mine_not_verify_back);
                mNotVerifyTv.setText(R.string.under_verified);
                mVerifyStatusTv.setText(R.string.under_verified);
                mVerifyStatusTipV.setVisibility(View.VISIBLE);
                break;
            case 3:
                mNotVerifyTv.setBackgroundResource(R.drawable.mine_not_verify_back);
                mNotVerifyTv.setText(R.string.verify_failed);
                mVerifyStatusTv.setText(R.string.verify_failed);
                mVerifyStatusTipV.setVisibility(View.VISIBLE);
                break;
            case 0:
            default:
                mNotVerifyTv.setBackgroundResource(R.drawable.mine_not_verify_back);
                mNotVerifyTv.setText(R.string.not_verify);
                mVerifyStatusTv.setText(R.string.not_verify);
                mVerifyStatusTipV.setVisibility(View.VISIBLE);
                break;
        }
        //机构信息
        if (!TextUtils.isEmpty(mUserinfo.getKyc_organization())) {
            // Falls back to a fixed "not certified" text when the organization is empty.
            mOrganizeTv.setText(mUserinfo.getKyc_organization());
        } else {
            mOrganizeTv.setText("机构未认证");
        }
        //账户余额
        if (!TextUtils.isEmpty(mUserinfo.getBalance())) {
            mBalanceTv.setText(mUserinfo.getBalance());
        } else {
            // Shown when the balance string is empty or null.
            mBalanceTv.setText("00.00");
        }

    }

    @Override
    public void onGetCouponSuccess(List<Coupon> coupons) {
        if (coupons != null) {
            // The count is the size of the reply. selectCoupon asks for one page of up to 1000, so
            // the shown number cannot exceed that.
            mCouponNumberTv.setText(String.valueOf(coupons.size()));
        } else {
            mCouponNumberTv.setText("0");
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSIONS)
    private void chooseAvatar() {
        // All three permissions (camera, write storage, read storage) are required. If any is
        // missing, they are requested and the method returns, and the annotation re-runs it after
        // the grant.
        if (!EasyPermissions.hasPermissions(getActivity(), mPerms)) {
            //请求权限
            EasyPermissions.requestPermissions(this, "启动相册选择，我们须获取相机权限和储存权限!", REQUEST_CODE_PERMISSIONS, mPerms);
            return;
        }

        // Single image, square 1:1 crop, compressed, with the camera offered. The result comes
        // back in onActivityResult under REQUEST_CODE_PICK_AVATAR.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.ImagePickerDefaultStyle)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)
                .hideBottomControls(true)
                .isGif(false)
                .previewEggs(true)
                .cropCompressQuality(50)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .rotateEnabled(true)
                .isDragFrame(false)
                .withAspectRatio(1, 1)
                .forResult(REQUEST_CODE_PICK_AVATAR);
    }

    private void selectUserinfo() {
        Map<String, Object> map = new HashMap<>();
        // The user id comes from shared preferences, not from mUserinfo, so this works before any
        // reply has arrived.
        map.put("user_id", SPreferencesUtil.getInstance().getUid());
        mPresenter.selectUserinfo(map);
    }

    private void selectCoupon() {
        Map<String, Object> map = new HashMap<>();
        // Filters by status 1 and type 0 in a single page of 1000, so the size of the reply stands
        // in for the coupon count.
        map.put("status", 1);
        map.put("type", 0);
        map.put("page", 1);
        map.put("size", 1000);
        mPresenter.selectCoupon(map);
    }

    public void uploadImage(String path) {
        Map<String, Object> map = new HashMap<>();
        // Sends the local file path with type 8 to the presenter, which handles the upload.
        map.put("file", path);
        map.put("type", 8);
        mPresenter.uploadImage(map);
    }

    // 在主线程接收刷新用户信息的事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String eventType) {
        // Only "event_refresh_userinfo" triggers a reload, and any other string is ignored.
        // Because the subscription is sticky, the last matching event posted before registration
        // is also delivered on register.
        switch (eventType) {
            case "event_refresh_userinfo":
                showDialog();
                selectUserinfo();
                selectCoupon();
                break;
            default:
                break;
        }
    }
}
