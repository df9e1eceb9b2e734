/*
 * Holds the full record of one grabbed customer and arrives nested as data inside CustomerData,
 * which adds the return window. It repeats most of Customer's fields. It leaves out id, good_type,
 * mode and apply_time. It adds age, payment, realname, loan, credit and channel fields and uses
 * created_at for the time. All fields have only getters.
 */
package com.tt.ttqd.bean;

public class CustomerDetail {

    private String nickname;
    /**
     * An int flag read as an int code; 0 when the reply leaves it out.
     */
    private int is_realname;
    private String created_at;
    private String amount;
    private String income;
    /**
     * age and payment are text, unlike the int codes below, so they are shown as sent.
     */
    private String age;
    private String payment;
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
    private int house;
    private int car;
    private int insurance_information;
    private int weilidai;
    /**
     * An int amount beside the weilidai code; 0 both when missing and when actually zero.
     */
    private int weilidai_amount;
    private int zhima;
    private int purpose;
    private int loan_time;
    private int profession;
    private int education;
    private int credit_card_limit;
    private int baitiao;
    /**
     * Uses the same int status values as Customer.status.
     */
    private int status;
    private int is_lend;
    /**
     * Text like Customer.cancel_flag: only "true" marks the order as returnable.
     */
    private String cancel_flag;
    /**
     * Text as sent, shown without conversion.
     */
    private String channel_source;

    public String getNickname() {
        return nickname;
    }

    public int getIs_realname() {
        return is_realname;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getIncome() {
        return income;
    }

    public String getAge() {
        return age;
    }

    public String getPayment() {
        return payment;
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

    public int getHouse() {
        return house;
    }

    public int getCar() {
        return car;
    }

    public int getInsurance_information() {
        return insurance_information;
    }

    public int getWeilidai() {
        return weilidai;
    }

    public int getWeilidai_amount() {
        return weilidai_amount;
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

    public int getStatus() {
        return status;
    }

    public int getIs_lend() {
        return is_lend;
    }

    public String getCancel_flag() {
        return cancel_flag;
    }

    public String getChannel_source() {
        return channel_source;
    }
}
