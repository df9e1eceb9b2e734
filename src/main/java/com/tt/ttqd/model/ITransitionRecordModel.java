/*
 * Declares a transaction record list query that takes string parameters and a Callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ITransitionRecordModel {
    /**
     * 查询交易记录列表
     */
    void selectTransitionRecord(Map<String,String> map,Callback callback);
}
