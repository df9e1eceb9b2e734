/*
 * Links a RechargeAmountViewHolder's row container and two TextViews to the views of a recharge
 * row, and releases them. The constructor looks up each view by id and throws if one is missing or
 * of the wrong type. unbind clears the holder, nulls the three fields, and throws if called again.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class RechargeAmountAdapter$RechargeAmountViewHolder_ViewBinding implements Unbinder {
  private RechargeAmountAdapter.RechargeAmountViewHolder target;

  public RechargeAmountAdapter$RechargeAmountViewHolder_ViewBinding(
      RechargeAmountAdapter.RechargeAmountViewHolder target, View source) {
    this.target = target;

    // This itemView is the holder's own field, bound to R.id.item_view, and not the root view of a
    // RecyclerView holder.
    target.itemView = Utils.findRequiredView(source, R.id.item_view, "field 'itemView'");
    target.mRechargeNumberTv = Utils.findRequiredViewAsType(source, R.id.recharge_number, "field 'mRechargeNumberTv'", TextView.class);
    target.mGiftAmountTv = Utils.findRequiredViewAsType(source, R.id.gift_amount, "field 'mGiftAmountTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RechargeAmountAdapter.RechargeAmountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.mRechargeNumberTv = null;
    target.mGiftAmountTv = null;
  }
}
