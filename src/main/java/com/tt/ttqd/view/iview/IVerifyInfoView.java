/*
 * Verify info screen's callback: the user's info, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Userinfo;

public interface IVerifyInfoView extends IBaseSignView {

    void onGetUserinfoSuccess(Userinfo userinfo);

}
