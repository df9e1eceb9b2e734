/*
 * Links a MainOptionViewHolder's three fields to the views of an option row, and releases them
 * again. The constructor looks up the row container, the label TextView and the check ImageView.
 * unbind drops the holder and nulls those fields, and a second call throws.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class MainOptionAdapter$MainOptionViewHolder_ViewBinding implements Unbinder {
  private MainOptionAdapter.MainOptionViewHolder target;

  public MainOptionAdapter$MainOptionViewHolder_ViewBinding(
      MainOptionAdapter.MainOptionViewHolder target, View source) {
    this.target = target;

    // The container is fetched without a type, since the adapter only sets its background.
    target.mItemView = Utils.findRequiredView(source, R.id.item_view, "field 'mItemView'");
    target.mOptionNameTv = Utils.findRequiredViewAsType(source, R.id.text, "field 'mOptionNameTv'", TextView.class);
    target.mOptionCheckIv = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mOptionCheckIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MainOptionAdapter.MainOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mOptionNameTv = null;
    target.mOptionCheckIv = null;
  }
}
