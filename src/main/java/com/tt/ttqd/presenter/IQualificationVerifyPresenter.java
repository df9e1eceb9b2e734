/*
 * Declares a verification submit with string parameters and an image upload that is tagged with an
 * int key.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IQualificationVerifyPresenter {
    void submitVerify(Map<String,String> params);
    void uploadImage(Map<String, Object> params, int key);
}
