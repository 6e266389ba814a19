package com.garvevel.ai.homework.helper.math.net.api

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lormeria.scanner.App
import com.common.bean.AiFuncConfig
import app.common.Common
import app.store.AppConfig
import app.store.FuncConfig
import app.net.OkHttpUtil
import app.util.FileUtil
import app.util.ImageUtils
import app.util.JsonUtil
import com.bumptech.glide.Glide
import com.google.gson.Gson
import chat.data.ConfigStore
import chat.data.HistoryDao
import chat.data.PromptHelper
import com.garvevel.ai.homework.helper.math.net.bean.ChatRequest
import com.garvevel.ai.homework.helper.math.net.bean.ChatRequestParams
import com.garvevel.ai.homework.helper.math.net.bean.ChatResponse
import com.garvevel.ai.homework.helper.math.net.bean.Choice
import com.garvevel.ai.homework.helper.math.net.bean.ConfigRequest
import com.garvevel.ai.homework.helper.math.net.bean.Content
import com.garvevel.ai.homework.helper.math.net.bean.FeedbackRequest
import com.garvevel.ai.homework.helper.math.net.bean.ImageUrl
import com.garvevel.ai.homework.helper.math.net.bean.LanguageResponse
import com.garvevel.ai.homework.helper.math.net.bean.LimitResponse
import com.garvevel.ai.homework.helper.math.net.bean.Message
import com.garvevel.ai.homework.helper.math.net.bean.QueryRequest
import com.garvevel.ai.homework.helper.math.net.bean.UploadImageRequest
import com.garvevel.ai.homework.helper.math.net.bean.UploadImageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import kotlin.math.max

/**
 * A process-wide singleton: the progress fields and the callback list are shared by every caller,
 * so a second solve started while one is polling resets and overwrites the state the first one is
 * using, and both runs notify the same listeners.
 */
object Api {

    /**
     * One Gson instance serializes every request and parses every response type below.
     */
    private val gson : Gson = Gson()

    /**
     * Listeners that call notifies in insertion order; addSolveCallback, removeSolveCallback and
     * clearSolveCallback manage it.
     */
    private val callbackList: ArrayList<ChatCallback> = arrayListOf()

    /**
     * Holds the content of the last solve that reached "succeed". solve clears it at the start, so
     * an empty value after a failure or stop means there is no answer.
     */
    var solveResult: String = ""

    /**
     * 计算用时
     */
    private var startThinkTs: Long = 0

    /**
     * Milliseconds from the writing commit to the first poll whose content is non-empty. Stays 0
     * for non-writing requests, or when no processing poll carried content.
     */
    var thinkTotalMs: Long = 0

    /**
     * Set from outside to end solve's polling loop. It is checked once per iteration before the
     * one-second sleep, and solve resets it to false on entry.
     */
    var userStop: Boolean = false

    /**
     * Ensures thinkTotalMs is measured only once per solve.
     */
    var isCalcThink:Boolean = false

    /**
     * Requests a config module and persists it only when the response code is 0. Only "language"
     * and "limit" are handled; other modules are still requested but their responses are
     * discarded. Errors are swallowed, so stored config stays unchanged.
     */
    suspend fun getConfig(module: String): Unit =
        withContext(Dispatchers.IO) {
            try {
                val requestParam = ConfigRequest(app.net.Api.device(), module)
                val request = gson.toJson(requestParam)
                val result = OkHttpUtil.post(url = "https://api.example/api/v1/config/get", json = request)
                // For language, the raw JSON string is stored; for limit, both the input_limit
                // value and the raw JSON are stored.
                if (module == "language") {
                    val response = gson.fromJson(result, LanguageResponse::class.java)
                    if (response.code == 0) {
                        ConfigStore.saveLanguage(result)
                    }
                } else if (module == "limit") {
                    val response = gson.fromJson(result, LimitResponse::class.java)
                    if (response.code == 0) {
                        ConfigStore.saveInputLimit(response.data.input_limit)
                        ConfigStore.saveLimit(result)
                    }
                }
            } catch (e: Throwable) {
            }
        }

