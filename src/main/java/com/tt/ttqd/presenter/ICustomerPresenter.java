/*
 * Declares two void operations, a customer lookup and customerLoan, both driven by string
 * parameter maps.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICustomerPresenter {
    void selectCustomer(Map<String,String> params);
    void customerLoan(Map<String,String> params);
}
