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

/**
 * Fills LoginActivity's four view fields and routes six click targets to its onClick. unbind()
 * reverses both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131296539;

  private View view2131296645;

  private View view2131296355;

  private View view2131296354;

  private View view2131296353;

  private View view2131296356;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is the lookup root, so the content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTelephoneEt = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneEt'", EditText.class);
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCodeTv' and method 'onClick'");
    target.mGetCodeTv = Utils.castView(view, R.id.get_code, "field 'mGetCodeTv'", TextView.class);
    view2131296539 = view;
    // The debouncing listener lets rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.auth_code, "field 'mAuthCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv' and method 'onClick'");
    target.mAgreementCheckboxIv = Utils.castView(view, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv'", ImageView.class);
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The login button and agreement links have no field. The view is kept only so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131296645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_1, "method 'onClick'");
    view2131296353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_2, "method 'onClick'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_3, "method 'onClick'");
    view2131296355 = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTelephoneEt = null;
    target.mGetCodeTv = null;
    target.mAuthCodeEt = null;
    target.mAgreementCheckboxIv = null;

    // Clearing the listeners drops the views' references to the activity.
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296645.setOnClickListener(null);
    view2131296645 = null;
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
