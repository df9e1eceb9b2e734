// Stand-in for the QQ open SDK's entry point (com.tencent.tauth:qqopensdk, not served), a device
// share service. A share without a title or an http(s) target link is refused with onError, as
// the SDK refuses bad parameters. Otherwise it stands in for the user in the QQ app: the share is
// made (onComplete) unless System property tt.qq.share is "cancel" (the user backs out,
// onCancel). The answer comes later on the main thread, as QQ's return to the app would.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(params.getString(QQShare.SHARE_TO_QQ_TITLE),
                params.getString(QQShare.SHARE_TO_QQ_TARGET_URL), listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(params.getString(QzoneShare.SHARE_TO_QQ_TITLE),
                params.getString(QzoneShare.SHARE_TO_QQ_TARGET_URL), listener);
    }

    private void share(String title, String targetUrl, IUiListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(mAppId) || TextUtils.isEmpty(title) || targetUrl == null
                || !(targetUrl.startsWith("http://") || targetUrl.startsWith("https://"))) {
            main.post(() -> listener.onError(new UiError(-6, "传入参数有误!", "title or targetUrl")));
            return;
        }
        if ("cancel".equals(System.getProperty("tt.qq.share"))) {
            main.post(listener::onCancel);
            return;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("ret", 0);
        } catch (JSONException ignored) {
            // a constant key and value: cannot fail
        }
        main.post(() -> listener.onComplete(response));
    }
}
