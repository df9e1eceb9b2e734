/*
 * Message list callbacks: the loaded messages, and the position of a message marked read.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.KdcrMessage;

import java.util.List;

public interface IMessageView extends IBaseSignView {

    void onGetMessageSuccess(List<KdcrMessage> messageList);

    void onReadMessageSuccess(int position);

}
