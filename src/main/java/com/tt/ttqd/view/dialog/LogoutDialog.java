/*
 * Tells the user their login has expired, then signs out, finishes every registered screen and
 * opens the login screen in a new task. The static dialog and context make the prompt a single one
 * per screen: a second call for the same context while the dialog is showing returns early. A call
 * with a different context builds a new dialog.
 */
package com.tt.ttqd.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.ActivityController;
import com.tt.base.utils.DisplayUtil;
import com.tt.ttqd.R;
import com.tt.ttqd.utils.UserUtil;
import com.tt.ttqd.view.LoginActivity;

/**
 * Tells the user that the login is no longer valid, signs out and opens the login screen.
 */
public class LogoutDialog {
    /**
     * Holds the dialog currently showing; set to null when the user confirms.
     */
    private static ApplicationDialog sDialog;
    /**
     * The screen the current dialog belongs to, compared by identity.
     */
    private static Context sContext;

    public static void buildForceSignOutDialog(Context context) {
        // Several requests of a screen may fail at once; one dialog is enough.
        if (sDialog != null && sDialog.isShowing() && sContext == context) {
            return;
        }
        sContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view_no_title_tip, null);
        ((TextView) view.findViewById(R.id.tip_text)).setText("登录状态已失效，请重新登录");
        // The ignore button is hidden, so the confirm button is the only way shown to the user.
        view.findViewById(R.id.ignore).setVisibility(View.GONE);
        TextView confirmTv = view.findViewById(R.id.confirm);
        confirmTv.setText("重新登录");
        confirmTv.setOnClickListener(v -> {
            sDialog.dismiss();
            sDialog = null;
            // Signs out before the screens are finished, so the login screen starts with no user.
            UserUtil.userSignOut();
            ActivityController.finishAll();
            // NEW_TASK lets this start work even though the calling screen is being finished by
            // finishAll.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // Built with cancel disabled, so back or an outside tap is not meant to leave a signed-out
        // user on this screen.
        sDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}
