/*
 * Declares an image upload that carries an int key, plus a user-info query.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IIDCardVerifyPresenter {
    void uploadImage(Map<String, Object> params, int key);

    void selectUserinfo(Map<String, Object> params);
}
