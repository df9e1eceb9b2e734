/*
 * Declares a parameterless home banner query and a loan list query that takes string parameters.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IHomePresenter {
    void selectHomeBanner();
    void selectLoanList(Map<String,String> params);
}
