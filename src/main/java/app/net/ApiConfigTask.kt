/*
 * Asks the server for the configuration of three named API entries and stores each returned
 * entry's image upload URL in AppConfig under that entry's key. The request runs on the IO
 * dispatcher. Any exception from building, sending or parsing is caught here, so callers only see
 * stored URLs change or stay the same.
 */
package app.net

import app.common.Common
import app.store.AppConfig
import app.util.JsonUtil
import com.common.bean.ApiConfigRequest
import com.common.bean.ApiConfigResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal object ApiConfigTask {
    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            try {
                // These names go into the request with the common parameters, but the loop below
                // stores every key in the returned config map, not only these three.
                val tryList = mutableListOf(
                    "chat_solve_visual_make_question_v2",
                    "chat_solve_visual_classical_zh",
                    "chat_solve_visual",
                )
                val url = "https://api.service.example/api/v1/api/config/query"
                val reqContent = ApiConfigRequest(Api.commonParams(), tryList)
                val body = JsonUtil.toJson(reqContent)
                val result = OkHttpUtil.postJson(url, body)

                // With logging on, the raw response is written to the external cache before
                // parsing, so it is kept even when parsing fails.
                if (Common.showLog) {
                    val file = File(Common.context.externalCacheDir, "apiConfig.txt")
                    file.writeText(result)
                }

                val r = JsonUtil.fromJson(result, ApiConfigResponse::class.java)
                // Only code 0 writes to AppConfig; any other code leaves earlier URLs in place.
                if (r.code == 0) {
                    for (k in r.data.configs) {
                        AppConfig.saveUploadUrl(k.key, k.value.settings.image_upload_url)
                    }
                }
            } catch (e: Throwable) {
            }
        }
    }
}
