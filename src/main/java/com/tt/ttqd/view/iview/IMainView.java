/*
 * Main screen callbacks: the unread message count and app update info, plus the inherited token
 * callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.AppUpdateInfo;
import com.tt.ttqd.bean.UnreadMessageCount;

public interface IMainView extends IBaseSignView {

    void onGetUnreadMessageCountSuccess(UnreadMessageCount unreadMessageCount);

    void onGetUpdateInfoSuccess(AppUpdateInfo appUpdateInfo);

}
