/*
 * Connects LoginActivity's annotated fields and click handler to the views of its layout using
 * Butter Knife's helpers. The constructor finds each view by id in a source view and stores the
 * four fields on the target. It gives all six clickable views a debouncing listener that forwards
 * to target.onClick, and keeps a reference to each view so unbind can detach the listener. unbind
 * may run only once; it clears the target's fields and the listeners.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These view references are held only so unbind can remove the listeners; the login button and
   * the agreement links have no field on the activity.
   */
  private View getCodeView;

  private View loginView;

  private View agreement3View;

  private View agreement2View;

  private View agreement1View;

  private View agreementCheckboxView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the activity's decor view, so each id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error that names the field from the description string when the id
    // is missing or the view has another type.
    target.mTelephoneEt = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneEt'", EditText.class);
    // get_code is both the mGetCodeTv field and a click source, so one lookup feeds both the cast
    // and the listener.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCodeTv' and method 'onClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code, "field 'mGetCodeTv'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick passes the view to
    // onClick, whose switch picks the action by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv' and method 'onClick'");
    target.mAgreementCheckboxIv = Utils.castView(view, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv'", ImageView.class);
    agreementCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button and the three agreement links get only a click listener, with no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_1, "method 'onClick'");
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_2, "method 'onClick'");
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_3, "method 'onClick'");
    agreement3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listeners releases the views and stops clicks from
    // reaching a finished activity.
    target.mTelephoneEt = null;
    target.mGetCodeTv = null;
    target.mAuthCodeEt = null;
    target.mAgreementCheckboxIv = null;

    getCodeView.setOnClickListener(null);
    getCodeView = null;
    agreementCheckboxView.setOnClickListener(null);
    agreementCheckboxView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
    agreement3View.setOnClickListener(null);
    agreement3View = null;
  }
}
