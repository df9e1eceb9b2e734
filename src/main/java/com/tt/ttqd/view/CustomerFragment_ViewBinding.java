/*
 * Wires a CustomerFragment to its inflated layout: the constructor looks up thirteen views by id
 * into the fragment's fields and attaches click listeners to five more, and unbind() reverses all
 * of it. Only the two-argument constructor exists, so the caller must pass the fragment's root
 * view as source. Every click is forwarded to the fragment's single onClick(View), which has to
 * tell the five views apart by id. unbind() may run only once per binding.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind(); null afterwards, which is how a second unbind() is
   * detected.
   */
  private CustomerFragment target;

  /**
   * The clickable views are kept in these fields only so unbind() can remove their listeners
   * later.
   */
  private View filterView;

  private View resetView;

  private View confirmView;

  private View leftView;

  private View rightView;

  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the layout lacks the
    // id, so a missing view shows up at bind time rather than as a later null field.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mStationV = Utils.findRequiredView(source, R.id.station_view, "field 'mStationV'");
    target.mDrawerStationV = Utils.findRequiredView(source, R.id.drawer_station_view, "field 'mDrawerStationV'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mCustomerRv = Utils.findRequiredViewAsType(source, R.id.customer_recycler_view, "field 'mCustomerRv'", RecyclerView.class);
    target.mAmountScopeLowerEt = Utils.findRequiredViewAsType(source, R.id.amount_scope_lower, "field 'mAmountScopeLowerEt'", EditText.class);
    target.mAmountScopeHigherEt = Utils.findRequiredViewAsType(source, R.id.amount_scope_higher, "field 'mAmountScopeHigherEt'", EditText.class);
    target.mCustomerQualityGv = Utils.findRequiredViewAsType(source, R.id.customer_qualification_grid_view, "field 'mCustomerQualityGv'", GridView.class);
    target.mCustomerStateGv = Utils.findRequiredViewAsType(source, R.id.customer_state_grid_view, "field 'mCustomerStateGv'", GridView.class);
    target.mRightTextTv = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'mRightTextTv'", TextView.class);
    target.mRightTabV = Utils.findRequiredView(source, R.id.right_tab, "field 'mRightTabV'");
    target.mLeftTextTv = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'mLeftTextTv'", TextView.class);
    target.mLeftTabV = Utils.findRequiredView(source, R.id.left_tab, "field 'mLeftTabV'");
    // The local view variable is reused for each clickable view; the quoted text names the target
    // method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.filter_view, "method 'onClick'");
    filterView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, passing the clicked view so the fragment can
        // switch on its id.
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
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onClick'");
    leftView = view;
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
    // The target is copied to a local and the field cleared first, so a second call fails at the
    // null check.
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayout = null;
    target.mStationV = null;
    target.mDrawerStationV = null;
    target.mRefreshLayout = null;
    target.mCustomerRv = null;
    target.mAmountScopeLowerEt = null;
    target.mAmountScopeHigherEt = null;
    target.mCustomerQualityGv = null;
    target.mCustomerStateGv = null;
    target.mRightTextTv = null;
    target.mRightTabV = null;
    target.mLeftTextTv = null;
    target.mLeftTabV = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer keep it reachable.
    filterView.setOnClickListener(null);
    filterView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
