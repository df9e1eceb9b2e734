// Stand-in for PictureSelector 2.x's entry point (io.github.lucksiege:pictureselector; the served
// v2.7.3-rc10 lacks PictureSelectionModel.sizeMultiplier and PictureFileUtils.deleteCacheDirFile
// (Context)). It stands for the device's gallery: PictureSelectionModel.forResult starts
// PictureSelectorActivity for a result, and obtainMultipleResult reads the items that activity
// (or resultIntent) puts into the result Intent.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    static final String EXTRA_RESULT_MEDIA = "picture_selector_result_media";
    static final String EXTRA_MIME_TYPE = "picture_selector_mime_type";

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.requireActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    void startPicker(int mimeType, int requestCode) {
        Intent intent = new Intent(mActivity, PictureSelectorActivity.class)
                .putExtra(EXTRA_MIME_TYPE, mimeType);
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> media = (List<LocalMedia>) data.getSerializableExtra(EXTRA_RESULT_MEDIA);
        return media != null ? media : new ArrayList<>();
    }

    /** The result Intent of the picker when the picture at path was chosen. */
    public static Intent resultIntent(String path) {
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(path, null));
        return new Intent().putExtra(EXTRA_RESULT_MEDIA, media);
    }
}
