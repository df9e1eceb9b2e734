/*
 * Recharge callbacks: the recharge info, then the Alipay parameter string or the WeChat pay info,
 * plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.RechargeInfo;
import com.tt.ttqd.bean.WechatInfo;

public interface IRechargeView extends IBaseSignView {

    void onGetRechargeInfoSuccess(RechargeInfo rechargeInfo);

    void onGetAlipayInfoSuccess(String payParam);

    void onGetWechatPayInfoSuccess(WechatInfo wechatInfo);

}
