/*
 * Account deletion screen: told when deletion succeeds, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

public interface IDeleteAccountView extends IBaseSignView {

    void onDeleteAccountSuccess();

}
