/*
 * Posts the device id to the logout endpoint and clears the stored login state only when the
 * server answers with code 0.
 */
package app.net

import app.common.Common
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import com.common.bean.LogoutResponse

suspend fun logoutCoroutine(): Boolean =
    try {
        val response = OkHttpUtil.post(
            "https://api.example/api/v1/logout",
            JsonUtil.toJson(
                JustDeviceRequest(
                    device_id = Api.deviceId,
                ),
            ),
        )
        val logoutResponse =
            JsonUtil.fromJson(response, LogoutResponse::class.java)
        if (logoutResponse.code == 0) {
            // Local state is cleared only after the server confirms, so a failed request leaves
            // the user logged in locally.
            Api.clearLoginState()
            true
        } else {
            false
        }
    } catch (e: Throwable) {
        if (Common.showLog) {
            AppLogger.log("logout err " + e.message)
        }
        false
    }
