// Stand-in for PictureSelector 2.x's media types (io.github.lucksiege:pictureselector; the served
// v2.7.3-rc10 lacks members the app calls). Only pictures are offered.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
