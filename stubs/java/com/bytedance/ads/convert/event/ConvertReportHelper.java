// Stands in for the ByteDance conversion SDK's event report: no attribution service here, so events go nowhere.
package com.bytedance.ads.convert.event;

import org.json.JSONObject;

public final class ConvertReportHelper {
    private ConvertReportHelper() { }

    public static void onEventV3(String event, JSONObject params) { }
}
