/*
 * Binds CustomerDetailActivity's widgets to the views found by id under a root view, attaches
 * click handlers to three of those views, and releases all of it on unbind. The one-argument
 * constructor uses the activity window's decor view as the root and hands off to the two-argument
 * one. That constructor does every lookup, stores each TextView in a field of the target, and
 * keeps the three clickable views in its own fields so their listeners can be detached later.
 * unbind clears the target reference first, so a second call throws IllegalStateException.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as already cleared.
   */
  private CustomerDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the same view is also stored in the
   * target as mLoanSuccessTv.
   */
  private View loanSuccessView;

  private View returnOrderView;

  private View callPhoneView;

  public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
    // Lookups run against the decor view, so they only succeed once the activity's layout is
    // attached to its window.
    this(target, target.getWindow().getDecorView());
  }

  public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type fails here, and the quoted
    // string only names the field in that error.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mIsRealnameTv = Utils.findRequiredViewAsType(source, R.id.is_realname, "field 'mIsRealnameTv'", TextView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTimeTv'", TextView.class);
    target.mLoanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmountTv'", TextView.class);
    target.mTelephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.social_security, "field 'mSocialSecurityTv'", TextView.class);
    target.mProvidentFundTv = Utils.findRequiredViewAsType(source, R.id.provident_fund, "field 'mProvidentFundTv'", TextView.class);
    target.mMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'mMonthIncomeTv'", TextView.class);
    target.mIncomeTypeTv = Utils.findRequiredViewAsType(source, R.id.income_type, "field 'mIncomeTypeTv'", TextView.class);
    target.mCreditCardTv = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCreditCardTv'", TextView.class);
    target.mMicrofinanceAmountTv = Utils.findRequiredViewAsType(source, R.id.microfinance_amount, "field 'mMicrofinanceAmountTv'", TextView.class);
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mInsuranceInformationTv = Utils.findRequiredViewAsType(source, R.id.insurance_information, "field 'mInsuranceInformationTv'", TextView.class);
    // Lookup and cast are split here because this one view both fills a field and receives a click
    // listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.loan_success, "field 'mLoanSuccessTv' and method 'onClick'");
    target.mLoanSuccessTv = Utils.castView(view, R.id.loan_success, "field 'mLoanSuccessTv'", TextView.class);
    loanSuccessView = view;
    // The debouncing listener drops clicks that arrive right after one it has just handled and
    // forwards the rest to target.onClick, which has to tell the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.return_order, "field 'mReturnOrderTv' and method 'onClick'");
    target.mReturnOrderTv = Utils.castView(view, R.id.return_order, "field 'mReturnOrderTv'", TextView.class);
    returnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mZhimaTv = Utils.findRequiredViewAsType(source, R.id.zhima, "field 'mZhimaTv'", TextView.class);
    target.mSourceTv = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSourceTv'", TextView.class);
    target.mPurposeTv = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'mPurposeTv'", TextView.class);
    target.mTermTv = Utils.findRequiredViewAsType(source, R.id.term, "field 'mTermTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJobTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducationTv'", TextView.class);
    target.mCreditCardLimitTv = Utils.findRequiredViewAsType(source, R.id.credit_card_limit, "field 'mCreditCardLimitTv'", TextView.class);
    target.mBaitiaoTv = Utils.findRequiredViewAsType(source, R.id.baitiao, "field 'mBaitiaoTv'", TextView.class);
    // This view gets no field in the target; it is found only to attach the click handler and is
    // kept here so that handler can be removed.
    view = Utils.findRequiredView(source, R.id.call_phone, "method 'onClick'");
    callPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before anything is cleared, so any later call sees null and
    // throws.
    CustomerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
    target.mIsRealnameTv = null;
    target.mApplyTimeTv = null;
    target.mLoanAmountTv = null;
    target.mTelephoneTv = null;
    target.mAgeTv = null;
    target.mCityTv = null;
    target.mSocialSecurityTv = null;
    target.mProvidentFundTv = null;
    target.mMonthIncomeTv = null;
    target.mIncomeTypeTv = null;
    target.mCreditCardTv = null;
    target.mMicrofinanceAmountTv = null;
    target.mHaveHouseTv = null;
    target.mHaveCartTv = null;
    target.mInsuranceInformationTv = null;
    target.mLoanSuccessTv = null;
    target.mReturnOrderTv = null;
    target.mMicrofinanceTv = null;
    target.mZhimaTv = null;
    target.mSourceTv = null;
    target.mPurposeTv = null;
    target.mTermTv = null;
    target.mJobTv = null;
    target.mEducationTv = null;
    target.mCreditCardLimitTv = null;
    target.mBaitiaoTv = null;

    // The anonymous listeners capture target, so they are detached before the view references are
    // dropped, or the views would keep the activity reachable.
    loanSuccessView.setOnClickListener(null);
    loanSuccessView = null;
    returnOrderView.setOnClickListener(null);
    returnOrderView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
