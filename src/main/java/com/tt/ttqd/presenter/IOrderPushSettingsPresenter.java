/*
 * Declares the presenter actions the dispatch-settings screen calls: load, toggle push and save.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

/**
 *   派单设置
 */
public interface IOrderPushSettingsPresenter {

    void selectOrderPushSettings();

    void orderPushSwitch(Map<String,Object> params);

    void saveOrderPushSettings(Map<String,Object> params);

}
