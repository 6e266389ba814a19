/*
 * Sends a name and identity number through Api.postForm and reduces the reply to a Boolean; any
 * exception, including a malformed or incomplete response, gives false.
 */
package app.net

import app.util.JsonUtil
import com.common.bean.IdCardVerifyRequest
import com.common.bean.IdCardVerifyRequestParams
import com.common.bean.IdCardVerifyResponse

suspend fun idCardVerifyCoroutine(
    name: String,
    id: String,
): Boolean =
    try {
        val userToken =
            IdCardVerifyRequest(
                device_id = Api.deviceId,
                product_id = "id_card_verify",
                params = IdCardVerifyRequestParams(name, id),
            )
        val response = Api.postForm(HashMap<String, Any?>(), JsonUtil.toJson(userToken))
        val result =
            JsonUtil
                .fromJson(response, IdCardVerifyResponse::class.java)
                .data.result.result
        // Only the exact string "0" in the nested result counts as a pass.
        result == "0"
    } catch (e: Throwable) {
        false
    }
