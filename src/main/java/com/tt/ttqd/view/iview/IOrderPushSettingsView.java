/*
 * Callbacks that hand the results of switching, loading and saving order-push settings back to the
 * screen.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.OrderPushInfo;

public interface IOrderPushSettingsView extends IBaseSignView {

    void onOrderPushSwitchSuccess(int switchStatus);

    void onGetOrderPushConfigSuccess(OrderPushInfo orderPushInfo);

    void onSaveOrderPushSettingsSuccess();

}
