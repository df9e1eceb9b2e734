/*
 * City list screen's callbacks: the loaded cities, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.City;

import java.util.List;

public interface ICityView extends IBaseSignView {

    void onGetCitySuccess(List<City> cityList);

}
