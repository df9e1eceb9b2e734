/*
 * Copies ten TextViews from an inflated customer row into the fields of a
 * CustomerAdapter.ViewHolder, found by their ids, and clears those fields again in unbind. The
 * constructor does all the lookups in one pass. The stored target is the only state: the
 * constructor sets it, and unbind reads it and then nulls it, so unbind works once per binding.
 */
package com.tt.ttqd.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

/**
 * Each CustomerAdapter.ViewHolder constructor creates one of these through ButterKnife.bind, and
 * its field assignments are what the adapter later reads in convert.
 */
public class CustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustomerAdapter.ViewHolder target;

  public CustomerAdapter$ViewHolder_ViewBinding(CustomerAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view is not a TextView, and
    // the quoted text names the field in that error.
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.have_social_security, "field 'mHaveSocialSecurityTv'", TextView.class);
    target.mHaveAccumulationFundTv = Utils.findRequiredViewAsType(source, R.id.have_accumulation_fund, "field 'mHaveAccumulationFundTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mHaveSesameTv = Utils.findRequiredViewAsType(source, R.id.sesame, "field 'mHaveSesameTv'", TextView.class);
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mHaveInsurancePolicyTv = Utils.findRequiredViewAsType(source, R.id.have_insurance_policy, "field 'mHaveInsurancePolicyTv'", TextView.class);
    target.mOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'mOrderStatusTv'", TextView.class);
    target.mLoanSuccessTv = Utils.findRequiredViewAsType(source, R.id.loan_success, "field 'mLoanSuccessTv'", TextView.class);
    target.mContactCustomerTv = Utils.findRequiredViewAsType(source, R.id.contact_customer, "field 'mContactCustomerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerAdapter.ViewHolder target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw here instead of
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHaveHouseTv = null;
    target.mHaveSocialSecurityTv = null;
    target.mHaveAccumulationFundTv = null;
    target.mHaveCartTv = null;
    target.mHaveSesameTv = null;
    target.mMicrofinanceTv = null;
    target.mHaveInsurancePolicyTv = null;
    target.mOrderStatusTv = null;
    target.mLoanSuccessTv = null;
    target.mContactCustomerTv = null;
  }
}
