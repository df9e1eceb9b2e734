/*
 * Wraps the messages of one list reply under the key list; null until filled.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class MessageInfo {

    private List<KdcrMessage> list;

    public List<KdcrMessage> getList() {
        return list;
    }
}
