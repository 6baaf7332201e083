// Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android): a payment is never made here; every payV2 answers "6001" (the user cancelled, not paid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers as the SDK does when the user leaves the payment: resultStatus 6001, no result. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
