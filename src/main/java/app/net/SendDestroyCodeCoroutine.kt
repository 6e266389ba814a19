/*
 * Requests the destroy SMS code for the current device; the result is true only when the reply's
 * code is 0.
 */
package app.net

import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import org.json.JSONObject

suspend fun sendDestroyCodeCoroutine(): Boolean =
    try {
        val response = OkHttpUtil.post(
            "https://api.example/api/v1/destroy/sms/send",
            JsonUtil.toJson(
                JustDeviceRequest(
                    device_id = Api.deviceId,
                ),
            ),
        )
        // The reply is parsed with JSONObject and only code is read; a missing code makes getInt
        // throw, which returns false.
        val baseResponse = JSONObject(response)
        baseResponse.getInt("code") == 0
    } catch (e: Throwable) {
        AppLogger.log("sendDestroyCode err " + e.message)
        false
    }
