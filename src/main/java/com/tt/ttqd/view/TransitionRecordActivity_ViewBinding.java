/*
 * Copies TransitionRecordActivity's refresh layout and list into the activity's fields, and nulls
 * them on unbind. Because the fields become null after unbind, late presenter replies must check
 * mRefreshLayout before using it.
 */
package com.tt.ttqd.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

/**
 * Binds TransitionRecordActivity's refresh layout and list.
 */
public class TransitionRecordActivity_ViewBinding implements Unbinder {
  private TransitionRecordActivity target;

  public TransitionRecordActivity_ViewBinding(TransitionRecordActivity target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TransitionRecordActivity_ViewBinding(TransitionRecordActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mTransitionRecordRv = Utils.findRequiredViewAsType(source, R.id.transition_record_recycler_view, "field 'mTransitionRecordRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TransitionRecordActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, callbacks that reach the activity see null views.
    target.mRefreshLayout = null;
    target.mTransitionRecordRv = null;
  }
}
