/*
 * Declares one void query for invite records that takes string-valued parameters.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IInviteRecordPresenter {
    void selectInviteRecord(Map<String,String> params);
}
