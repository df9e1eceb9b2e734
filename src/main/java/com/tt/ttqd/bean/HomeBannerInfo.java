/*
 * Holds the home page's banner list and the dialog ad; either may be null when the reply leaves it
 * out.
 */
package com.tt.ttqd.bean;

import java.util.List;

public class HomeBannerInfo {

    private List<HomeBanner> list;
    private DialogInfo adinfo;

    public List<HomeBanner> getList() {
        return list;
    }

    public DialogInfo getAdinfo() {
        return adinfo;
    }
}
