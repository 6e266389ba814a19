/*
 * Posts the device id to the status endpoint and returns the reply's ts field as a Long, with -1
 * as the failure value.
 */
package app.net

import app.common.Common
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import com.common.bean.VerifyCodeResponse

suspend fun serverTimeCoroutine(): Long =
    try {
        val response = OkHttpUtil.post(
            "https://api.example/api/v1/status/list",
            JsonUtil.toJson(
                JustDeviceRequest(
                    device_id = Api.deviceId,
                ),
            ),
        )
        val verifyCodeResponse =
            JsonUtil.fromJson(response, VerifyCodeResponse::class.java)
        // A non-zero code and any exception both give -1, so callers cannot tell them apart.
        if (verifyCodeResponse.code == 0) {
            verifyCodeResponse.ts
        } else {
            -1L
        }
    } catch (e: Throwable) {
        if (Common.showLog) {
            AppLogger.log(("getUserStatus err " + e.message))
        }
        -1L
    }
