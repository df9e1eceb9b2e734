/*
 * Connects a CouponActivity to its layout. The constructor looks up eight views by resource id and
 * stores them in the activity's fields. It then hooks three clickable areas to the activity's
 * single onClick. A missing id fails at bind time, with the description string naming the field or
 * method it was meant for. unbind may run only once; afterwards the activity's view fields are
 * null and the three areas have no listeners.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Kept only so unbind can remove its listener, as are middleView and rightView.
   */
  private View leftView;

  private View middleView;

  private View rightView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCouponRv = Utils.findRequiredViewAsType(source, R.id.coupon_recycler_view, "field 'mCouponRv'", RecyclerView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextTv'", TextView.class);
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab, "field 'mRightTabV'");
    target.mMiddleTextTv = Utils.findRequiredViewAsType(source, R.id.middle_text, "field 'mMiddleTextTv'", TextView.class);
    target.mMiddleTabV = Utils.findRequiredView(source, R.id.middle_tab, "field 'mMiddleTabV'");
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextTv'", TextView.class);
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab, "field 'mLeftTabV'");
    View view;
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    leftView = view;
    // All three areas forward to the same onClick, so the activity has to tell them apart by the
    // clicked view's id. The debouncing listener drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.middle_view, "method 'onClick'");
    middleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    // A second call finds target already cleared and throws instead of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mCouponRv = null;
    target.mRightTextTv = null;
    target.mRightTabV = null;
    target.mMiddleTextTv = null;
    target.mMiddleTabV = null;
    target.mLeftTextTv = null;
    target.mLeftTabV = null;

    // Removing the listeners drops the anonymous classes that still hold the activity.
    leftView.setOnClickListener(null);
    leftView = null;
    middleView.setOnClickListener(null);
    middleView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
