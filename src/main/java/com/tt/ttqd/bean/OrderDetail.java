/*
 * Holds one order's full detail for the detail screen. It shares the profile fields with
 * CustomerDetail and keeps the price as a float so the coupon money can be taken off. It uses
 * is_rush for the order state, as HomeLoan does. Int fields read 0 when the reply leaves them out.
 */
package com.tt.ttqd.bean;

/**
 * Reply of goods/detail. good_price is a float: the screen subtracts the coupon money from it.
 */
public class OrderDetail {

    /**
     * Same 0 to 3 values as HomeLoan.is_rush; 0 when missing.
     */
    private int is_rush;
    /**
     * A float so it can be computed with: a price of 30 with a 10.5 coupon leaves 19.5.
     */
    private float good_price;
    /**
     * An int code, as in HomeLoan.
     */
    private int good_type;
    private String nickname;
    /**
     * An int flag; 0 when not set.
     */
    private int is_realname;
    /**
     * Text time as sent; CustomerDetail calls the matching field created_at.
     */
    private String apply_time;
    /**
     * amount, age and income are text shown as sent, unlike good_price.
     */
    private String amount;
    private String age;
    private String income;
    /**
     * The customer's mobile as text.
     */
    private String mobile;
    private String city;
    /**
     * From here the int fields are codes whose meanings are not defined in this class; each reads
     * 0 when not set.
     */
    private int social_insurance;
    private int housing_fund;
    private int income_type;
    private int credit_situation;
    private int weilidai;
    /**
     * An int amount, 0 both when missing and when zero.
     */
    private int weilidai_amount;
    private int house;
    private int car;
    private int insurance_information;
    private int zhima;
    private int purpose;
    private int loan_time;
    private int profession;
    private int education;
    private int credit_card_limit;
    private int baitiao;
    /**
     * Text as sent.
     */
    private String channel_source;

    public int getIs_rush() {
        return is_rush;
    }

    public float getGood_price() {
        return good_price;
    }

    public int getGood_type() {
        return good_type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public String getApply_time() {
        return apply_time;
    }

    public String getAmount() {
        return amount;
    }

    public String getAge() {
        return age;
    }

    public String getIncome() {
        return income;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public int getSocial_insurance() {
        return social_insurance;
    }

    public int getHousing_fund() {
        return housing_fund;
    }

    public int getIncome_type() {
        return income_type;
    }

    public int getCredit_situation() {
        return credit_situation;
    }

    public int getWeilidai() {
        return weilidai;
    }

    public int getWeilidai_amount() {
        return weilidai_amount;
    }

    public int getHouse() {
        return house;
    }

    public int getCar() {
        return car;
    }

    public int getInsurance_information() {
        return insurance_information;
    }

    public int getZhima() {
        return zhima;
    }

    public int getPurpose() {
        return purpose;
    }

    public int getLoan_time() {
        return loan_time;
    }

    public int getProfession() {
        return profession;
    }

    public int getEducation() {
        return education;
    }

    public int getCredit_card_limit() {
        return credit_card_limit;
    }

    public int getBaitiao() {
        return baitiao;
    }

    public String getChannel_source() {
        return channel_source;
    }
}
