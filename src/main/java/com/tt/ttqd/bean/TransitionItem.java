package com.tt.ttqd.bean;

/**
 * One trade record of customer/trade/list: what it was, the signed amount and when.
 */
public class TransitionItem {

    private String title;
    private String amount;
    private String created_at;

    public String getTitle() {
        return title;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }
}
