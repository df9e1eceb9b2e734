/*
 * Declares two parameterless operations: an unread message count query and an app update check.
 */
package com.tt.ttqd.presenter;

public interface IMainPresenter {
    void selectUnreadMessageCount();

    void appUpdateCheck();
}
