/*
 * ID card check callbacks: an uploaded file's name with its type, and user info.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Userinfo;

public interface IIDCardVerifyView extends IBaseSignView {

    void onUploadFileSuccess(String filename, int type);

    void onGetUserinfoSuccess(Userinfo userinfo);

}
