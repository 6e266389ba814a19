/*
 * Wraps one shared OkHttp client in blocking helpers for form, JSON and GET requests, multipart
 * uploads and file downloads, each returning body text or a flag instead of throwing. Every call
 * passes through HeadInterceptor, which first rewrites the URL with serverUrl and then adds or
 * stores the session cookie for hosts in SESSION_HOSTS. The request helpers check
 * isNetworkAvailable first and, when it reports false, show a toast and return an empty string.
 * Uploads wrap their body in FileRequestBody and downloads count bytes in a read loop, both
 * reporting through PercentListener. Calls use execute(), so each helper blocks its calling thread
 * until the response is read.
 */
package app.net

import android.text.TextUtils
import android.util.Log
import app.common.Common
import com.lormeria.scanner.R
import app.store.UserStore
import app.util3.ConnectivityChecker as DocumentWriter
import app.util.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.internal.closeQuietly
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object OkHttpUtil {
    private val jsonMediaType = "application/json;charset=utf-8".toMediaType()
    private val multipartMediaType = MultipartBody.FORM
    private val formMediaType = "application/x-www-form-urlencoded;charset=utf-8".toMediaType()
    /**
     * Built on first use and shared by every helper, so all calls get the same three-minute
     * timeouts, the header interceptor and one connection pool.
     */
    private val client by
            lazy {
                OkHttpClient.Builder()
                        .readTimeout(3, TimeUnit.MINUTES)
                        .writeTimeout(3, TimeUnit.MINUTES)
                        .connectTimeout(3, TimeUnit.MINUTES)
                        .addInterceptor(HeadInterceptor())
                        .build()
            }

    // The app's own servers, the only hosts that get and set the session cookie.
    private val SESSION_HOSTS = setOf("api.example", "api.service.example", "convert.example")

    //正在下载的url，防止多线程重复下载
    private val downloadMap = ConcurrentHashMap<String, String>()

    /**
     * Parses the body as JSON and acts only on code 100010, scheduling Api.handleErrorCode on the
     * main thread. Code 0, other codes, non-JSON text or a missing code field do nothing, because
     * every exception is swallowed.
     */
    private fun checkCode(result: String) {
        try {
            val obj = JSONObject(result)
            if (0 == obj.getInt("code")) return
            when (obj.getInt("code")) {
                100010 -> {
                    GlobalScope.launch(Dispatchers.Main) {
                        Api.handleErrorCode()
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Downloads into a uniquely named temporary file beside dstPath and renames it over dstPath
     * only when complete. Returns false when the url is already downloading, the call throws, the
     * status is not successful, the body is missing or the read throws. Every exit after the url
     * is claimed in downloadMap removes it again.
     */
    fun downloadFile(url: String, dstPath: String, percentListener: PercentListener? = null):
            Boolean {
        if (Common.showLog) printLog("OkHttpLog", "downloadFile url=$url dstPath=$dstPath")
        // A cheap early exit. The putIfAbsent below is the atomic step that actually claims the
        // url.
        if (downloadMap.containsKey(url)) return false
        val saveFile = File(dstPath)
        if (saveFile.parentFile != null) {
            if (!saveFile.parentFile.exists()) saveFile.parentFile.mkdirs()
        }
        // 先写入临时文件，大小完整后再重命名为目标文件
        val p = File(saveFile.parent, saveFile.nameWithoutExtension + "_" + UUID.randomUUID() +
                "." + saveFile.extension).absolutePath
        // putIfAbsent returns null only for the first caller, so if two threads pass the
        // containsKey check together, only one continues.
        if (downloadMap.putIfAbsent(url, "") != null) return false
        var response: Response
        try {
            val request = Request.Builder().url(url).build()
            response = client.newCall(request).execute()
        } catch (th: Throwable) {
            downloadMap.remove(url)
            if (Common.showLog) printLog("OkHttpLog", "downloadFile err1=${th.message}  path=$url")
            return false
        }
        val inputStream = response.body?.byteStream()
        if (inputStream == null || !response.isSuccessful) {
            response.closeQuietly()
            downloadMap.remove(url)
            if (Common.showLog) printLog("OkHttpLog", "downloadFile err2  path=$url")
            return false
        }
        val buf = ByteArray(2048)
        var totalFile = 0
        val fos = FileOutputStream(File(p))
        // contentLength is -1 when the server sends no length, which the finally block treats as
        // unknown.
        val total = response.body!!.contentLength()
        var done = false
        try {
            inputStream.let { inS ->
                var len = inS.read(buf)
                while (len != -1) {
                    fos.write(buf, 0, len)
                    totalFile += len
                    // Example: with total 10000 and 2048 bytes read, this is (0.2048 *
                    // 100).toInt() = 20. The listener is called only when total is positive.
                    val progress = (totalFile * 1.0f / total * 100).toInt()
                    if (total > 0) percentListener?.percent(progress)
                    len = inS.read(buf)
                }
                fos.flush()
                done = true
            }
        } catch (e: Throwable) {
            if (Common.showLog) printLog("OkHttpLog", "downloadFile err3=${e.message}  path=$url")
            // The finally block still runs after this return, so the partial temp file is checked
            // by size and then renamed or deleted.
            return false
        } finally {
            if (Common.showLog) printLog("OkHttpLog", "downloadFile finally")
            // The temp file replaces the target only when its size equals the length the response
            // reported, or the length is unknown and the read completed; otherwise it is deleted.
            // The rename runs in finally, so it is also checked after a read error.
            if (File(p).length() == total || (total == -1L && done)) {
                File(p).renameTo(saveFile)
                if (Common.showLog) printLog("OkHttpLog", "downloadFile succ path=$url")
            } else {
                File(p).delete()
            }
            downloadMap.remove(url)
            inputStream.closeQuietly(); fos.closeQuietly()
        }
        // Reached only when the read loop finished without throwing; whether the file was renamed
        // was already decided in finally.
        return true
    }

    /**
     * Posts body as a URL-encoded form and returns the response text, or an empty string when
     * offline, on a non-success status or on any exception. The offline toast text here is a
     * literal, while get, post and uploadFile use a string resource.
     */
    fun form(
            url: String, body: String, heads: Map<String, String>? =
                    null
    ): String {
        var result = ""
        if (!DocumentWriter.isNetworkAvailable(Common.context)) {
            ToastUtil.show("网络错误，请检查网络是否连接")
            return result
        }
        val requestBuilder = Request.Builder().url(url).post(body.toRequestBody(formMediaType))
        heads?.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
        try {
            val request = requestBuilder.build()
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                result = response.body?.string() ?: ""
            } else {
                // Closing frees the connection when the body is not read; on success, string()
                // consumes and closes it.
                response.closeQuietly()
            }
            if (Common.showLog) printLog("OkHttpLog", "url=${request.url} result=$result")
        } catch (e: Throwable) {
        }
        return result
    }

    /**
     * Returns the body text only for a successful status. Body reading sits in the first try, so
     * network and read failures return an empty string before anything is logged.
     */
    fun get(url: String, heads: Map<String, String>? = null): String {
        if (!DocumentWriter.isNetworkAvailable(Common.context)) {
            ToastUtil.show(Common.context.getString(R.string.network_err))
            return ""
        }
        var result = ""
        val requestBuilder = Request.Builder().url(url)
        heads?.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
        var response: Response
        try {
            response = client.newCall(requestBuilder.build()).execute()
            // string() reads the whole body into memory and closes the response, so only the
            // status is read from response afterwards.
            result = response.body?.string() ?: ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "get err ${th.message}")
            return ""
        }
        try {
            if (Common.showLog) printLog("OkHttpLog", "get url=$url result=$result")
            return if (response.isSuccessful) result else ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "get err ${th.message}")
        }
        return result
    }

    /**
     * Same flow as get, except a non-success status clears result instead of returning, and the
     * final text passes through checkCode. The default json sends an empty body with the JSON
     * media type.
     */
    fun post(url: String, json: String = "", heads: Map<String, String>? = null): String {
        if (!DocumentWriter.isNetworkAvailable(Common.context)) {
            ToastUtil.show(Common.context.getString(R.string.network_err))
            return ""
        }
        var result = ""
        val requestBuilder = Request.Builder().url(url).post(json.toRequestBody(jsonMediaType))
        heads?.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
        var response: Response
        try {
            response = client.newCall(requestBuilder.build()).execute()
            result = response.body?.string() ?: ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "post err ${th.message}")
            return ""
        }
        try {
            if (Common.showLog) printLog("OkHttpLog", "post url=$url request=$json")
            if (Common.showLog) printLog("OkHttpLog", "post url=$url result=$result")
            if (!response.isSuccessful) result = ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "post err ${th.message}")
            return result
        }
        checkCode(result)
        return result
    }

    /**
     * Builds a multipart form where each file becomes a part named "files" with its map key as the
     * filename. Example: mapOf("scan" to File("p.jpg")) gives name files, filename scan, type
     * image/jpeg. Params become text parts, except key "request", sent as a JSON part whose
     * filename is also "request".
     */
    fun uploadFile(
            url: String,
            files: Map<String, File>?,
            params: Map<String, Any>? = null,
            heads: Map<String, String>? = null,
            percentListener: PercentListener? = null
    ): String {
        if (!DocumentWriter.isNetworkAvailable(Common.context)) {
            ToastUtil.show(Common.context.getString(R.string.network_err))
            return ""
        }
        var result = ""
        val bodyBuilder = MultipartBody.Builder().setType(multipartMediaType)
        files?.forEach { (k, f) ->
            bodyBuilder.addFormDataPart(
                    "files", k, f.asRequestBody(getFileContentType(f)))
        }
        params?.forEach { (k, v) ->
            if (k == "request") {
                bodyBuilder.addFormDataPart("request", k, v.toString().toRequestBody(
                        jsonMediaType))
            } else {
                bodyBuilder.addFormDataPart(k, v.toString())
            }
        }
        // Wrapping the finished multipart body lets FileRequestBody count bytes as OkHttp writes
        // them.
        val fileBody = FileRequestBody(bodyBuilder.build(), percentListener)
        val requestBuilder = Request.Builder().url(url).post(fileBody)
        heads?.forEach { (k, v) -> requestBuilder.addHeader(k, v) }
        var response: Response
        try {
            response = client.newCall(requestBuilder.build()).execute()
            result = response.body?.string() ?: ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "uploadFile err ${th.message}")
            return ""
        }
        try {
            if (Common.showLog) printLog("OkHttpLog", "uploadFile url=$url result=$result")
            return if (response.isSuccessful) result else ""
        } catch (th: Throwable) {
            printLog("OkHttpLog", "uploadFile err ${th.message}")
        }
        return result
    }

    /**
     * Chooses the type from the file name suffix. endsWith is case-sensitive, so "A.JPG" falls
     * back to multipart/form-data.
     */
    private fun getFileContentType(file: File): MediaType {
        return when {
            file.name.endsWith(".gif") -> "image/gif".toMediaType()
            file.name.endsWith(".jpg") || file.name.endsWith(".jpeg") -> "image/jpeg".toMediaType()
            file.name.endsWith(".png") -> "image/png".toMediaType()
            else -> multipartMediaType
        }
    }

    // 单条日志长度有限，超长时分段输出
    private fun printLog(tag: String, _msg: String) {
        // Empty tags or messages are dropped. Example: a 7000-character message logs 3072, then
        // 3072, then the remaining 856 characters.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(_msg)) return
        if (_msg.length <= 3072) {
            Log.i(tag, _msg)
        } else {
            var msg = _msg
            while (msg.length > 3072) {
                val part = msg.substring(0, 3072)
                msg = msg.substring(3072)
                Log.i(tag, part)
            }
            Log.i(tag, msg)
        }
    }

    /**
     * Passes content type and length through from the wrapped body and routes its bytes through
     * ProgressSink, so the listener sees percentages of the total length as data is written.
     */
    private class FileRequestBody(
            private val requestBody: RequestBody,
            val percentListener: PercentListener?
    ) : RequestBody() {
        private var totalLength = 0L

        inner class ProgressSink(delegate: Sink) : ForwardingSink(delegate) {

            private var currentLength = 0L

            /**
             * Forwards first, then counts, so progress only covers bytes the delegate accepted.
             * Example: 5000 of 20000 bytes reports 25. A new ProgressSink is made per writeTo, so
             * a repeated write starts counting from zero.
             */
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                currentLength += byteCount
                percentListener?.percent((currentLength * 100.0f / contentLength()).toInt())
            }
        }

        override fun contentLength(): Long {
            return try {
                // Caches the wrapped length after the first call so each progress update avoids
                // recomputing it. A zero length is not treated as cached and is asked for again;
                // any exception yields -1.
                if (totalLength == 0L) totalLength = requestBody.contentLength()
                totalLength
            } catch (e: Throwable) {
                -1L
            }
        }

        override fun contentType(): MediaType? {
            return requestBody.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            // buffer() puts an okio buffer in front of ProgressSink, so progress arrives in
            // buffered chunks rather than per small write. The flush pushes the last bytes through
            // before OkHttp continues.
            val sinkProgress = ProgressSink(sink).buffer()
            requestBody.writeTo(sinkProgress)
            sinkProgress.flush()
        }
    }

    /**
     * Receives whole-number percentages from downloadFile's read loop and from ProgressSink, on
     * the thread doing the transfer rather than the main thread.
     */
    interface PercentListener {
        fun percent(percent: Int)
    }

    /**
     * The one setting that points the code's hosts at another server: the system property
     * "scanner.server" (e.g. http://127.0.0.1:8089). Unset, every request keeps its own host.
     */
    @JvmStatic
    fun serverUrl(url: String): String {
        val server = System.getProperty("scanner.server")?.toHttpUrlOrNull() ?: return url
        val u = url.toHttpUrlOrNull() ?: return url
        val moved = u.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
        return if (url.endsWith("/")) moved else moved.removeSuffix("/")
    }

    /**
     * Shorthand for post with no extra headers, so its result also passes through checkCode.
     */
    fun postJson(url: String, json: String): String = post(url, json)

    private class HeadInterceptor : Interceptor {

        // The URL is rewritten before sending, but the own-host check reads the host of the
        // request as it arrived. So a request that serverUrl moves to another host still gets the
        // cookie if it started at a session host.
        override fun intercept(chain: Interceptor.Chain): Response {
            val heads = chain.request().newBuilder().url(serverUrl(chain.request().url.toString()))
            // The Cookie header is sent only once a session exists, and only to the app's own
            // hosts: the interceptor applies to every call made by this client, downloads included.
            val own = chain.request().url.host in SESSION_HOSTS
            if (own && UserStore.getSession().isNotEmpty()) {
                heads.addHeader("Cookie", UserStore.getSession())
            }
            // Sends the rewritten request down the rest of the chain; this response is the one
            // every helper above reads.
            val response = chain.proceed(heads.build())
            // header() with a "" default never returns null. The session is stored only when the
            // last Set-Cookie value of an own host is non-empty and differs from the one held.
            if (own && response.header("Set-Cookie", "")!!.isNotEmpty()) {
                // Example: with "a" held and a last Set-Cookie of "b", "b" replaces it; a repeated
                // "a" causes no write.
                if (response.header("Set-Cookie", "")!! != UserStore.getSession()) {
                    UserStore.setSession(response.header("Set-Cookie", "")!!)
                }
            }
            return response
        }
    }
}
