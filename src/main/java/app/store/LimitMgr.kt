/*
 * Decides whether the user may still use a metered feature by comparing server-reported usage with
 * plan limits stored on the device. saveConfig has to store the limits JSON first, because both
 * check methods read it back through config. Each check posts the token and api name on the IO
 * dispatcher. It then takes the usage entry for the user's plan ("vip" or "trial") and compares it
 * with the same plan's limit in one section of the stored config. A non-zero code, no match or any
 * thrown error gives false.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import app.common.Common
import app.net.Api
import app.net.OkHttpUtil
import app.util.AppLogger
import app.util.JsonUtil
import com.common.bean.ApiRequest
import com.common.bean.CanUseResponse
import com.common.bean.LimitResponseData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object LimitMgr {

    /**
     * Fetched from Common.context on every access rather than cached.
     */
    private val sharedPrefs: SharedPreferences
        get() = Common.context.getSharedPreferences("chatLimit", Context.MODE_PRIVATE)

    // Limits configuration as stored by saveConfig
    private val config: String get() = sharedPrefs.getString("data", "")!!

    /**
     * A null txt removes the "data" key, so config then reads back the empty default.
     */
    fun saveConfig(txt: String?) {
        sharedPrefs.edit().putString("data", txt).apply()
    }

    suspend fun questionAnswerCanUse2(api: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val responseString = OkHttpUtil.post(
                "https://service.example/api/v1/api/limit/query",
                JsonUtil.toJson(ApiRequest(Api.getToken(), api))
            )
            with(JsonUtil.fromJson(responseString, CanUseResponse::class.java)) {
                // Only code 0 is treated as a usable response; any other code falls through to
                // false.
                if (code == 0) {
                    for (i in data.limits) {
                        // Example: a VIP entry with count 4 against a stored vip limit of 5 gives
                        // 5 > 4, so true; with count 5 it gives false.
                        if (UserStore.isVip() && i.plan == "vip") {
                            // The stored config is parsed again for each matching entry, inside
                            // the try, so a parse error there also ends in false.
                            val q = JsonUtil.fromJson(config, LimitResponseData::class.java)
                            q.limit.cam_answer.limits.forEach { item ->
                                if (item.plan == "vip" && item.limit > i.count) {
                                    // The labelled return leaves withContext from inside the
                                    // forEach lambda, so the first limit above the count decides
                                    // the result.
                                    return@withContext true
                                }
                            }
                        } else if (!UserStore.isVip() && i.plan == "trial") {
                            val q = JsonUtil.fromJson(config, LimitResponseData::class.java)
                            q.limit.cam_answer.limits.forEach { item ->
                                if (item.plan == "trial" && item.limit > i.count) {
                                    return@withContext true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Catching Throwable turns network, JSON and null errors into a logged false.
            AppLogger.log("questionAnswerCanUse err ${e.message}")
        }
        return@withContext false
    }

    /**
     * Same flow as questionAnswerCanUse2, but it checks the ai_write section of the stored config.
     */
    suspend fun aiWriteCanUse(api: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val responseString = OkHttpUtil.post(
                "https://service.example/api/v1/api/limit/query",
                JsonUtil.toJson(ApiRequest(Api.getToken(), api))
            )
            with(JsonUtil.fromJson(responseString, CanUseResponse::class.java)) {
                if (code == 0) {
                    for (i in data.limits) {
                        if (UserStore.isVip() && i.plan == "vip") {
                            val q = JsonUtil.fromJson(config, LimitResponseData::class.java)
                            q.limit.ai_write.limits.forEach { item ->
                                if (item.plan == "vip" && item.limit > i.count) {
                                    return@withContext true
                                }
                            }
                        } else if (!UserStore.isVip() && i.plan == "trial") {
                            val q = JsonUtil.fromJson(config, LimitResponseData::class.java)
                            q.limit.ai_write.limits.forEach { item ->
                                if (item.plan == "trial" && item.limit > i.count) {
                                    return@withContext true
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            AppLogger.log("questionAnswerCanUse err ${e.message}")
        }
        return@withContext false
    }
}