    /**
     * Sends feedback through uploadFile with an empty file map, putting the JSON-encoded
     * FeedbackRequest in a single "request" field. Failures are ignored, so the caller gets no
     * result.
     */
    suspend fun feedback(content: String): Unit =
        withContext(Dispatchers.IO) {
            try {
                val params = HashMap<String, String>()
                params["biz"] = "feedback"
                params["content"] = content

                val requestParam = FeedbackRequest(app.net.Api.device(), params)
                val request = mutableMapOf<String, String>()
                request["request"] = gson.toJson(requestParam)

                OkHttpUtil.uploadFile(
                    url = "https://api.example/api/v1/feedback/commit",
                    files = HashMap(),
                    params = request
                )
            } catch (e: Throwable) {
            }
        }



    /**
     * 上传图片
     */
    suspend fun uploadImage(imageFile: File): String? =
        withContext(Dispatchers.IO) {
            // Returns the uploaded image URL. It returns "" when no upload URL is configured or
            // any step throws, and null if the response map has no entry for the file name.
            try {
                val pathList = mutableMapOf<String, File>()

                // compress
                val outFile = run {
                    // This first decode only reads dimensions, so the size check allocates no
                    // pixels.
                    val opt = BitmapFactory.Options()
                    opt.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(imageFile.absolutePath, opt)

                    opt.inJustDecodeBounds = false
                    val imgMaxSize = 2000
                    // If either side exceeds 2000 px, the image is scaled to fit with its aspect
                    // ratio kept. For example, 4000x3000 gives maxSc = max(2.0, 1.5) = 2.0,
                    // producing 2000x1500. A 1500x1800 image is uploaded unchanged.
                    if (opt.outWidth > imgMaxSize || opt.outHeight > imgMaxSize) {
                        val maxSc = max(opt.outWidth / imgMaxSize.toFloat(), opt.outHeight / imgMaxSize.toFloat())
                        val w = (opt.outWidth / maxSc).toInt()
                        val h = (opt.outHeight / maxSc).toInt()

                        // A UUID plus a timestamp names the cache file; that name is also the key
                        // used to find the URL in the response.
                        val outFile = File(
                            FileUtil.cacheDir(),
                            "${UUID.randomUUID()}_${System.currentTimeMillis()}.jpeg"
                        )
                        // The full-size bitmap is decoded here before scaling. An out-of-memory
                        // error in this step is a Throwable, so the catch turns it into "".
                        val scaledBitmap =
                            Bitmap.createScaledBitmap(
                                BitmapFactory.decodeFile(imageFile.absolutePath),
                                w,
                                h,
                                true
                            )
                        ImageUtils.saveJpegSafe(scaledBitmap, outFile.absolutePath)

                        outFile
                    } else {
                        imageFile
                    }
                }

                // The map key is the file name, which also indexes the response urls map at the
                // end.
                pathList.put(outFile.name, outFile)

                val requestParam = UploadImageRequest(app.net.Api.device(), "paper")
                val request = mutableMapOf<String, String>()
                request["request"] = gson.toJson(requestParam)

                // The upload endpoint is read from AppConfig under the same key as the visual
                // solve api name. If it is missing, nothing is uploaded.
                val url = AppConfig.getString("chat_solve_visual")
                if (url.isNullOrEmpty()) {
                    return@withContext ""
                }
                val result = OkHttpUtil.uploadFile(
                    url = url,
                    files = pathList,
                    params = request
                )
                // Preloading warms Glide's cache so the image shows quickly later; apply returns
                // the URL unchanged.
                return@withContext gson.fromJson(result, UploadImageResponse::class.java).data.urls.get(outFile.name)
                    .apply {
                        // 预加载图片
                        Glide.with(App.getContext()).load(this).preload()
                    }
            } catch (e: Throwable) {
                return@withContext ""
            }
        }

