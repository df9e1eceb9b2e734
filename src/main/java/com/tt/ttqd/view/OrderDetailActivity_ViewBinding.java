/*
 * Fills 26 TextView fields of an OrderDetailActivity from its layout and sends clicks on two
 * views, snatch_order and call_phone, to the activity's onClick. The constructor resolves every id
 * against a source view tree and throws if an id is missing or has the wrong type, so the layout
 * must contain all of them. Only the two clickable views are kept here, so unbind can remove their
 * listeners after it nulls every target field. Call unbind once; a second call throws.
 */
package com.tt.ttqd.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tt.ttqd.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderDetailActivity target;

  /**
   * Kept here so unbind can reach this view's listener even though the view is also stored on the
   * target.
   */
  private View snatchOrderView;

  /**
   * call_phone has no field on the target, so this is the only reference through which its
   * listener can be removed.
   */
  private View callPhoneView;

  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view covers the whole window, so setContentView must already have run, or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each call fails with an IllegalStateException naming the field if the id is absent or the
    // view is not a TextView.
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameTv'", TextView.class);
    target.mIsRealnameTv = Utils.findRequiredViewAsType(source, R.id.is_realname, "field 'mIsRealnameTv'", TextView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'mApplyTimeTv'", TextView.class);
    target.mLoanAmountTv = Utils.findRequiredViewAsType(source, R.id.loan_amount, "field 'mLoanAmountTv'", TextView.class);
    target.mAgeTv = Utils.findRequiredViewAsType(source, R.id.age, "field 'mAgeTv'", TextView.class);
    target.mCityTv = Utils.findRequiredViewAsType(source, R.id.city, "field 'mCityTv'", TextView.class);
    target.mTelephoneTv = Utils.findRequiredViewAsType(source, R.id.telephone, "field 'mTelephoneTv'", TextView.class);
    target.mSocialSecurityTv = Utils.findRequiredViewAsType(source, R.id.social_security, "field 'mSocialSecurityTv'", TextView.class);
    target.mProvidentFundTv = Utils.findRequiredViewAsType(source, R.id.provident_fund, "field 'mProvidentFundTv'", TextView.class);
    target.mMonthIncomeTv = Utils.findRequiredViewAsType(source, R.id.month_income, "field 'mMonthIncomeTv'", TextView.class);
    target.mIncomeTypeTv = Utils.findRequiredViewAsType(source, R.id.income_type, "field 'mIncomeTypeTv'", TextView.class);
    target.mCreditCardTv = Utils.findRequiredViewAsType(source, R.id.credit_card, "field 'mCreditCardTv'", TextView.class);
    target.mMicrofinanceTv = Utils.findRequiredViewAsType(source, R.id.microfinance, "field 'mMicrofinanceTv'", TextView.class);
    target.mMicrofinanceAmountTv = Utils.findRequiredViewAsType(source, R.id.microfinance_amount, "field 'mMicrofinanceAmountTv'", TextView.class);
    target.mHaveHouseTv = Utils.findRequiredViewAsType(source, R.id.have_house, "field 'mHaveHouseTv'", TextView.class);
    target.mHaveCartTv = Utils.findRequiredViewAsType(source, R.id.have_cart, "field 'mHaveCartTv'", TextView.class);
    target.mInsuranceInformationTv = Utils.findRequiredViewAsType(source, R.id.insurance_information, "field 'mInsuranceInformationTv'", TextView.class);
    // snatch_order is both a field and a click source: it is looked up once as a View, cast for
    // mSnatchOrderTv, and then given a listener.
    view = Utils.findRequiredView(source, R.id.snatch_order, "field 'mSnatchOrderTv' and method 'onClick'");
    target.mSnatchOrderTv = Utils.castView(view, R.id.snatch_order, "field 'mSnatchOrderTv'", TextView.class);
    snatchOrderView = view;
    // Both listeners call the same onClick, so the activity must branch on the clicked view's id;
    // debouncing suppresses a quick second tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Binding continues after the listener is attached; the order of lookups does not matter,
    // because each one is independent.
    target.mZhimaTv = Utils.findRequiredViewAsType(source, R.id.zhima, "field 'mZhimaTv'", TextView.class);
    target.mPurposeTv = Utils.findRequiredViewAsType(source, R.id.purpose, "field 'mPurposeTv'", TextView.class);
    target.mTermTv = Utils.findRequiredViewAsType(source, R.id.term, "field 'mTermTv'", TextView.class);
    target.mJobTv = Utils.findRequiredViewAsType(source, R.id.job, "field 'mJobTv'", TextView.class);
    target.mEducationTv = Utils.findRequiredViewAsType(source, R.id.education, "field 'mEducationTv'", TextView.class);
    target.mCreditCardLimitTv = Utils.findRequiredViewAsType(source, R.id.credit_card_limit, "field 'mCreditCardLimitTv'", TextView.class);
    target.mBaitiaoTv = Utils.findRequiredViewAsType(source, R.id.baitiao, "field 'mBaitiaoTv'", TextView.class);
    target.mResourceTv = Utils.findRequiredViewAsType(source, R.id.resource, "field 'mResourceTv'", TextView.class);
    // Only a click handler is bound here; no field receives this view.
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
    OrderDetailActivity target = this.target;
    // Guards against unbind being called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all 26 fields stops the activity from holding views once the bindings are released.
    target.mNameTv = null;
    target.mIsRealnameTv = null;
    target.mApplyTimeTv = null;
    target.mLoanAmountTv = null;
    target.mAgeTv = null;
    target.mCityTv = null;
    target.mTelephoneTv = null;
    target.mSocialSecurityTv = null;
    target.mProvidentFundTv = null;
    target.mMonthIncomeTv = null;
    target.mIncomeTypeTv = null;
    target.mCreditCardTv = null;
    target.mMicrofinanceTv = null;
    target.mMicrofinanceAmountTv = null;
    target.mHaveHouseTv = null;
    target.mHaveCartTv = null;
    target.mInsuranceInformationTv = null;
    target.mSnatchOrderTv = null;
    target.mZhimaTv = null;
    target.mPurposeTv = null;
    target.mTermTv = null;
    target.mJobTv = null;
    target.mEducationTv = null;
    target.mCreditCardLimitTv = null;
    target.mBaitiaoTv = null;
    target.mResourceTv = null;

    // Listeners are cleared before their references are dropped; afterwards neither view points
    // back to the activity through its listener.
    snatchOrderView.setOnClickListener(null);
    snatchOrderView = null;
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
  }
}
