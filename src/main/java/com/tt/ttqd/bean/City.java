package com.tt.ttqd.bean;

import java.io.Serializable;

/**
 * One city of city/list; returned to the caller as the Serializable extra "extra_select_city".
 */
public class City implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
