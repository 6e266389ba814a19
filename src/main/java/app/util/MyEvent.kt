/*
 * Sends analytics events to two sinks, the app's Analytics tracker and the conversion-report
 * helper. Every public entry point funnels into event(action, params), which copies caller values
 * as strings, adds shared user and config properties, optionally prints the result, then passes
 * the same map to both sinks. Failures are caught, so event logging never throws into callers.
 */
package app.util

import app.analytics.Analytics
import app.common.Common
import app.store.AppConfig
import app.store.BuyStore
import app.store.UserStore
import com.bytedance.ads.convert.event.ConvertReportHelper
import org.json.JSONObject

object MyEvent {

    /**
     * Runs after the caller's values are copied, so a caller key with one of these names is
     * overwritten. Errors are swallowed, so a store that throws leaves only the keys set before
     * it.
     */
    private fun addParams(params: HashMap<String, Any>) {
        runCatching {
            params["pf_pay"] = AppConfig.getPfPay()
            params["vip_status"] = if (UserStore.isVip) {
                "vip"
            } else {
                "normal"
            }
            params["trial"] = AppConfig.getTrial()
            params["pf_rate"] = AppConfig.getPfRate()
            params["pf_product"] = BuyStore.getProductInfoProfile()
        }
    }

    @JvmStatic
    fun logEvent(action: String) = event(action)

    @JvmStatic
    fun logEventWithParams(action: String, params: Map<String, Any>?) = event(action, params)

    @JvmStatic
    fun simpleEvent(action: String) = event(action)

    @JvmStatic
    fun report(action: String) = event(action)

    @JvmStatic
    fun event(action: String) {
        event(action, null)
    }

    @JvmStatic
    fun event(action: String, params: Map<String, Any>? = null) {
        runCatching {
            val eventParams = HashMap<String, Any>()
            // Values are stored through toString(), so an Int 3 arrives as "3". The let branch
            // yields Unit, never null, so the run branch below runs only when params is null.
            params?.let {
                it.entries.forEach { entry ->
                    eventParams[entry.key] = entry.value.toString()
                }
                addParams(eventParams)
            } ?: run {
                addParams(eventParams)
                eventParams
            }
            if (Common.showLog) {
                val stringBuilder = StringBuilder()
                stringBuilder.append("action=$action")
                eventParams.forEach { entry ->
                    stringBuilder.append(" key=${entry.key} value=${entry.value}")
                }
                println("eventLog $stringBuilder")
            }
            // Both sinks receive the same map, so they see identical keys and values.
            Analytics.trackEvent(action, null, null, eventParams)
            uploadAppLogEvent(action, eventParams)
        }.onFailure {
            println("event err ${it.message}")
        }
    }

    @JvmStatic
    fun uploadAppLogEvent(action: String, params: Map<String, Any>?) {
        // Errors from the conversion helper are dropped without printing, unlike event(), which
        // prints its failures.
        runCatching {
            val event = JSONObject()
            params?.forEach { entry ->
                event.put(entry.key, entry.value)
            }
            ConvertReportHelper.onEventV3(action, event)
        }
    }

}
