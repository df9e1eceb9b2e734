/*
 * Qualification check callbacks: an uploaded file's name with its type, and a successful submit.
 */
package com.tt.ttqd.view.iview;

public interface IQualificationVerifyView extends IBaseSignView {

    void onUploadFileSuccess(String filename, int type);

    void onSubmitVerifySuccess();

}
