/*
 * Copies the three string entries of a payment result map; only resultStatus and result have
 * getters.
 */
package com.common.bean;

import java.util.Map;

/**
 * The Alipay result map: resultStatus "9000" is a paid order.
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(Map<String, String> rawResult) {
        // A null map, or a missing or null key, leaves that field as an empty string rather than
        // null.
        if (rawResult == null) {
            return;
        }
        if (rawResult.get("resultStatus") != null) resultStatus = rawResult.get("resultStatus");
        if (rawResult.get("result") != null) result = rawResult.get("result");
        if (rawResult.get("memo") != null) memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

}