    /**
     *
     * 解题
     *
     * @param type              功能类型等于解题时：解题题目    type 模板类型
     * @param session           会话id
     *
     */
    suspend fun solve(type: String, session: String, inputStr: String? = null) =
        withContext(Dispatchers.IO) {
            // reset
            isCalcThink = false
            // Every shared progress field is reset before any check, so readers never see a
            // previous run's values, even if the network check below fails.
            solveResult = ""
            startThinkTs = 0L
            thinkTotalMs = 0L

            userStop = false

            try {
                // When offline, callbacks get "noNet" and no request is sent.
                if (!PromptHelper.isNetAvailable()) {
                    call("noNet", "", "")
                    return@withContext
                }

                val messageList: ArrayList<Message> = arrayListOf()
                // Builds the session history as messages; the prompt goes into the first message
                // only.
                getExistMsg(type, session, messageList, inputStr)

                /**
                 * 判断请求类型
                 */

                var hasImage = false
                // Any content part with an image URL and no text marks the request as an image
                // request. getExistMsg only builds image parts without text, so any image-only
                // user row sets this flag.
                for (m in messageList) {
                    for (c in m.content) {
                        if (!c.image_url?.url.isNullOrEmpty() && c.text.isNullOrEmpty()) {
                            hasImage = true
                        }
                    }
                }

                // 是否写作
                var apiName = ""
                // Writing types win: a writing request with an image still uses the writing api.
                // Otherwise images select the visual api, and text alone selects the text api.
                if (isAiWriteType(type)) {
                    // 写作接口
                    apiName = "chat_write_deepseek_r1"
                } else if (hasImage) {
                    // 题目带图解题接口
                    apiName = "chat_solve_visual"
                } else {
                    // 文字解题接口
                    apiName = "chat_solve"
                }

                // 写作才加统计
                if (apiName == "chat_write_deepseek_r1") {
                    startThinkTs = System.currentTimeMillis()
                }

                // max_tokens is set to 4096 only for image requests; otherwise it is null, and
                // Gson omits null fields by default.
                val requestParam = ChatRequest(
                    app.net.Api.device(),
                    apiName,
                    ChatRequestParams(
                        messages = messageList,
                        max_tokens = if (hasImage) 4096 else null
                    )
                )
                val request =
                    mutableMapOf<String, String>()
                request["request"] = gson.toJson(requestParam)
                if (Common.isLogEnabled()) {
                    // When logging is enabled, the full request JSON overwrites chatRequest.txt in
                    // the external cache dir.
                    File(App.getContext().externalCacheDir, "chatRequest.txt").writeText(
                        gson.toJson(
                            requestParam
                        )
                    )
                }
                // This commit only submits the job; the answer is fetched by polling with the
                // returned request_id.
                val result = OkHttpUtil.uploadFile(
                    url = "https://api.example/api/v1/api/commit",
                    files = HashMap(),
                    params = request
                )

                val response = gson.fromJson(result, ChatResponse::class.java)
                // Code 103001 maps to "limit" and any other non-zero code maps to "fail"; both end
                // solve before any polling.
                if (response.code == 103001) {
                    // 达到使用上限
                    call("limit", "", "")
                    return@withContext
                }
                if (response.code != 0) {
                    call("fail", "", "")
                    return@withContext
                }

                val requestId = response.data.request_id

                // Polls once per second with no upper bound. The loop ends on succeed, failed, a
                // non-zero query code, an exception, or userStop; unknown statuses simply loop
                // again.
                do {
                    if (userStop) {
                        // 用户停止
                        call("stop", "", "")
                        return@withContext
                    }
                    // Thread.sleep blocks an IO-dispatcher thread for each wait; stopping relies
                    // on userStop, not coroutine cancellation.
                    Thread.sleep(1000)

                    val requestQuery =
                        QueryRequest(
                            app.net.Api.device(),
                            requestId,
                            api_name = apiName
                        )
                    val resultQuery =
                        OkHttpUtil.post(url = "https://api.example/api/v1/api/query", json = gson.toJson(requestQuery))
                    val responseQuery = gson.fromJson(resultQuery, ChatResponse::class.java)

                    if (responseQuery.code == 0) {
                        val status = responseQuery.data.status
                        // Only the first choice is read. An empty choices list throws, and the
                        // catch reports "fail".
                        val choice =
                            responseQuery.data.result.choices[0] as Choice
                        val reasoningContent = choice.message.reasoning_content
                        val content = choice.message.content
                        when (status) {
                            "succeed" -> {
                                // 最终结果
                                // 缓存结果
                                solveResult = content
                                call("succeed", reasoningContent, content)

                                break
                            }
                            "failed" -> {
                                call("fail", "", "")
                                return@withContext
                            }
                            "processing" -> {
                                // 计算用时
                                // 正文开始输出时停止计算思考用时
                                if (startThinkTs > 0 && !isCalcThink && content.isNotEmpty()) {
                                    isCalcThink = true
                                    thinkTotalMs = System.currentTimeMillis() - startThinkTs
                                }
                                // Each processing poll forwards whatever the query returned, so
                                // listeners may receive many process events before succeed.
                                call("process", reasoningContent, content)
                            }
                        }
                    } else {
                        call("fail", "", "")
                        return@withContext
                    }
                } while (true)
            } catch (e: Throwable) {
                // Any exception, including parse and network errors, is reported as "fail".
                call("fail", "", "")
            }
        }

