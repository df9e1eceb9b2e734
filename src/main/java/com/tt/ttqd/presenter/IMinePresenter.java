/*
 * Declares three void operations: a user info query, an image upload and a coupon query, all
 * map-driven.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IMinePresenter {
    void selectUserinfo(Map<String, Object> params);

    void uploadImage(Map<String, Object> params);

    void selectCoupon(Map<String, Object> params);
}
