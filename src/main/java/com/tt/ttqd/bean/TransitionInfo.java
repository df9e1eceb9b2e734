package com.tt.ttqd.bean;

import java.util.List;

/**
 * Reply of customer/trade/list: one page of trade records.
 */
public class TransitionInfo {

    private List<TransitionItem> list;

    public List<TransitionItem> getList() {
        return list;
    }
}
