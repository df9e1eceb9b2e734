// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android, not served), a billing
// service. No payment can be made on this device: every payV2 answers resultStatus "6001" (the user
// left the payment unfinished), so nothing is paid. An empty order string is refused with "4000"
// (the order could not be paid), as the SDK refuses one.
package com.alipay.sdk.app;

import android.app.Activity;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (TextUtils.isEmpty(orderInfo)) {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
