/*
 * Fetches one named configuration module from the server and copies what that module carries into
 * the app's stores. fetch sends a request event and then runs doFetch on the IO dispatcher.
 * doFetch posts the module name with the common parameters, checks the response code and picks the
 * store writes for that module name. Success and failure each send one analytics event keyed by
 * the module. Only "reset_time" returns data to the caller; every other path returns an empty
 * string.
 */
package app.net

import app.common.Common
import app.store.AppConfig
import app.store.BuyStore
import app.store.FuncConfig
import app.store.LimitMgr
import app.store.ScanCountStore
import app.util.AppLogger
import app.util.JsonUtil
import app.util.MyEvent
import com.common.bean.GetConfigRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.HashMap
import org.json.JSONObject

internal object ConfigFetchTask {
    /**
     * Returns the data object as JSON text for "reset_time" and an empty string otherwise,
     * including on failure, so a caller cannot tell a failed "reset_time" fetch by the result
     * alone.
     */
    suspend fun fetch(module: String): String {
        return withContext(Dispatchers.IO) {
            val map = HashMap<String, String>()
            map["config"] = module
            MyEvent.uploadAppLogEvent("app_config_request", map)

            doFetch(module)
        }
    }

    private fun doFetch(module: String): String {
        try {
            val url = "https://api.service.example/api/v1/config/get"
            val body = JsonUtil.toJson(GetConfigRequest(Api.commonParams(), module))
            val result = OkHttpUtil.postJson(url, body)

            // A response that is not a JSON object throws here, before the log write, so it is not
            // saved to the cache and ends in the fail event.
            val root = JSONObject(result)

            if (Common.showLog) {
                val file = File(Common.context.externalCacheDir, "config_$module")
                file.writeText(result)
            }

            // getInt throws when "code" is missing, which also ends in the catch and reports a
            // failure.
            val code = root.getInt("code")
            if (code == 0) {
                val map = HashMap<String, String>()
                map["config"] = module
                MyEvent.uploadAppLogEvent("app_config_success", map)

                var profile: String
                // Only the profile field is optional: when it is missing, profile falls back to an
                // empty string instead of stopping the module handling.
                try {
                    profile = root.getJSONObject("data").getString("profile")
                } catch (e: Throwable) {
                    profile = ""
                }

                // "product" keeps the data part, as ProductListTask does.
                if (module == "product") {
                    BuyStore.product = root.getJSONObject("data").toString()
                    BuyStore.productProfile = profile
                } else if (module == "app_pay") {
                    // Only the exact value checked below turns wechatPay on and any other value
                    // turns it off. A missing "type" throws and leaves both the flag and
                    // appPayProfile as they were.
                    val payMgr = root.getJSONObject("data").getString("type")
                    if (payMgr == "wechat") {
                        AppConfig.wechatPay = true
                    } else {
                        AppConfig.wechatPay = false
                    }
                    AppConfig.appPayProfile = profile
                } else if (module == "setting_page") {
                    // Only the exact string "hide" hides the settings page. The profile is stored
                    // after the flag, so a missing field skips both writes.
                    val hide = root.getJSONObject("data").getString("setting_page")
                    if (hide == "hide") {
                        AppConfig.settingPageHidden = true
                    } else {
                        AppConfig.settingPageHidden = false
                    }
                    AppConfig.settingPageProfile = profile
                } else if (module == "rate_popup") {
                    AppConfig.ratePopupProfile = profile
                    val data = root.getJSONObject("data").toString()
                    AppConfig.ratePopupData = data
                } else if (module == "trial_limit") {
                    AppConfig.trialLimitProfile = profile
                    val data = root.getJSONObject("data").toString()
                    AppConfig.trialLimitData = data
                } else if (module == "count") {
                    val data = root.getJSONObject("data").toString()
                    ScanCountStore.setScanCountData(data)
                } else if (module == "trial_popup") {
                    // Each getter throws when its field is missing or has the wrong type. Because
                    // the fields are saved one by one, earlier fields may already be stored when a
                    // later one fails.
                    val retentionPopup = root.getJSONObject("data").getBoolean("retention_popup")
                    AppConfig.retentionPopup = retentionPopup
                    val trialPopup = root.getJSONObject("data").getBoolean("trial_popup")
                    AppConfig.trialPopup = trialPopup
                    val retentionPic = root.getJSONObject("data").getString("retention_pic")
                    AppConfig.retentionPic = retentionPic
                } else if (module == "reset_time") {
                    // Returns early, so this module makes no store writes and skips the trailing
                    // empty return.
                    return root.getJSONObject("data").toString()
                } else if (module == "account") {
                    // Both keys come from one nested object and are stored before initOcr runs. A
                    // missing key throws before initOcr is reached.
                    val room = root.getJSONObject("data").getJSONObject("account.baidu.api.imagerecognition")
                    AppConfig.imageOcrApiKey = room.getString("appApiKey")
                    AppConfig.imageOcrSecretKey = room.getString("appSecretKey")
                    BaiduImageApi.initOcr()
                } else if (module == "limit") {
                    val strategy = root.getJSONObject("data").toString()
                    LimitMgr.saveConfig(strategy)
                } else if (module == "parent") {
                    val parent = root.getJSONObject("data").getBoolean("parent")
                    AppConfig.parent = parent
                } else if (module == "ai_func") {
                    // This module passes the whole response to FuncConfig, not only its data
                    // object, and keeps an extra cache copy under its own file name.
                    if (Common.showLog) {
                        val file = File(Common.context.externalCacheDir, "aiFunc.txt")
                        file.writeText(result)
                    }

                    FuncConfig.setData(result)
                } else if (module == "cam_answer") {
                    AppConfig.camAnswer = root.getJSONObject("data").getString("prompt")
                }
            } else {
                val map = HashMap<String, String>()
                map["config"] = module
                MyEvent.uploadAppLogEvent("app_config_fail", map)
            }
        } catch (e: Throwable) {
            val map = HashMap<String, String>()
            map["config"] = module
            MyEvent.uploadAppLogEvent("app_config_fail", map)

            if (Common.showLog) {
                AppLogger.log("getConfig module=$module err" + e.message)
            }
        }

        return ""
    }
}
