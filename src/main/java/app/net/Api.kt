package app.net

import android.content.Intent
import android.graphics.BitmapFactory
import app.common.Common
import app.store.UserStore
import app.util.AppLogger
import app.util.FileStore
import app.util.ImageUtils
import app.util.JsonUtil
import app.util.MyEvent
import com.common.bean.CommonApiRequest
import com.common.bean.CreateOrderRequest
import com.common.bean.CreateOrderResponse
import com.common.bean.Face
import com.common.bean.FaceResponse
import com.common.bean.FeedbackRequest
import com.common.bean.FreeUseQueryResponse
import com.common.bean.JustDeviceRequest
import com.common.bean.MobTechRequest
import com.common.bean.VerifyCodeResponse
import com.common.bean.WxLoginRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.UUID

object Api {

    suspend fun deviceLogin() {
        withContext(Dispatchers.IO) {
            // A device login that has already been done is not repeated.
            if (!UserStore.isDeviceLogin) {
                loginDevice()
            }
        }
    }

    suspend fun canFreeUse(): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = JustDeviceRequest(device())
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/trail/query", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, FreeUseQueryResponse::class.java)
            if (response.code == 0) {
                // Free use is allowed only while count is below limit. For example, limit 3 and
                // count 3 gives false.
                return@withContext response.data.limit.limit > response.data.limit.count
            }
        } catch (t: Throwable) {
            if (Common.showLog) {
                AppLogger.log("canFreeUse err${t.message}")
            }
        }
        // Network, parse and missing-field errors all end here as false.
        false
    }

    suspend fun createOrder(method:String,productId: String): OrderResult = withContext(Dispatchers.IO) {
        try {
            // This is stored before the request, so it stays set even when ordering fails.
            UserStore.lastBuyMethod = method
            val request = CreateOrderRequest(device(), method,productId)
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/product/order/create", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, CreateOrderResponse::class.java)
            if (response.code == 0) {
                return@withContext OrderResult(true, response.data.order_id, response.data.payload)
            }
        } catch (t: Throwable) {
            if (Common.showLog) {
                AppLogger.log("createOrder err ${t.message}")
            }
        }
        // On failure, the order id and payload are empty strings.
        OrderResult(false, "", "")
    }
    suspend fun detect(file: File, action:String): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = CommonApiRequest(device(), action)
            return@withContext uploadDetect(file, JsonUtil.toJson(request))
        } catch (t: Throwable) {
        }
        false
    }

    suspend fun checkFace(file: File): List<Face>? = withContext(Dispatchers.IO) {
        try {
            val files = HashMap<String, File>()
            files.put(file.name, file)
            val data = HashMap<String, Any>()
            val request = CommonApiRequest(device(), "image_face_detect")
            data["request"] = JsonUtil.toJson(request)
            val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/api/commit", files, data)
            val response = JsonUtil.fromJson(s, FaceResponse::class.java)
            // A code of 0 is not enough; the status must also be "succeed".
            if (response.code == 0 && response.data.status == "succeed") {
                return@withContext response.data.result.face_list
            }
        } catch (t: Throwable) {
        }
        // null means the check failed, as distinct from an empty face list.
        null
    }

    suspend fun wxLogin(appId: String, openId: String, unionId: String, code: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = WxLoginRequest(device().apply {
                this.app_id = appId
                this.open_id = openId
                this.union_id = unionId
            }, code)
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/login/wechat", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, VerifyCodeResponse::class.java)
            if (response.code == 0) {
                saveUser(response)
                MyEvent.logEvent("user_wechat_login_success")
                MyEvent.logEvent("user_wx_login_success")
                MyEvent.logEvent("app_login_success")
                MyEvent.logEvent("user_login_success")
                MyEvent.logEvent("login_success")
                // The broadcast is sent only after the user has been saved.
                Common.context.sendBroadcast(Intent("loginSucc"))
                return@withContext true
            } else {
                MyEvent.logEvent("user_wechat_login_fail")
            }
        } catch (t: Throwable) {
            MyEvent.logEvent("user_wechat_login_fail")
        }
        false
    }

    suspend fun fastLogin(token: String, opToken: String, operator: String): Boolean = withContext(Dispatchers.IO) {
        // Only a non-zero code or an exception clears this. Unlike wxLogin, no "loginSucc"
        // broadcast is sent.
        var success = true
        try {
            val request = MobTechRequest(device(), token, opToken, operator)
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/login/phone/mobtech/secverify", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, VerifyCodeResponse::class.java)
            if (response.code == 0) {
                // This flag is set before saveUser runs.
                UserStore.isLogin = true
                saveUser(response)
                MyEvent.logEvent("app_1_tap_login_success")
                MyEvent.logEvent("app_login_success")
                MyEvent.logEvent("user_login_success")
                MyEvent.logEvent("login_success")
            } else {
                success = false
            }
        } catch (t: Throwable) {
            success = false
        }
        success
    }

    suspend fun feedback(fileData: HashMap<String, File>, data: Map<String, Any>): Boolean = withContext(Dispatchers.IO) {
        try {
            // Downscale images wider than 1080 px before uploading them
            for (entry in fileData.entries) {
                val path = entry.value.absolutePath
                val options = BitmapFactory.Options()
                // The first decode reads only the size. If the file cannot be decoded, outWidth
                // stays -1 and the file is sent unscaled.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                // This must be reset, or the second decode returns no bitmap.
                options.inJustDecodeBounds = false
                val width = options.outWidth
                if (width > 1080) {
                    // Both dimensions scale by inTargetDensity / inDensity. For example, 2160x1440
                    // decodes to 1080x720.
                    options.inDensity = width
                    options.inTargetDensity = 1080
                    val bitmap = BitmapFactory.decodeFile(path, options)
                    val scaledPath = File(FileStore.tempDir(), "${UUID.randomUUID()}.jpeg").absolutePath
                    // If saving fails, the original, unscaled file stays in the map.
                    if (ImageUtils.saveBitmap(bitmap, scaledPath)) {
                        fileData[entry.key] = File(scaledPath)
                    }
                }
            }
            val params = HashMap<String, Any>()
            params["request"] = JsonUtil.toJson(FeedbackRequest(device(), data))
            val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/feedback/commit", fileData, params)
            // If the "code" field is missing, getInt throws and the method returns false.
            JSONObject(s).getInt("code") == 0
        } catch (t: Throwable) {
            false
        }
    }
}
