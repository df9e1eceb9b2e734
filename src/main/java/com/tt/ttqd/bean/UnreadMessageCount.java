/*
 * Holds the unread message count; it reads 0 when the reply omits count.
 */
package com.tt.ttqd.bean;

public class UnreadMessageCount {

    private int count;

    public int getCount() {
        return count;
    }
}
