/*
 * Declares one parameterless operation, selectProvince, that returns nothing.
 */
package com.tt.ttqd.presenter;

public interface IProvincePresenter {
    void selectProvince();
}
