/*
 * Declares three delivery-setting requests: reading the current settings without parameters,
 * toggling the switch, and saving settings. The last two take mixed-type maps.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IOrderDeliveryModel {
    /**
     * 查询接单配送设置
     */
    void selectOrderDelivery(Callback callback);

    /**
     * 接单配送开关
     */
    void orderDeliverySwitch(Map<String, Object> map, Callback callback);

    /**
     * 设置接单配送
     */
    void setOrderDeliverySettings(Map<String, Object> map, Callback callback);
}
