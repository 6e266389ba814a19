/*
 * Asks the server to send an SMS login code to a phone number and reports whether the server
 * accepted the request with code 0.
 */
package app.net

import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.SendCodeRequest
import com.common.bean.SendCodeResponse

suspend fun sendCodeCoroutine(phone: String): Boolean =
    try {
        val sendCodeRequest =
            SendCodeRequest(
                device_id = Api.deviceId,
                mobile = phone,
                country_code = "86",
                region = "CN",
            )
        val response = OkHttpUtil.post(
            "https://api.example/api/v1/login/phone/sms/send",
            JsonUtil.toJson(sendCodeRequest),
        )
        val sendCodeResponse =
            JsonUtil.fromJson(response, SendCodeResponse::class.java)
        sendCodeResponse.code == 0
    } catch (e: Throwable) {
        // The error is logged unconditionally; any exception, such as a parse failure, returns
        // false.
        AppLogger.log("sendCode err " + e.message)
        false
    }
