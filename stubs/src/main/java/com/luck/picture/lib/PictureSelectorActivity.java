// Stand-in for PictureSelector 2.x's picker screen (io.github.lucksiege:pictureselector), i.e. the
// device's gallery. The picture the user chooses is given by System property tt.picker.file (a
// path on disk). Like the picker on Android 10+, it hands back a copy in its own cache folder
// (PictureFileUtils.getCacheDir), which PictureFileUtils.deleteCacheDirFile empties. No property,
// a missing file, a file that is not a picture or a failed copy = the user backed out
// (RESULT_CANCELED).
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PictureSelectorActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String chosen = System.getProperty("tt.picker.file");
        File source = chosen == null ? null : new File(chosen);
        int mimeType = getIntent().getIntExtra(PictureSelector.EXTRA_MIME_TYPE, PictureMimeType.ofImage());
        String type = source == null ? null : URLConnection.guessContentTypeFromName(source.getName());
        if (source != null && source.isFile()
                && (mimeType != PictureMimeType.ofImage() || (type != null && type.startsWith("image/")))) {
            File dir = PictureFileUtils.getCacheDir(this);
            File copy = new File(dir, System.currentTimeMillis() + "_" + source.getName());
            try {
                dir.mkdirs();
                Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                setResult(RESULT_OK, PictureSelector.resultIntent(copy.getAbsolutePath()));
            } catch (IOException e) {
                Log.e("PictureSelector", "cannot copy " + source, e);
                setResult(RESULT_CANCELED);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
