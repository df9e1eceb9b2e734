package com.tt.ttqd.view.iview;

/**
 * A screen whose requests carry the login token: told when the server refuses it (1002/1005).
 */
public interface IBaseSignView extends IBaseView {

    void onTokenInvalid();

}
