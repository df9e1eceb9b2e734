/*
 * Declares a recharge info query and two payment-info requests, one for Alipay and one for WeChat
 * Pay.
 */
package com.tt.ttqd.presenter;

import java.util.Map;

public interface IRechargePresenter {
    void selectRechargeInfo();

    void alipayInfo(Map<String,String> params);

    void wechatPayInfo(Map<String,String> params);
}
