package com.tt.ttqd.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.tt.ttqd.R;

/**
 * The one loading dialog of the app; dismiss() closes whichever is showing.
 */
public class LoadingDialog {
    private static Dialog sDialog;

    public static void build(Context context) {
        dismiss();
        sDialog = new Dialog(context, R.style.UnbundledAccountTipDialog);
        sDialog.setContentView(new ProgressBar(context));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void dismiss() {
        if (sDialog != null && sDialog.isShowing()) {
            try {
                sDialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone with its activity
            }
        }
        sDialog = null;
    }
}
