/*
 * Refreshes the user's status from the server when a device or account login exists, and passes
 * the returned status infos and user info to Api.updateUserStatus. Otherwise it returns the local
 * VIP flag without a network call.
 */
package app.net

import app.common.Common
import app.store.UserStore
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.JustDeviceRequest
import com.common.bean.VerifyCodeResponse

suspend fun userStatusCoroutine(): Boolean =
    try {
        // Not logged in at all: answer from the locally stored status
        if (!UserStore.isDeviceLogin() && !UserStore.isLogin()) {
            Api.localVipStatus
        } else {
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
            // On this branch, true means the server answered with code 0 and the status was
            // stored; it does not itself say whether the user is VIP.
            if (verifyCodeResponse.code == 0) {
                Api.updateUserStatus(verifyCodeResponse.data.user_status_infos, verifyCodeResponse.data.user_info)
                true
            } else {
                false
            }
        }
    } catch (e: Throwable) {
        if (Common.showLog) {
            AppLogger.log(("getUserStatus err " + e.message))
        }
        false
    }
