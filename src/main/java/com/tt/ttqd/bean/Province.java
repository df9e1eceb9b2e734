package com.tt.ttqd.bean;

import java.io.Serializable;

/**
 * One province of province/list; passed to CityActivity in a Bundle.
 */
public class Province implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
