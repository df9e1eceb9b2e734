/*
 * Binds QualificationVerifyActivity's three text fields and four image fields by id, and routes
 * clicks on the four images and the submit view to its onClick. Each listener is a
 * DebouncingOnClickListener, and each clickable view is kept in its own field so unbind can detach
 * its listener. unbind clears the activity's fields and these listeners once; a second call throws
 * IllegalStateException.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class QualificationVerifyActivity_ViewBinding implements Unbinder {
  private QualificationVerifyActivity target;

  private View workCardView;

  private View licenseView;

  private View laborContractView;

  private View logoPhotoView;

  private View submitView;

  public QualificationVerifyActivity_ViewBinding(QualificationVerifyActivity target) {
    // Looks the views up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public QualificationVerifyActivity_ViewBinding(final QualificationVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mCityEt = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityEt'", EditText.class);
    target.mOrganizationEt = Utils.findRequiredViewAsType(source, R.id.organization, "field 'mOrganizationEt'", EditText.class);
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressEt'", EditText.class);
    // findRequiredView throws when the id is absent; the description names the field and method
    // for that message.
    view = Utils.findRequiredView(source, R.id.work_card, "field 'mWorkCardIv' and method 'onClick'");
    // castView checks that the found view is an ImageView before assigning it.
    target.mWorkCardIv = Utils.castView(view, R.id.work_card, "field 'mWorkCardIv'", ImageView.class);
    // Kept so unbind can remove this listener later.
    workCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.license, "field 'mLicenseIv' and method 'onClick'");
    target.mLicenseIv = Utils.castView(view, R.id.license, "field 'mLicenseIv'", ImageView.class);
    licenseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.labor_contract, "field 'mLaborContractIv' and method 'onClick'");
    target.mLaborContractIv = Utils.castView(view, R.id.labor_contract, "field 'mLaborContractIv'", ImageView.class);
    laborContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.logo_photo, "field 'mLogoPhotoIv' and method 'onClick'");
    target.mLogoPhotoIv = Utils.castView(view, R.id.logo_photo, "field 'mLogoPhotoIv'", ImageView.class);
    logoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Submit has no field in the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    QualificationVerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCityEt = null;
    target.mOrganizationEt = null;
    target.mAddressEt = null;
    target.mWorkCardIv = null;
    target.mLicenseIv = null;
    target.mLaborContractIv = null;
    target.mLogoPhotoIv = null;

    // Detaching the listeners stops these views from holding the activity through them.
    workCardView.setOnClickListener(null);
    workCardView = null;
    licenseView.setOnClickListener(null);
    licenseView = null;
    laborContractView.setOnClickListener(null);
    laborContractView = null;
    logoPhotoView.setOnClickListener(null);
    logoPhotoView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
