/*
 * Home screen callbacks: banner data and the loan list, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.HomeBannerInfo;
import com.tt.ttqd.bean.LoadList;

public interface IHomeView extends IBaseSignView {

    void onGetHomeBannerSuccess(HomeBannerInfo data);

    void onGetLoanListSuccess(LoadList data);

}
