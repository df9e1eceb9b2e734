/*
 * Binds a DeleteAccountActivity to its layout: it fills the WebView, checkbox and confirm fields
 * and routes clicks on the checkbox and confirm views to the activity's onClick. The one-argument
 * constructor uses the window's decor view as the lookup root. unbind() clears the fields and
 * listeners and may run only once.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class DeleteAccountActivity_ViewBinding implements Unbinder {
  private DeleteAccountActivity target;

  private View agreementCheckboxView;

  private View confirmView;

  public DeleteAccountActivity_ViewBinding(DeleteAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeleteAccountActivity_ViewBinding(final DeleteAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view is the declared type and fails naming the field if it is not.
    view = Utils.findRequiredView(source, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv' and method 'onClick'");
    target.mAgreementCheckboxIv = Utils.castView(view, R.id.agreement_checkbox, "field 'mAgreementCheckboxIv'", ImageView.class);
    agreementCheckboxView = view;
    // Debouncing drops a repeat click that arrives before the previous one is handled, so one
    // double tap toggles the checkbox once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmTv' and method 'onClick'");
    target.mConfirmTv = Utils.castView(view, R.id.confirm, "field 'mConfirmTv'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteAccountActivity target = this.target;
    // The null check makes a second unbind() fail; the target field is cleared before the views
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mAgreementCheckboxIv = null;
    target.mConfirmTv = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    agreementCheckboxView.setOnClickListener(null);
    agreementCheckboxView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
