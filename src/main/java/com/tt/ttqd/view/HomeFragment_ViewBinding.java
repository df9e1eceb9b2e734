/*
 * Binds a HomeFragment to its inflated layout: the constructor fills twelve view fields by id and
 * attaches debouncing click listeners to five further views, and unbind() undoes both. The caller
 * must supply the fragment's root view, since only the two-argument constructor exists. The five
 * listeners all call the fragment's onClick(View), which has to tell the views apart by id.
 * unbind() may run only once per binding.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.tt.base.widget.CustomSwipeRefreshLayout;
import cn.bingoogolapple.bgabanner.BGABanner;
import com.tt.ttqd.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to the fragment until unbind(); null afterwards, which makes a second unbind() fail.
   */
  private HomeFragment target;

  /**
   * These fields exist only so unbind() can remove the listeners from the clickable views.
   */
  private View addressView;

  private View messageView;

  private View verifyStatusTipCloseView;

  private View amountView;

  private View qualificationsView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the quoted field if the layout lacks the
    // id, so layout mismatches surface at bind time.
    target.mStationV = Utils.findRequiredView(source, R.id.station_view, "field 'mStationV'");
    target.mCityNameTv = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'mCityNameTv'", TextView.class);
    target.mVerifyStatusTipV = Utils.findRequiredView(source, R.id.verify_status_tip, "field 'mVerifyStatusTipV'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", BGABanner.class);
    target.mSnatchOrderRv = Utils.findRequiredViewAsType(source, R.id.snatch_order_recycler_view, "field 'mSnatchOrderRv'", RecyclerView.class);
    target.mMessagePointV = Utils.findRequiredView(source, R.id.message_point, "field 'mMessagePointV'");
    target.mOrderTypeRg = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'mOrderTypeRg'", RadioGroup.class);
    target.mOrderTypeOneRb = Utils.findRequiredViewAsType(source, R.id.type_one, "field 'mOrderTypeOneRb'", RadioButton.class);
    // The filter view is only assigned to a field here and gets no click listener from this
    // binding.
    target.mFilterV = Utils.findRequiredView(source, R.id.filter_view, "field 'mFilterV'");
    target.mNotSnatchCb = Utils.findRequiredViewAsType(source, R.id.not_snatch, "field 'mNotSnatchCb'", CheckBox.class);
    // The local view variable is reused for each of the five clickable views; the quoted method
    // name appears in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.address_view, "method 'onClick'");
    addressView = view;
    // The debouncing listener ignores a repeat click that arrives before the main thread has
    // handled the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_view, "method 'onClick'");
    messageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_status_tip_close, "method 'onClick'");
    verifyStatusTipCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_view, "method 'onClick'");
    amountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qualifications, "method 'onClick'");
    qualificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is read into a local and the field cleared, so a repeated call hits the null
    // check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStationV = null;
    target.mCityNameTv = null;
    target.mVerifyStatusTipV = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.mHomeBanner = null;
    target.mSnatchOrderRv = null;
    target.mMessagePointV = null;
    target.mOrderTypeRg = null;
    target.mOrderTypeOneRb = null;
    target.mFilterV = null;
    target.mNotSnatchCb = null;

    // Clearing each listener drops the anonymous class holding the fragment, so the views no
    // longer keep it reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    verifyStatusTipCloseView.setOnClickListener(null);
    verifyStatusTipCloseView = null;
    amountView.setOnClickListener(null);
    amountView = null;
    qualificationsView.setOnClickListener(null);
    qualificationsView = null;
  }
}
