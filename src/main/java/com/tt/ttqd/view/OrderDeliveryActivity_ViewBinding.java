/*
 * Connects the views of an OrderDeliveryActivity's layout to that activity's fields, and sends
 * clicks on eight views to its single onClick method. The constructor looks up each id in a source
 * view tree, checks its type, and writes it into the target. Clickable views are also kept in
 * private fields here so that unbind can detach their listeners later. Call unbind once, after
 * construction; a second call throws.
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

public class OrderDeliveryActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to tell that the bindings
   * were already cleared.
   */
  private OrderDeliveryActivity target;

  /**
   * Views that get listeners are kept here because some of them, such as back_icon, have no field
   * on the target through which unbind could reach them.
   */
  private View backIconView;

  private View pushSwitchView;

  private View cityView;

  private View lessView;

  private View addView;

  private View resetView;

  private View menuTextView;

  private View confirmView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set; otherwise the required lookups throw.
   */
  public OrderDeliveryActivity_ViewBinding(OrderDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderDeliveryActivity_ViewBinding(final OrderDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // push_switch is needed both as a field and as a click source, so it is fetched once as a
    // plain View and then cast; a missing id or a view that is not a SwitchView throws, and the
    // message includes the description string.
    view = Utils.findRequiredView(source, R.id.push_switch, "field 'mPushSwitch' and method 'onClick'");
    target.mPushSwitch = Utils.castView(view, R.id.push_switch, "field 'mPushSwitch'", SwitchView.class);
    pushSwitchView = view;
    // Every listener forwards to the same target.onClick, so the activity has to tell the views
    // apart by id; the debouncing base class drops a repeat click that arrives before its
    // re-enable task has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need only a field and no listener, so lookup and cast happen in one call.
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mAmountLowerEt = Utils.findRequiredViewAsType(source, R.id.amount_lower, "field 'mAmountLowerEt'", EditText.class);
    target.mAmountHigherEt = Utils.findRequiredViewAsType(source, R.id.amount_higher, "field 'mAmountHigherEt'", EditText.class);
    target.mAgeLowerEt = Utils.findRequiredViewAsType(source, R.id.age_lower, "field 'mAgeLowerEt'", EditText.class);
    target.mAgeHigherEt = Utils.findRequiredViewAsType(source, R.id.age_higher, "field 'mAgeHigherEt'", EditText.class);
    target.mOrderNumberTv = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'mOrderNumberTv'", TextView.class);
    target.mIncomeTfl = Utils.findRequiredViewAsType(source, R.id.income_flow_layout, "field 'mIncomeTfl'", TagFlowLayout.class);
    target.mOtherConditionTfl = Utils.findRequiredViewAsType(source, R.id.other_condition_flow_layout, "field 'mOtherConditionTfl'", TagFlowLayout.class);
    // From here on each view binds only a click; its reference lives in this class alone.
    view = Utils.findRequiredView(source, R.id.back_icon, "method 'onClick'");
    backIconView = view;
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
    view = Utils.findRequiredView(source, R.id.less, "method 'onClick'");
    lessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_text, "method 'onClick'");
    menuTextView = view;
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
  }

  @Override
  public void unbind() {
    OrderDeliveryActivity target = this.target;
    // Makes a repeated unbind fail loudly instead of touching views that have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer references views from the layout it was bound to.
    target.mPushSwitch = null;
    target.mCityTv = null;
    target.mAmountLowerEt = null;
    target.mAmountHigherEt = null;
    target.mAgeLowerEt = null;
    target.mAgeHigherEt = null;
    target.mOrderNumberTv = null;
    target.mIncomeTfl = null;
    target.mOtherConditionTfl = null;

    // Removing each listener breaks the view's link to the anonymous listener, which captures
    // target.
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
