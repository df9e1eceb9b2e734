// Stand-in for PictureSelector 2.x's file helper (io.github.lucksiege:pictureselector; the served
// v2.7.3-rc10 has no deleteCacheDirFile(Context)). Empties the picker's cache folder, where
// PictureSelectorActivity puts its copies of the pictures chosen.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static File getCacheDir(Context context) {
        return new File(context.getCacheDir(), "picture_selector");
    }

    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
