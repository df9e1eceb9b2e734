/*
 * Order delivery settings callbacks: the loaded config, the new switch status, and a successful
 * save.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.OrderDeliveryInfo;

public interface IOrderDeliveryView extends IBaseSignView {

    void onGetOrderDeliveryConfigSuccess(OrderDeliveryInfo config);

    void onOrderDeliverySwitchSuccess(int status);

    void onSaveOrderDeliverySettingsSuccess();

}
