/*
 * Binds CouponRechargeActivity's refresh layout and coupon list to its fields, and sends clicks on
 * the use button to its onClick through a debouncing listener. A layout without one of these ids
 * fails at bind time. unbind may run once; it nulls both fields and detaches the button's
 * listener.
 */
package com.tt.ttqd.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class CouponRechargeActivity_ViewBinding implements Unbinder {
  private CouponRechargeActivity target;

  /**
   * Kept so unbind can take its click listener off.
   */
  private View useImmediatelyView;

  public CouponRechargeActivity_ViewBinding(CouponRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The caller picks the root view; the one-argument constructor passes the window's decor view.
   */
  public CouponRechargeActivity_ViewBinding(final CouponRechargeActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.use_immediately, "method 'onClick'");
    useImmediatelyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponRechargeActivity target = this.target;
    // Throws on a repeated call, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mCouponRv = null;

    useImmediatelyView.setOnClickListener(null);
    useImmediatelyView = null;
  }
}
