/*
 * Wraps the push settings that a reply nests under the key config; null until filled.
 */
package com.tt.ttqd.bean;

public class OrderPushConfig {

    private OrderPushInfo config;

    public OrderPushInfo getConfig() {
        return config;
    }
}
