/*
 * Wraps the app's calls to its server in one singleton. Each suspend call moves to the IO
 * dispatcher, builds a request around device(), sends JSON or a multipart upload through
 * OkHttpUtil, and parses the reply into a Boolean, string, list or OrderResult, with server code 0
 * meaning success. Most calls catch every Throwable and answer false, null or an empty result
 * instead of throwing. Login replies go through saveUser and updateUserStatus into UserStore, and
 * later calls read them back from there, such as the device-login flag, the session and the last
 * purchase code. Many public names just forward to one implementation, so callers can use the name
 * they expect.
 */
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
import android.content.Context
import app.store.BuyStore
import com.common.bean.CommonApiRequest
import com.common.bean.Device
import com.common.bean.ProductInfo
import com.common.bean.ProductListResponseData
import com.common.bean.UserInfo
import com.common.bean.UserStatusInfo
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
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.File
import java.util.UUID
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object Api {

    /**
     * Nothing here catches errors, so a network or parse failure reaches the caller;
     * handleNotLoggedIn is the caller that catches and logs it.
     */
    suspend fun deviceLogin() {
        withContext(Dispatchers.IO) {
            // This check makes the call do nothing once a device login has succeeded.
            // handleErrorCode resets the flag so the next call logs in again.
            if (!UserStore.isDeviceLogin) {
                loginDevice()
            }
        }
    }

    /**
     * Answers false on any non-zero code, exception or missing data, so an offline device counts
     * as having no free use left.
     */
    suspend fun canFreeUse(): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = JustDeviceRequest(device())
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/trail/query", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, FreeUseQueryResponse::class.java)
            if (response.code == 0) {
                // Free use remains while the used count is below the limit: limit 3 with count 2
                // gives true, and count 3 gives false.
                return@withContext response.data.limit.limit > response.data.limit.count
            }
        } catch (t: Throwable) {
            if (Common.showLog) {
                AppLogger.log("canFreeUse err${t.message}")
            }
        }
        false
    }

    /**
     * On failure the OrderResult has success false and empty order id and payload, so callers must
     * check success before using them.
     */
    suspend fun createOrder(method:String,productId: String): OrderResult = withContext(Dispatchers.IO) {
        try {
            // Stored before the request is sent, so the last buy method is recorded even when the
            // order fails.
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
        OrderResult(false, "", "")
    }
    /**
     * Every error, including a bad reply from uploadDetect, is swallowed and answered as false.
     */
    suspend fun detect(file: File, action:String): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = CommonApiRequest(device(), action)
            return@withContext uploadDetect(file, JsonUtil.toJson(request))
        } catch (t: Throwable) {
        }
        false
    }

    /**
     * A null result means the call or the detection failed. A list, possibly empty, means the
     * server finished and reported these faces.
     */
    suspend fun checkFace(file: File): List<Face>? = withContext(Dispatchers.IO) {
        try {
            val files = HashMap<String, File>()
            files.put(file.name, file)
            val data = HashMap<String, Any>()
            val request = CommonApiRequest(device(), "image_face_detect")
            data["request"] = JsonUtil.toJson(request)
            val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/api/commit", files, data)
            val response = JsonUtil.fromJson(s, FaceResponse::class.java)
            // Both the code and the task status must agree, and a code 0 with another status also
            // ends in null.
            if (response.code == 0 && response.data.status == "succeed") {
                return@withContext response.data.result.face_list
            }
        } catch (t: Throwable) {
        }
        null
    }

    /**
     * On success it records the user and logs a set of success events. It then broadcasts
     * "loginSucc" so other screens can react after UserStore is already updated.
     */
    suspend fun wxLogin(appId: String, openId: String, unionId: String, code: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // The WeChat ids are set on a freshly built Device, so they travel only with this
            // request and are never stored with the install's id.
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
        // Starts true and drops to false on a non-zero code or any exception, so only a parsed
        // code 0 reply returns true.
        var success = true
        try {
            val request = MobTechRequest(device(), token, opToken, operator)
            val s = OkHttpUtil.postJson("https://api.service.example/api/v1/login/phone/mobtech/secverify", JsonUtil.toJson(request))
            val response = JsonUtil.fromJson(s, VerifyCodeResponse::class.java)
            if (response.code == 0) {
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
                // Each image is decoded twice: first for its bounds only, then decoded again
                // scaled if it is too wide.
                val path = entry.value.absolutePath
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                options.inJustDecodeBounds = false
                val width = options.outWidth
                if (width > 1080) {
                    // The density pair scales the decode by 1080/width: a 2160 px wide image
                    // decodes at 1080 px and half its height, while a 1080 px or narrower image is
                    // sent unchanged.
                    options.inDensity = width
                    options.inTargetDensity = 1080
                    val bitmap = BitmapFactory.decodeFile(path, options)
                    val scaledPath = File(FileStore.tempDir(), "${UUID.randomUUID()}.jpeg").absolutePath
                    if (ImageUtils.saveBitmap(bitmap, scaledPath)) {
                        // This replaces the value under the existing key, so the caller's own map
                        // now points at the scaled temp file. If saving fails, the original file
                        // is kept.
                        fileData[entry.key] = File(scaledPath)
                    }
                }
            }
            val params = HashMap<String, Any>()
            params["request"] = JsonUtil.toJson(FeedbackRequest(device(), data))
            val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/feedback/commit", fileData, params)
            // Any non-JSON reply or a missing code throws and ends in the catch, which answers
            // false.
            JSONObject(s).getInt("code") == 0
        } catch (t: Throwable) {
            false
        }
    }

    /** Commits the file with the API request and tells whether the server's answer succeeded. */
    private fun uploadDetect(file: File, json: String): Boolean {
        val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/api/commit", hashMapOf(file.name to file), hashMapOf("request" to json))
        val root = JSONObject(s)
        // Success needs both code 0 and a data status of succeed. A reply without data throws
        // JSONException, which detect catches.
        return root.getInt("code") == 0 && root.getJSONObject("data").getString("status") == "succeed"
    }

    // ---- device and session ----

    @JvmField
    val instance: Api = this

    /** This install's device, known to the server by a random id kept across starts. */
    fun device(): Device {
        // The id lives in private preferences, so it stays the same across starts until the app
        // data is cleared.
        val prefs = Common.context.getSharedPreferences("device", Context.MODE_PRIVATE)
        var id = prefs.getString("id", null)
        if (id == null) {
            id = UUID.randomUUID().toString()
            // apply writes in the background, but the same preferences object already holds the
            // new id, so the next call in this process reads it back.
            prefs.edit().putString("id", id).apply()
        }
        return Device(device_id = id)
    }

    /**
     * deviceId and the three functions below it all return a fresh Device built by device(), with
     * the same stored id.
     */
    val deviceId: Device get() = device()

    fun commonParams(): Device = device()

    fun getCommonParams(): Device = device()

    fun getDeviceInfo(): Device = device()

    /** The session token the server set (the value of its session cookie). */
    fun getToken(): String = Regex("session=([^;]+)").find(UserStore.getSession())?.groupValues?.get(1) ?: ""

    /**
     * On a non-zero code nothing changes and isDeviceLogin stays false, so the next deviceLogin
     * tries again.
     */
    private fun loginDevice() {
        val s = OkHttpUtil.postJson("https://api.service.example/api/v1/login/device", JsonUtil.toJson(JustDeviceRequest(device())))
        val response = JsonUtil.fromJson(s, VerifyCodeResponse::class.java)
        if (response.code == 0) {
            updateUserStatus(response.data.user_status_infos, response.data.user_info)
            UserStore.isDeviceLogin = true
        }
    }

    /**
     * Each successful phone, WeChat or one-tap login goes through here, so all three store the
     * user the same way.
     */
    private fun saveUser(response: VerifyCodeResponse) {
        updateUserStatus(response.data.user_status_infos, response.data.user_info)
        UserStore.isLogin = true
    }

    /** The user and the VIP expiry as the server reports them. */
    fun updateUserStatus(infos: List<UserStatusInfo>, user: UserInfo) {
        // Only entries of type vip count and the latest expiry wins: vip entries expiring at 100
        // and 200 store 200. With no vip entry the time becomes 0L.
        UserStore.setVipTime(infos.filter { it.type == "vip" }.maxOfOrNull { it.expire_time } ?: 0L)
        UserStore.setUserId(user.user_id)
        UserStore.setDisplayName(user.nickname)
        UserStore.setUserPhone(user.mobile)
    }

    val localVipStatus: Boolean get() = UserStore.isVip()

    /**
     * Clears the login flag, phone, name and VIP time, but leaves the user id, the session and the
     * device-login flag alone.
     */
    fun clearLoginState() {
        UserStore.isLogin = false
        UserStore.setUserPhone("")
        UserStore.setDisplayName("")
        UserStore.setVipTime(0L)
    }

    /**
     * Runs without waiting and outside any caller's scope, so the caller returns at once and a
     * failed device login is only logged.
     */
    fun handleNotLoggedIn() {
        GlobalScope.launch {
            try {
                deviceLogin()
            } catch (t: Throwable) {
                if (Common.showLog) AppLogger.log("deviceLogin err ${t.message}")
            }
        }
    }

    /** The server no longer knows the session: start over with a new device login. */
    fun handleErrorCode() {
        // The flag has to be cleared before handleNotLoggedIn runs, or deviceLogin would see the
        // old flag and skip the new device login.
        UserStore.setSession("")
        UserStore.isDeviceLogin = false
        clearLoginState()
        handleNotLoggedIn()
    }

    /**
     * Runs the block on IO and always answers through the continuation, never by returning: the
     * Java screens that pass a Continuation (account, preview, picture translation) read only
     * resumeWith.
     */
    private suspend fun <T> answerOnIo(block: suspend () -> T): T = suspendCoroutineUninterceptedOrReturn { c ->
        GlobalScope.launch(Dispatchers.IO) { c.intercepted().resumeWith(runCatching { block() }) }
        // Returning this marker tells the caller's coroutine machinery that the result will arrive
        // later through resumeWith from the launched job.
        COROUTINE_SUSPENDED
    }

    suspend fun syncUserInfo(): Boolean = withContext(Dispatchers.IO) { userStatusCoroutine() }

    suspend fun syncVipInfo() = LastBuyCodeTask.fetch()

    suspend fun fetchAccountInfo(): Boolean = answerOnIo { userStatusCoroutine() }

    suspend fun logout(): Boolean = answerOnIo { logoutCoroutine() }

    suspend fun getNetworkTime(): Long = withContext(Dispatchers.IO) { serverTimeCoroutine() }

    // ---- login ----

    /** Sends a login code to the phone through the app's server. */
    suspend fun sendCode(phone: String): Boolean = withContext(Dispatchers.IO) { sendCodeCoroutine(phone) }

    suspend fun sendVerifyCode(phone: String): Boolean = sendCode(phone)

    /**
     * Whether the app's server checks this phone's code itself with no SMS sent. No phone is such
     * here: each one asking gets a code by SMS, checked through the verify-code page.
     */
    fun checkPhone(phone: String): Boolean = false

    /** Logs in with the code the server sent to the phone. */
    suspend fun login(phone: String, code: String): Boolean = withContext(Dispatchers.IO) {
        try {
            // The device is parsed back into a JSONObject so it is nested as an object in the
            // body, not embedded as a quoted string.
            val body = JSONObject().put("device", JSONObject(JsonUtil.toJson(device()))).put("mobile", phone).put("code", code)
            val response = JsonUtil.fromJson(OkHttpUtil.postJson("https://api.example/api/v1/login/phone/sms/verify", body.toString()), VerifyCodeResponse::class.java)
            if (response.code == 0) {
                saveUser(response)
                return@withContext true
            }
        } catch (t: Throwable) {
            if (Common.showLog) AppLogger.log("login err ${t.message}")
        }
        false
    }

    suspend fun checkVerifyCode(phone: String, code: String): Boolean = login(phone, code)

    /** Sends the code that confirms destroying the account to the user's phone. */
    suspend fun sendCode(): Boolean = withContext(Dispatchers.IO) { sendDestroyCodeCoroutine() }

    suspend fun destroyAccount(code: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val body = JSONObject().put("device_id", JSONObject(JsonUtil.toJson(device()))).put("code", code)
            // Local login state is cleared only when the server answers code 0. On any other
            // answer the user stays logged in locally.
            if (JSONObject(OkHttpUtil.postJson("https://api.example/api/v1/destroy", body.toString())).getInt("code") == 0) {
                clearLoginState()
                return@withContext true
            }
        } catch (t: Throwable) {
        }
        false
    }

    // ---- config and products ----

    suspend fun fetchConfig(module: String): String = ConfigFetchTask.fetch(module)

    suspend fun getConfig(module: String): String = ConfigFetchTask.fetch(module)

    suspend fun refreshProducts(): Boolean = ProductListTask.fetch()
    suspend fun loadProducts(): Boolean = ProductListTask.fetch()
    suspend fun fetchProducts(): Boolean = ProductListTask.fetch()
    suspend fun fetchProduct(): Boolean = ProductListTask.fetch()
    suspend fun fetchProductList(): Boolean = ProductListTask.fetch()
    suspend fun requestProducts(): Boolean = ProductListTask.fetch()

    /**
     * Reads the product list saved in BuyStore. Any parse failure, including a missing or empty
     * stored value, gives null instead of throwing.
     */
    private fun productList(): ProductListResponseData? =
        runCatching { JsonUtil.fromJson(BuyStore.getProduct(), ProductListResponseData::class.java) }.getOrNull()

    /**
     * A product of the stored list by its code; an empty one when the list lacks it (e.g. the
     * empty last-purchase code while it is fetched again or offline).
     */
    fun getProductByCode(code: String): ProductInfo {
        val data = productList() ?: return ProductInfo()
        // Lists are searched in the order primaries, discounts, retrieves, upgrades, so if a code
        // appears in two lists, the earlier one wins.
        return (data.primaries + data.discounts + data.retrieves + data.upgrades).firstOrNull { it.code == code } ?: ProductInfo()
    }

    fun getProductInfo(code: String): ProductInfo = getProductByCode(code)
    fun findProduct(code: String): ProductInfo = getProductByCode(code)
    fun productByCode(code: String): ProductInfo = getProductByCode(code)
    fun queryProduct(code: String): ProductInfo = getProductByCode(code)

    /** The upgrades offered to the last purchase: none once the user holds a lifetime plan. */
    val upgradeList: List<ProductInfo>
        get() {
            val code = UserStore.getLastBuyCode()
            // An empty last-purchase code also gives no upgrades, so a user without a recorded
            // purchase sees none.
            if (code.isEmpty() || code.contains("lifetime")) return emptyList()
            return productList()?.upgrades ?: emptyList()
        }

    /**
     * Null whenever upgradeList is empty. Otherwise this is the first upgrade in the stored order.
     */
    val currentProduct: ProductInfo? get() = upgradeList.firstOrNull()

    /** After a paid order: the VIP state and the purchase record come from the server again. */
    suspend fun markOrderSucceeded() {
        syncUserInfo()
    }

    suspend fun waitForRefresh() {
        syncVipInfo()
    }

    // ---- orders ----

    class OrderResult(@get:JvmName("successValue") val success: Boolean, val orderId: String, val payload: String) {
        /**
         * The JVM names keep this getter from clashing with the isSuccess() function below, which
         * would otherwise compile to the same method. The other properties are aliases of orderId
         * or payload.
         */
        @get:JvmName("isSuccessValue")
        val isSuccess get() = success
        val status get() = orderId
        val code get() = orderId
        val kind get() = orderId
        val payData get() = payload
        val payInfo get() = payload
        val payParams get() = payload
        val data get() = payload
        fun isSuccess(): Boolean = success
        fun payInfo(): String = payload
        fun getMessage(): String = orderId
    }

    /**
     * Both aliases below go through createOrder, so they also record the buy method before the
     * request is sent.
     */
    suspend fun createPayOrder(method: String, productId: String): OrderResult = createOrder(method, productId)

    suspend fun payOrder(method: String, productId: String): OrderResult = createOrder(method, productId)

    /**
     * Every check* and verify* alias below runs this same query, so they behave the same.
     */
    suspend fun verifyOrder(orderId: String?): Boolean = withContext(Dispatchers.IO) { orderQueryCoroutine(orderId) }
    suspend fun checkAliOrder(orderId: String?): Boolean = verifyOrder(orderId)
    suspend fun checkOrder(orderId: String?): Boolean = verifyOrder(orderId)
    suspend fun checkPayResult(orderId: String?): Boolean = verifyOrder(orderId)
    suspend fun confirmOrder(orderId: String?): Boolean = verifyOrder(orderId)
    suspend fun verifyAliPayOrder(orderId: String?): Boolean = verifyOrder(orderId)
    suspend fun queryPayStatus(orderId: String?): Boolean = verifyOrder(orderId)

    // ---- other calls ----

    suspend fun submitFeedback(files: HashMap<String, File>, data: Map<String, Any>): Boolean = feedback(files, data)

    suspend fun verifyIdCard(name: String, id: String): Boolean = withContext(Dispatchers.IO) { idCardVerifyCoroutine(name, id) }

    /** A generic API call (its request JSON) committed to the server, with optional form fields. */
    fun postForm(params: HashMap<String, Any?>, json: String): String {
        val data = HashMap<String, Any>()
        // Null values are dropped because the upload data map holds only non-null values.
        params.forEach { (k, v) -> if (v != null) data[k] = v }
        // Set after the params are copied, so a caller's own "request" entry is always replaced by
        // the JSON.
        data["request"] = json
        // No files are attached and nothing is caught, so network or server errors reach the
        // caller as exceptions.
        return OkHttpUtil.uploadFile("https://api.service.example/api/v1/api/commit", null, data)
    }

    suspend fun detectFaces(file: File): List<Face>? = checkFace(file)

    suspend fun recognizeForm(file: File): String = answerOnIo { FileOcrRequest.request(file) }

    suspend fun translatePic(file: File, source: String, target: String): Boolean = answerOnIo { picTranslateCoroutine(file, source, target) }

    suspend fun translateImage(file: File, source: String, target: String): Boolean = translatePic(file, source, target)

    suspend fun fetchScanCount(): String = ConfigFetchTask.fetch("count")

    /** The server's answer to the last successful scanCount, for the count result screen. */
    @JvmField
    var scanCountResult: String = ""

    /**
     * Scanner count: commits the picture under the count type's api name (generic api commit) and
     * tells whether the server counted it; its answer is kept in scanCountResult.
     */
    suspend fun scanCount(file: File, api: String): Boolean = answerOnIo {
        try {
            val json = JsonUtil.toJson(CommonApiRequest(device(), api))
            val s = OkHttpUtil.uploadFile("https://api.service.example/api/v1/api/commit", hashMapOf(file.name to file), hashMapOf("request" to json))
            val root = JSONObject(s)
            // A reply that is not JSON or lacks data throws, is caught and answers false.
            if (root.getInt("code") == 0 && root.getJSONObject("data").getString("status") == "succeed") {
                // Written only on success, so a failed count leaves the previous answer in place
                // for the result screen.
                scanCountResult = s
                return@answerOnIo true
            }
        } catch (t: Throwable) {
        }
        false
    }

    /** Uploads an image (the rating screenshot that removes ads); true once the server holds it. */
    suspend fun uploadImage(file: File): Boolean = withContext(Dispatchers.IO) {
        try {
            val request = hashMapOf<String, Any>("request" to JsonUtil.toJson(JustDeviceRequest(device())))
            val root = JSONObject(OkHttpUtil.uploadFile("https://api.service.example/api/v1/image/upload", hashMapOf(file.name to file), request))
            // Code 0 alone is not enough: the reply's urls object must also hold an entry under
            // this file's name.
            root.getInt("code") == 0 && root.getJSONObject("data").getJSONObject("urls").has(file.name)
        } catch (t: Throwable) {
            false
        }
    }
}
