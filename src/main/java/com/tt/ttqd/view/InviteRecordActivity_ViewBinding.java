/*
 * Binds InviteRecordActivity's this-month radio button, refresh layout and list by id, and
 * forwards taps on both radio buttons to its onClick. The history button is wired for clicks only
 * and not stored on the activity. unbind removes both listeners, nulls the fields and throws if
 * called twice.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class InviteRecordActivity_ViewBinding implements Unbinder {
  private InviteRecordActivity target;

  private View thisMonthRadioView;

  private View historyRecordRadioView;

  public InviteRecordActivity_ViewBinding(InviteRecordActivity target) {
    // Looks up views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public InviteRecordActivity_ViewBinding(final InviteRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.this_month_radio_button, "field 'mThisMonthRb' and method 'onClick'");
    target.mThisMonthRb = Utils.castView(view, R.id.this_month_radio_button, "field 'mThisMonthRb'", RadioButton.class);
    thisMonthRadioView = view;
    // Debounced, so rapid repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mInviteRecordRv = Utils.findRequiredViewAsType(source, R.id.invite_record_recycler_view, "field 'mInviteRecordRv'", RecyclerView.class);
    // This button has no field on the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.history_record_radio_button, "method 'onClick'");
    historyRecordRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InviteRecordActivity target = this.target;
    // Unbinding twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThisMonthRb = null;
    target.mRefreshLayout = null;
    target.mInviteRecordRv = null;

    // Removing the listeners keeps late taps from reaching the released activity.
    thisMonthRadioView.setOnClickListener(null);
    thisMonthRadioView = null;
    historyRecordRadioView.setOnClickListener(null);
    historyRecordRadioView = null;
  }
}
