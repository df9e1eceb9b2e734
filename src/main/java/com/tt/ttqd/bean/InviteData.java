/*
 * Wraps the invite records of one list reply under the key list; null until filled.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class InviteData {

    private List<InviteItem> list;

    public List<InviteItem> getList() {
        return list;
    }
}
