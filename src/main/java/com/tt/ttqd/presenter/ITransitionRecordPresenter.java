/*
 * Declares a single void query for transition records that takes string parameters.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface ITransitionRecordPresenter {
    void selectTransitionRecord(Map<String,String> params);
}
