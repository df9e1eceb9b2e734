/*
 * Shows a small tip dialog with the phone number, a cancel button and a call button. Confirming
 * dismisses the dialog, then sends ACTION_DIAL with a tel: URI, which opens the dialer with the
 * number filled in but does not place the call itself. The dialog is 260 dp wide and can be
 * cancelled.
 */
package com.tt.ttqd.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.base.dialog.ApplicationDialog;
import com.tt.base.utils.DisplayUtil;
import com.tt.ttqd.R;

/**
 * Shows the number and, confirmed, opens the phone's dialer with it.
 */
public class CallPhoneDialog {

    public static void buildCallPhoneDialog(Context context, String phone) {
        // Inflated without a parent; the dialog builder sets the size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_view_no_title_tip, null);
        ((TextView) view.findViewById(R.id.tip_text)).setText(phone);
        TextView ignoreTv = view.findViewById(R.id.ignore);
        TextView confirmTv = view.findViewById(R.id.confirm);
        ignoreTv.setText("取消");
        confirmTv.setText("呼叫");
        // The width is converted from 260 dp to pixels and truncated to int; the height wraps the
        // content.
        ApplicationDialog dialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        // The listeners are set after show(), because they need the dialog returned by the
        // builder.
        ignoreTv.setOnClickListener(v -> dialog.dismiss());
        confirmTv.setOnClickListener(v -> {
            dialog.dismiss();
            // The "tel:" scheme is what makes the dialer take the number.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        });
    }
}
