package com.tt.ttqd.view.iview;

/**
 * What every screen offers its presenter: the loading dialog and a message to the user.
 */
public interface IBaseView {

    void showDialog();

    void hiddenDialog();

    void showError(String msg);

}
