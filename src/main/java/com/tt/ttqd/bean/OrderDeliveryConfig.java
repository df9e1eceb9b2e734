/*
 * Wraps the delivery settings that a reply nests under the key config; null until filled.
 */
package com.tt.ttqd.bean;

public class OrderDeliveryConfig {

    private OrderDeliveryInfo config;

    public OrderDeliveryInfo getConfig() {
        return config;
    }
}
