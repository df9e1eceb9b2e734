/*
 * Declares a settings query with no arguments, a settings save, and a switch toggle that takes
 * object-valued parameters.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IOrderPushPresenter {
    void selectOrderPushSettings();
    void saveOrderPushSettings(Map<String,Object> params);
    void orderPushSwitch(Map<String,Object> params);
}
