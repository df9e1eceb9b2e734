/*
 * Declares the dispatch-settings requests (fetch, switch toggle and save), each answering through
 * an OkGo callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

/**
 *   派单设置
 */
public interface IOrderPushSettingsModel {

    void selectOrderPushSettings(Callback callback);

    void orderPushSwitch(Map<String,Object> params, Callback callback);

    void setOrderPushSettings(Map<String,Object> params, Callback callback);

}
