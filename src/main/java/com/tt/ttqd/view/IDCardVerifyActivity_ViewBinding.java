/*
 * Binds IDCardVerifyActivity's views by id and routes taps on the three photo slots and the
 * next-step button to its onClick. Each clickable view is kept in a field so unbind can remove its
 * listener; the target's fields are then nulled, and a second unbind throws.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class IDCardVerifyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private IDCardVerifyActivity target;

  private View idcardFrontView;

  private View idcardBackView;

  private View idcardHandView;

  private View nextStepView;

  public IDCardVerifyActivity_ViewBinding(IDCardVerifyActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public IDCardVerifyActivity_ViewBinding(final IDCardVerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mRealnameEt = Utils.findRequiredViewAsType(source, R.id.realname, "field 'mRealnameEt'", EditText.class);
    target.mIdcardNumberEt = Utils.findRequiredViewAsType(source, R.id.idcard_number, "field 'mIdcardNumberEt'", EditText.class);
    // Each photo view is both a field and a click target, so one lookup serves both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.idcard_front, "field 'mIdcardFrontIv' and method 'onClick'");
    target.mIdcardFrontIv = Utils.castView(view, R.id.idcard_front, "field 'mIdcardFrontIv'", ImageView.class);
    idcardFrontView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_back, "field 'mIdcardBackIv' and method 'onClick'");
    target.mIdcardBackIv = Utils.castView(view, R.id.idcard_back, "field 'mIdcardBackIv'", ImageView.class);
    idcardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.idcard_hand, "field 'mIdcardHandIv' and method 'onClick'");
    target.mIdcardHandIv = Utils.castView(view, R.id.idcard_hand, "field 'mIdcardHandIv'", ImageView.class);
    idcardHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The next-step button has no field on the activity; only its listener is wired.
    view = Utils.findRequiredView(source, R.id.next_step, "method 'onClick'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IDCardVerifyActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRealnameEt = null;
    target.mIdcardNumberEt = null;
    target.mIdcardFrontIv = null;
    target.mIdcardBackIv = null;
    target.mIdcardHandIv = null;

    // Clearing the listeners keeps later taps from reaching the released activity.
    idcardFrontView.setOnClickListener(null);
    idcardFrontView = null;
    idcardBackView.setOnClickListener(null);
    idcardBackView = null;
    idcardHandView.setOnClickListener(null);
    idcardHandView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
