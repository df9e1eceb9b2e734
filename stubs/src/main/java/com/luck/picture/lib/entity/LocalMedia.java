// Stand-in for PictureSelector 2.x's picked item (io.github.lucksiege:pictureselector; the served
// v2.7.3-rc10 lacks members the app calls). The stand-in picker makes no compressed copies, so an
// item carries only its path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;

    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCompressed() {
        return compressPath != null;
    }
}
