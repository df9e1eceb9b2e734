/*
 * Province list screen's callback: the loaded provinces, plus the inherited token callback.
 */
package com.tt.ttqd.view.iview;

import com.tt.ttqd.bean.Province;

import java.util.List;

public interface IProvinceView extends IBaseSignView {

    void onGetProvinceSuccess(List<Province> provinceList);

}
