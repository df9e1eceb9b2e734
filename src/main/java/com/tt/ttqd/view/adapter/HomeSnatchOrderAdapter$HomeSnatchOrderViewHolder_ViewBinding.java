/*
 * Connects each field of a HomeSnatchOrderViewHolder to its view in an inflated item layout, and
 * later releases those links. The constructor looks up eight TextViews by id in the source view
 * and assigns them to the holder. unbind clears the holder reference first and then nulls the same
 * eight fields, so it can succeed only once per binding.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class HomeSnatchOrderAdapter$HomeSnatchOrderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, and that null also marks the
   * bindings as cleared.
   */
  private HomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target;

  public HomeSnatchOrderAdapter$HomeSnatchOrderViewHolder_ViewBinding(
      HomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to be a TextView; otherwise
    // ButterKnife throws, naming the field from the quoted description.
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.have_social_security, "field 'mHaveSocialSecurityTv'", TextView.class);
    target.mHaveAccumulationFundTv = Utils.findRequiredViewAsType(source, R.id.have_accumulation_fund, "field 'mHaveAccumulationFundTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mHaveSesameTv = Utils.findRequiredViewAsType(source, R.id.sesame, "field 'mHaveSesameTv'", TextView.class);
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mHaveInsurancePolicyTv = Utils.findRequiredViewAsType(source, R.id.have_insurance_policy, "field 'mHaveInsurancePolicyTv'", TextView.class);
    target.mSnatchOrderTv = Utils.findRequiredViewAsType(source, R.id.snatch_order, "field 'mSnatchOrderTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeSnatchOrderAdapter.HomeSnatchOrderViewHolder target = this.target;
    // A second unbind call stops here with an exception instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHaveHouseTv = null;
    target.mHaveSocialSecurityTv = null;
    target.mHaveAccumulationFundTv = null;
    target.mHaveCartTv = null;
    target.mHaveSesameTv = null;
    target.mMicrofinanceTv = null;
    target.mHaveInsurancePolicyTv = null;
    target.mSnatchOrderTv = null;
  }
}
