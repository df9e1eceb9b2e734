/*
 * Copies the recharge screen's views into the activity's fields and attaches its click listeners,
 * then undoes both on unbind. The one-argument constructor searches the window's decor view, so it
 * needs setContentView to have run already; the two-argument one searches any root it is given.
 * Unbind clears the stored target first, so a second call throws instead of nulling fields twice.
 * Detaching the listeners also drops the anonymous classes that hold the activity.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

/**
 * Binds RechargeActivity's amount grid, coupon text and Alipay choice, and routes clicks on the
 * coupon row and the pay button to onClick.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View couponView;

  private View payButtonView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name in its message if the layout lacks this id.
    target.mAmountGv = Utils.findRequiredViewAsType(source, R.id.amount_grid_view, "field 'mAmountGv'", GridView.class);
    target.mCouponTv = Utils.findRequiredViewAsType(source, R.id.coupon_text, "field 'mCouponTv'", TextView.class);
    target.mAlipayRb = Utils.findRequiredViewAsType(source, R.id.alipay_radio_button, "field 'mAlipayRb'", RadioButton.class);
    View view;
    view = Utils.findRequiredView(source, R.id.coupon_view, "method 'onClick'");
    couponView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread message, so a quick double tap on coupon or pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_button, "method 'onClick'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against a second unbind, for example onDestroy running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountGv = null;
    target.mCouponTv = null;
    target.mAlipayRb = null;

    couponView.setOnClickListener(null);
    couponView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
