/*
 * Declares three push-setting requests: reading the current settings without parameters, toggling
 * the switch, and saving settings. The last two take mixed-type maps.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IOrderPushModel {
    /**
     * 查询接单推送设置
     */
    void selectOrderPushSettings(Callback callback);

    /**
     * 接单推送开关
     */
    void orderPushSwitch(Map<String, Object> map, Callback callback);

    /**
     * 设置接单推送
     */
    void setOrderPushSettings(Map<String, Object> map, Callback callback);
}
