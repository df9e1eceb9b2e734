/*
 * Holds the order delivery settings as read-only values. Age and amount limits are int min/max
 * pairs. income_type and label are comma-joined code text. Each int reads 0 when the reply leaves
 * it out.
 */
package com.tt.ttqd.bean;

/**
 * Order delivery settings. income_type and label are comma lists of codes, e.g. "1,3".
 */
public class OrderDeliveryInfo {

    private int id;
    /**
     * An int switch read as sent; 0 when missing.
     */
    private int status;
    private String city;
    /**
     * A min/max pair bounding the amount; a range is only sensible when min is not above max,
     * which nothing here checks.
     */
    private int min_amount;
    private int max_amount;
    private int min_age;
    private int max_age;
    /**
     * An int cap read as sent; 0 both when missing and when set to zero.
     */
    private int max_count;
    /**
     * Both are comma lists: "1,3" split on commas gives the codes "1" and "3".
     */
    private String income_type;
    private String label;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public int getMin_amount() {
        return min_amount;
    }

    public int getMax_amount() {
        return max_amount;
    }

    public int getMin_age() {
        return min_age;
    }

    public int getMax_age() {
        return max_age;
    }

    public int getMax_count() {
        return max_count;
    }

    public String getIncome_type() {
        return income_type;
    }

    public String getLabel() {
        return label;
    }
}