    /**
     * Status is one of noNet, limit, fail, stop, process or succeed; reasoning and content are
     * empty for all but process and succeed.
     */
    interface ChatCallback {
        fun call(status: String, reasoningContent: String?, content: String)
    }

    /**
     * Duplicates are allowed: a callback added twice is called twice per event, and remove drops
     * one occurrence.
     */
    fun addSolveCallback(callback: ChatCallback) {
        this.callbackList.add(callback)
    }

    fun removeSolveCallback(callback: ChatCallback) {
        this.callbackList.remove(callback)
    }

    fun clearSolveCallback() {
        this.callbackList.clear()
    }


    /**
     * private functions ...
     */


    /**
     * 通知所有回调
     *
     * @param status          状态
     * @param reasoningContent think
     * @param content         正文
     */
    private fun call(
        status: String,
        reasoningContent: String?,
        content: String,
    ) {
        // 走回调
        this.callbackList.forEach {
            // The list is iterated directly, so a callback must not add or remove listeners from
            // inside call.
            it.call(status, reasoningContent, content)
        }
    }

    /**
     *
     * 解题/讲题输入参数构建
     *
     * @param type            功能类型
     * @param session         会话id
     */
    private fun getExistMsg(
        type: String,
        session: String,
        messageList: ArrayList<Message>,
        inputStr: String?
    ) {

        // Each history row becomes one message, in stored order. User rows can hold prompt, image
        // and text parts; assistant rows hold only text.
        val historyList = HistoryDao.getBySession(session)
        historyList.forEach {
            var role = ""
            val contentList = arrayListOf<Content>()
            if (it.isQuestion) {
                role = "user"
            } else {
                role = "assistant"
            }

            if (role == "user") {
                // 首次加prompt
                if (messageList.isEmpty()) {
                    val prompt = PromptHelper.buildPrompt(type, inputStr)
                    contentList.add(
                        Content(
                            type = "text",
                            text = prompt
                        )
                    )
                }

                // 图片
                if (it.imgUrl.isNotEmpty() && it.msg.isEmpty()) {
                    contentList.add(
                        Content(
                            type = "image_url",
                            image_url = ImageUrl(it.imgUrl, "high")
                        )
                    )
                }

                // 文字
                if (it.msg.isNotEmpty()) {
                    contentList.add(
                        Content(
                            type = "text",
                            text = it.msg
                        )
                    )
                }

            } else {

                // Assistant rows always get a text part, even when msg is empty.
                contentList.add(
                    Content(
                        type = "text",
                        text = it.msg
                    )
                )

            }

            messageList.add(Message(role, contentList))
        }

    }

    /**
     * Returns true only when type equals a write template title in the remote function config. A
     * missing or unparsable config yields false, which routes the request to a solve api.
     */
    private fun isAiWriteType(type: String):Boolean{
        // 是否写作type
        var isWrite = false
        try {
            val remoteConfig = JsonUtil.fromJson(FuncConfig.getAiFuncConfig(), AiFuncConfig::class.java)
            for (templates in remoteConfig.data.write_templates) {
                if (type == templates.title) {
                    isWrite = true
                    break
                }
            }
        } catch (e: Throwable) {
        }
        return isWrite
    }

}
