package com.tt.ttqd.constant;

/**
 * Values shared across screens for the life of the process.
 */
public class Constant {

    /**
     * The push device token, set when the Umeng registration succeeds; null until then.
     */
    public static String deviceToken;

    /**
     * The city of the last location fix; null until one arrives.
     */
    public static String currentCity;
}
