/*
 * Declares message requests: a filtered message list, marking a message as read, and a
 * parameterless unread count query.
 */
package com.tt.ttqd.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface IMessageModel {
    /**
     * 查询消息列表
     */
    void selectMessage(Map<String, String> map, Callback callback);

    /**
     * 读取消息
     */
    void readMessage(Map<String, String> map, Callback callback);

    /**
     * 查询未读消息数量
     */
    void selectUnreadMessageCount(Callback callback);
}
