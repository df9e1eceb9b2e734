/*
 * Holds the logged-in user's account and verification data read from customer/info. It is
 * Serializable, so the whole object can travel in an Intent or Bundle. Every field has only a
 * getter. Int fields default to 0, so a reply without status reads as a locked account.
 */
package com.tt.ttqd.bean;

import java.io.Serializable;

/**
 * Reply of customer/info. status 0: account locked. advanced_kyc_status 0 not verified, 1 passed,
 * 2 under review, 3 failed. card_photo1..7 and avatar are file names of v2/upload.
 */
public class Userinfo implements Serializable {

    /**
     * Compared as an int; 0 means locked, including when the field is missing.
     */
    private int status;
    /**
     * Same codes that SPreferencesUtil keeps as the verify status; 0, not verified, when missing.
     */
    private int advanced_kyc_status;
    /**
     * kyc_city, kyc_organization and kyc_address are the verification details, as text.
     */
    private String kyc_city;
    private String kyc_organization;
    private String kyc_address;
    private String fullname;
    private String mobile;
    /**
     * The ID card number as text, so leading zeros or a trailing letter are kept.
     */
    private String card_num;
    /**
     * Seven photo slots, each a file name or null when not uploaded.
     */
    private String card_photo1;
    private String card_photo2;
    private String card_photo3;
    private String card_photo4;
    private String card_photo5;
    private String card_photo6;
    private String card_photo7;
    /**
     * Text as sent; a caller computing with it must parse it.
     */
    private String balance;
    /**
     * The user's invite code as text.
     */
    private String invite_code;
    /**
     * A file name like the card photos.
     */
    private String avatar;

    public int getStatus() {
        return status;
    }

    public int getAdvanced_kyc_status() {
        return advanced_kyc_status;
    }

    public String getKyc_city() {
        return kyc_city;
    }

    public String getKyc_organization() {
        return kyc_organization;
    }

    public String getKyc_address() {
        return kyc_address;
    }

    public String getFullname() {
        return fullname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_photo1() {
        return card_photo1;
    }

    public String getCard_photo2() {
        return card_photo2;
    }

    public String getCard_photo3() {
        return card_photo3;
    }

    public String getCard_photo4() {
        return card_photo4;
    }

    public String getCard_photo5() {
        return card_photo5;
    }

    public String getCard_photo6() {
        return card_photo6;
    }

    public String getCard_photo7() {
        return card_photo7;
    }

    public String getBalance() {
        return balance;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getAvatar() {
        return avatar;
    }
}
