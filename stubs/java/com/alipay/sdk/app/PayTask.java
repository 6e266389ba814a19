// Stand-in for the Alipay SDK's payment call: there is no Alipay here, so every payment ends
// unpaid (resultStatus 6001, cancelled). Only a test may set a payer that answers instead.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Test hook: plays the paying user for one order string and gives Alipay's resultStatus. */
    public interface Payer {
        String pay(String orderInfo);
    }

    /** Set only by tests; null means no one pays. */
    public static volatile Payer testPayer;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Payer payer = testPayer;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", payer == null ? "6001" : payer.pay(orderInfo));
        result.put("memo", payer == null ? "支付未完成" : "");
        result.put("result", "");
        return result;
    }
}
