// Stand-in for Umeng analytics' MobclickAgent (com.umeng.sdk:analytics), a cloud service. Events
// are only written to the log; nothing is sent anywhere.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }
}
