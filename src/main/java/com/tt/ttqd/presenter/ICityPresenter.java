/*
 * Declares one operation, selectCity, which takes string-valued request parameters and returns
 * nothing.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ICityPresenter {
    void selectCity(Map<String,String> params);
}
