/*
 * Builds a share request for a web page and hands it to the WeChat or QQ SDK. For WeChat it wraps
 * the URL in a webpage message and sends it through an IWXAPI registered with the app id. For QQ
 * and QZone it puts title, summary and target URL in a Bundle and passes it to a Tencent instance.
 * Each call creates its own SDK object, and this class keeps no state between shares. QQ results
 * come back through the given IUiListener, while the WeChat call only reports whether the request
 * was taken.
 */
package com.tt.ttqd.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page to WeChat (chat or Moments), QQ or QZone.
 */
public class ShareUtils {

    // Placeholders for the app's registered WeChat and QQ ids.
    private static final String WECHAT_APP_ID = "wx_ttqd_app_id";
    private static final String QQ_APP_ID = "qq_ttqd_app_id";

    /**
     * @param scene 0 a WeChat chat, 1 WeChat Moments
     * @return false when WeChat took no request (e.g. not installed)
     */
    public static boolean shareWebpageUrl2Wechat(Context context, String url, String title, String desc, int scene) {
        // The third argument turns on the SDK's signature check; registerApp has to run before
        // sendReq so WeChat knows the app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WECHAT_APP_ID, true);
        api.registerApp(WECHAT_APP_ID);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = desc;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A transaction tag built from the current millis, so each request carries its own tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Only 1 picks Moments; any other value, e.g. 2, sends to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        return api.sendReq(req);
    }

    public static void shareToQQ(Activity activity, String url, String title, String desc, IUiListener listener) {
        Bundle params = new Bundle();
        // The default type shares an image-text link that opens the target URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        // shareToQQ needs an Activity to start QQ; the listener then gets onComplete, onError or
        // onCancel.
        Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, listener);
    }

    public static void shareToQQZone(Activity activity, String url, String title, String desc, IUiListener listener) {
        Bundle params = new Bundle();
        // QZone takes its own image-text type, and the keys are QzoneShare's constants.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, url);
        Tencent.createInstance(QQ_APP_ID, activity).shareToQzone(activity, params, listener);
    }
}
