/*
 * Declares three void operations (customer detail lookup, customerLoan and returnOrder), each
 * taking string parameters.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICustomerDetailPresenter {
    void selectCustomerDetail(Map<String,String> params);
    void customerLoan(Map<String,String> params);
    void returnOrder(Map<String,String> params);
}
