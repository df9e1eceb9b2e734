/*
 * Wraps the open orders of one goods/list reply under the key list; null until filled.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class LoadList {

    private List<HomeLoan> list;

    public List<HomeLoan> getList() {
        return list;
    }
}
