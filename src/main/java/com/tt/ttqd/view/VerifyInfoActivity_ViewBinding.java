/*
 * Connects VerifyInfoActivity's annotated fields and click handler to its views. The constructor
 * looks up each id in the source view, casts it and stores it in the matching activity field. For
 * the four photo views it also installs a debouncing listener that forwards taps to onClick.
 * unbind reverses this by nulling every field and detaching each stored listener, and it may run
 * only once.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class VerifyInfoActivity_ViewBinding implements Unbinder {
    private VerifyInfoActivity target;

    /**
     * The photo views are kept so unbind can detach their click listeners.
     */
    private View workCardView;
    private View licenseView;
    private View laborContractView;
    private View logoPhotoView;

    public VerifyInfoActivity_ViewBinding(VerifyInfoActivity target) {
        // The one-argument form searches the whole window's decor view, so it must run after the
        // activity's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public VerifyInfoActivity_ViewBinding(VerifyInfoActivity target, View source) {
        this.target = target;

        // Required lookups fail here, with the quoted field name in the error, when an id is
        // missing or has the wrong type, instead of leaving the field null.
        target.mUserAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarIv'", ImageView.class);
        target.mRealnameTv = Utils.findRequiredViewAsType(source, R.id.realname, "field 'mRealnameTv'", TextView.class);
        target.mIdcardNumberTv = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'mIdcardNumberTv'", TextView.class);
        target.mVerifyStatusTextTv = Utils.findRequiredViewAsType(source, R.id.verify_status_text, "field 'mVerifyStatusTextTv'", TextView.class);
        target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameTv'", TextView.class);
        target.mCompanyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mCompanyNameTv'", TextView.class);
        target.mCompanyAddressTv = Utils.findRequiredViewAsType(source, R.id.company_address, "field 'mCompanyAddressTv'", TextView.class);
        // The view is looked up once and used both for the field and for the listener, so the
        // description names both uses.
        View view = Utils.findRequiredView(source, R.id.work_card, "field 'mWorkCardIv' and method 'onClick'");
        target.mWorkCardIv = Utils.castView(view, R.id.work_card, "field 'mWorkCardIv'", ImageView.class);
        workCardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap forwards a
        // single onClick.
        workCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.license, "field 'mLicenseIv' and method 'onClick'");
        target.mLicenseIv = Utils.castView(view, R.id.license, "field 'mLicenseIv'", ImageView.class);
        licenseView = view;
        licenseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.labor_contract, "field 'mLaborContractIv' and method 'onClick'");
        target.mLaborContractIv = Utils.castView(view, R.id.labor_contract, "field 'mLaborContractIv'", ImageView.class);
        laborContractView = view;
        laborContractView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo_photo, "field 'mLogoPhotoIv' and method 'onClick'");
        target.mLogoPhotoIv = Utils.castView(view, R.id.logo_photo, "field 'mLogoPhotoIv'", ImageView.class);
        logoPhotoView = view;
        logoPhotoView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNotVerifyTv = Utils.findRequiredViewAsType(source, R.id.not_verify, "field 'mNotVerifyTv'", TextView.class);
    }

    @Override
    public void unbind() {
        VerifyInfoActivity target = this.target;
        // A second call throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest is what lets the guard above catch a repeated call.
        this.target = null;

        target.mUserAvatarIv = null;
        target.mRealnameTv = null;
        target.mIdcardNumberTv = null;
        target.mVerifyStatusTextTv = null;
        target.mCityNameTv = null;
        target.mCompanyNameTv = null;
        target.mCompanyAddressTv = null;
        target.mWorkCardIv = null;
        target.mLicenseIv = null;
        target.mLaborContractIv = null;
        target.mLogoPhotoIv = null;
        target.mNotVerifyTv = null;

        // The listeners are detached so the views no longer hold anonymous classes that reference
        // the activity.
        workCardView.setOnClickListener(null);
        workCardView = null;
        licenseView.setOnClickListener(null);
        licenseView = null;
        laborContractView.setOnClickListener(null);
        laborContractView = null;
        logoPhotoView.setOnClickListener(null);
        logoPhotoView = null;
    }
}
