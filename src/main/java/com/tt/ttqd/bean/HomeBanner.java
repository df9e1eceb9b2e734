/*
 * One banner of the home page list: an image, a link, a title and an int type. It has the same
 * four fields as DialogInfo.
 */
package com.tt.ttqd.bean;

public class HomeBanner {

    private String pic;
    private int type;
    private String link_url;
    private String title;

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getTitle() {
        return title;
    }
}
