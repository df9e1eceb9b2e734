/*
 * Declares a settings query with no arguments, plus settings save and switch operations that take
 * object parameter maps.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IOrderDeliveryPresenter {
    void selectOrderDelivery();
    void setOrderDeliverySettings(Map<String,Object> params);
    void orderDeliverySwitch(Map<String,Object> params);
}
