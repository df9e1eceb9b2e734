/*
 * Customer list callbacks: the loaded customers and a successful loan step, plus the token
 * callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Customer;

import java.util.List;

public interface ICustomerView extends IBaseSignView {

    void onGetCustomerSuccess(List<Customer> data);

    void onCustomerLoanSuccess();

}
