/*
 * Declares a single invite record list query that takes string parameters and a Callback.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IInviteRecordModel {
    /**
     * 查询邀请记录列表
     */
    void selectInviteRecord(Map<String,String> map,Callback callback);
}
