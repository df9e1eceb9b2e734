/*
 * Wraps the grabbed customers of one list reply under the key list; null until filled.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class CustomerInfo {

    private List<Customer> list;

    public List<Customer> getList() {
        return list;
    }
}
