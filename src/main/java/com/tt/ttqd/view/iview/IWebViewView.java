/*
 * Web page screen: only IBaseView's dialog and error callbacks, with no token callback.
 */
package com.tt.ttqd.view.iview;

public interface IWebViewView extends IBaseView {

}
