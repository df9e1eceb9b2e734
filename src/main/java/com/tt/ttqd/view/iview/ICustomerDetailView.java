/*
 * Customer detail callbacks: the loaded data, then whether the loan step or the order return
 * succeeded.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.CustomerData;

public interface ICustomerDetailView extends IBaseSignView {

    void onGetCustomerDetailSuccess(CustomerData customerData);

    void onCustomerLoanSuccess();

    void onReturnOrderSuccess();

}
