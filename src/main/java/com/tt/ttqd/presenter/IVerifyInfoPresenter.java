/*
 * Declares one operation that loads user info from an object-valued parameter map.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IVerifyInfoPresenter {
    void selectUserinfo(Map<String, Object> params);
}
