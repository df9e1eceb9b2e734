/*
 * Connects the order-push settings layout to OrderPushSettingsActivity. The constructor looks up
 * each required view by id, stores nine of them in the activity's fields, and sends clicks from
 * eight views to the activity's single onClick. It also keeps each clickable view in a field of
 * its own so that unbind can remove its listener later. unbind clears everything once; calling it
 * a second time throws IllegalStateException.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.flowlayout.TagFlowLayout;
import com.tt.ttqd.R;
import com.tt.ttqd.view.widget.SwitchView;

public class OrderPushSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as a sign that unbind has already run.
   */
  private OrderPushSettingsActivity target;

  /**
   * This field and the seven like it below hold only views that got a click listener here, so that
   * unbind can detach each one.
   */
  private View pushSwitchView;

  private View backIconView;

  private View cityView;

  private View lessView;

  private View addView;

  private View menuTextView;

  private View resetView;

  private View confirmView;

  public OrderPushSettingsActivity_ViewBinding(OrderPushSettingsActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout; the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderPushSettingsActivity_ViewBinding(final OrderPushSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // The push switch is both a field and a click target, so it is found as a plain View first and
    // then cast to SwitchView; if the lookup or the cast fails, the description string appears in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'mPushSwitch' and method 'onClick'");
    target.mPushSwitch = Utils.castView(view, R.id.push_switch, "field 'mPushSwitch'", SwitchView.class);
    pushSwitchView = view;
    // Butter Knife's debouncing listener ignores further clicks until its re-enable runnable has
    // run on the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are only bound to fields and get no listener, so no separate View field keeps
    // them for unbind.
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mAmountLowerEt = Utils.findRequiredViewAsType(source, R.id.amount_lower, "field 'mAmountLowerEt'", EditText.class);
    target.mAmountHigherEt = Utils.findRequiredViewAsType(source, R.id.amount_higher, "field 'mAmountHigherEt'", EditText.class);
    target.mAgeLowerEt = Utils.findRequiredViewAsType(source, R.id.age_lower, "field 'mAgeLowerEt'", EditText.class);
    target.mAgeHigherEt = Utils.findRequiredViewAsType(source, R.id.age_higher, "field 'mAgeHigherEt'", EditText.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumberTv'", TextView.class);
    target.mIncomeTfl = Utils.findRequiredViewAsType(source, R.id.income_flow_layout, "field 'mIncomeTfl'", TagFlowLayout.class);
    target.mOtherConditionTfl = Utils.findRequiredViewAsType(source, R.id.other_condition_flow_layout, "field 'mOtherConditionTfl'", TagFlowLayout.class);
    // The remaining views are only click targets; they all share target.onClick, which has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_view, "method 'onClick'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.less, "method 'onClick'");
    lessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text, "method 'onClick'");
    menuTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OrderPushSettingsActivity target = this.target;
    // A second unbind fails here instead of hitting the click views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPushSwitch = null;
    target.mCityTv = null;
    target.mAmountLowerEt = null;
    target.mAmountHigherEt = null;
    target.mAgeLowerEt = null;
    target.mAgeHigherEt = null;
    target.mOrderNumberTv = null;
    target.mIncomeTfl = null;
    target.mOtherConditionTfl = null;

    // Removing each listener drops the anonymous listener that holds the activity, so a view that
    // outlives the binding cannot call back into it.
    pushSwitchView.setOnClickListener(null);
    pushSwitchView = null;
    backIconView.setOnClickListener(null);
    backIconView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    lessView.setOnClickListener(null);
    lessView = null;
    addView.setOnClickListener(null);
    addView = null;
    menuTextView.setOnClickListener(null);
    menuTextView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
