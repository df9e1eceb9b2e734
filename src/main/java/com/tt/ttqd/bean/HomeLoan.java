/*
 * Carries one open order as a read-only row of the order list. It shares the customer profile
 * fields with Customer but has no mobile, status or cancel_flag. Its state is carried by is_rush
 * instead. Int fields default to 0, so a missing is_rush reads as 0, the open state.
 */
package com.tt.ttqd.bean;

/**
 * One order of goods/list. id is a String because OrderDetailActivity takes the order id as one.
 * is_rush 0 open, 1 taken, 2 locked, 3 withdrawn.
 */
public class HomeLoan {

    /**
     * Passed on as text; converting it to a number is left to whoever needs one.
     */
    private String id;
    private int good_type;
    private String city;
    private int income_type;
    /**
     * amount and income are text as sent, not parsed here.
     */
    private String amount;
    private String income;
    private String nickname;
    /**
     * A time as text; the format is whatever the reply sends.
     */
    private String apply_time;
    /**
     * Int codes whose meanings are not defined in this class; each reads 0 when not set.
     */
    private int house;
    private int social_insurance;
    private int housing_fund;
    private int car;
    private int zhima;
    private int weilidai;
    private int insurance_information;
    /**
     * Compared as an int with 0 to 3; a value outside that range is left for the caller to handle.
     */
    private int is_rush;

    public String getId() {
        return id;
    }

    public int getGood_type() {
        return good_type;
    }

    public String getCity() {
        return city;
    }

    public int getIncome_type() {
        return income_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getIncome() {
        return income;
    }

    public String getNickname() {
        return nickname;
    }

    public String getApply_time() {
        return apply_time;
    }

    public int getHouse() {
        return house;
    }

    public int getSocial_insurance() {
        return social_insurance;
    }

    public int getHousing_fund() {
        return housing_fund;
    }

    public int getCar() {
        return car;
    }

    public int getZhima() {
        return zhima;
    }

    public int getWeilidai() {
        return weilidai;
    }

    public int getInsurance_information() {
        return insurance_information;
    }

    public int getIs_rush() {
        return is_rush;
    }
}
