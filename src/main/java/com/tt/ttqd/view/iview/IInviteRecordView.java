/*
 * Invite record screen's callback: the loaded invites, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.InviteItem;

import java.util.List;

public interface IInviteRecordView extends IBaseSignView {

    void onGetInviteRecordSuccess(List<InviteItem> list);

}
