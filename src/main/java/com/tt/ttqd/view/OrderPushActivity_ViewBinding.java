/*
 * Wires an OrderPushActivity to its layout. The constructor looks up each required view by id and
 * casts it into the activity's fields. It attaches debouncing click listeners that all forward to
 * the activity's single onClick method. References to the six clickable views are kept so unbind
 * can detach their listeners later. unbind may run only once after construction; a second call
 * throws.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.flowlayout.TagFlowLayout;
import com.tt.ttqd.R;
import com.tt.ttqd.view.widget.SwitchView;

public class OrderPushActivity_ViewBinding implements Unbinder {
  private OrderPushActivity target;

  private View pushSwitchView;

  private View backIconView;

  private View resetView;

  private View confirmView;

  private View cityView;

  private View timeView;

  public OrderPushActivity_ViewBinding(OrderPushActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPushActivity_ViewBinding(final OrderPushActivity target, View source) {
    this.target = target;

    View view;
    // The push switch is both a bound field and a click source, so it is looked up once as a plain
    // View, cast for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'mPushSwitch' and method 'onClick'");
    target.mPushSwitch = Utils.castView(view, R.id.push_switch, "field 'mPushSwitch'", SwitchView.class);
    pushSwitchView = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only read by the activity, so they get no listener and no stored reference
    // here.
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mPushFrequencyTfl = Utils.findRequiredViewAsType(source, R.id.push_frequency_flow_layout, "field 'mPushFrequencyTfl'", TagFlowLayout.class);
    target.mAmountTfl = Utils.findRequiredViewAsType(source, R.id.amount_flow_layout, "field 'mAmountTfl'", TagFlowLayout.class);
    target.mIncomeTfl = Utils.findRequiredViewAsType(source, R.id.income_flow_layout, "field 'mIncomeTfl'", TagFlowLayout.class);
    target.mAgeTfl = Utils.findRequiredViewAsType(source, R.id.age_flow_layout, "field 'mAgeTfl'", TagFlowLayout.class);
    target.mOtherConditionTfl = Utils.findRequiredViewAsType(source, R.id.other_condition_flow_layout, "field 'mOtherConditionTfl'", TagFlowLayout.class);
    // The remaining views are click-only: no activity field holds them, so this class stores each
    // one itself to clear its listener in unbind.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_view, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_view, "method 'onClick'");
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPushActivity target = this.target;
    // Clearing target before anything else makes a second unbind call fail fast here instead of
    // touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushSwitch = null;
    target.mCityTv = null;
    target.mTimeTv = null;
    target.mPushFrequencyTfl = null;
    target.mAmountTfl = null;
    target.mIncomeTfl = null;
    target.mAgeTfl = null;
    target.mOtherConditionTfl = null;

    // Detaching listeners drops each anonymous listener's captured reference to the activity, so
    // the views no longer keep the activity reachable.
    pushSwitchView.setOnClickListener(null);
    pushSwitchView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    timeView.setOnClickListener(null);
    timeView = null;
  }
}
