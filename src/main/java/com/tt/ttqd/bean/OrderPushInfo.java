/*
 * One class holds two replies, the push settings and the delivery settings. Any field a reply
 * lacks stays null or 0, so a reader must know which reply it holds before trusting a field. As a
 * result, the push reply's amount and age lists sit beside the delivery reply's int min/max
 * limits.
 */
package com.tt.ttqd.bean;

/**
 * Order push settings (customer/push/info). OrderPushSettingsActivity reads the delivery settings
 * (customer/distribute/info) through this bean too, hence min/max_amount, min/max_age and max_count.
 * amount, age, income_type and label are comma lists of codes.
 */
public class OrderPushInfo {

    private int id;
    private int status;
    private String city;
    /**
     * start_time and end_time are text as sent, not parsed here.
     */
    private String start_time;
    private String end_time;
    /**
     * An int read as sent; 0 when missing.
     */
    private int frequency;
    /**
     * Comma lists of codes, e.g. "1,3" gives "1" and "3"; null when the reply is the delivery one.
     */
    private String amount;
    private String age;
    private String income_type;
    private String label;
    /**
     * Filled by the delivery reply; they read 0 when the push reply is held.
     */
    private int min_amount;
    private int max_amount;
    private int min_age;
    private int max_age;
    /**
     * An int cap; 0 both when missing and when set to zero.
     */
    private int max_count;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getCity() {
        return city;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getAmount() {
        return amount;
    }

    public String getAge() {
        return age;
    }

    public String getIncome_type() {
        return income_type;
    }

    public String getLabel() {
        return label;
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
}
