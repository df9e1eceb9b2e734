/*
 * Order push settings callbacks: the loaded config and the new switch status after toggling.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.OrderPushInfo;

public interface IOrderPushView extends IBaseSignView {

    void onGetOrderPushConfigSuccess(OrderPushInfo config);

    void onOrderPushSwitchSuccess(int status);

}
