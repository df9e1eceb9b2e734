/*
 * Declares a parameterless recharge info query and a recharge application that carries string
 * fields.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IRechargeModel {
    /**
     * 查询充值信息
     */
    void selectRechargeInfo(Callback callback);

    /**
     * 充值申请
     */
    void rechargeInfo(Map<String, String> map, Callback callback);
}
