package com.tt.ttqd.bean;

import java.util.List;

/**
 * Reply of v2/deposit/info: the recharge options.
 */
public class RechargeInfo {

    private List<RechargePrice> list;

    public List<RechargePrice> getList() {
        return list;
    }
}
