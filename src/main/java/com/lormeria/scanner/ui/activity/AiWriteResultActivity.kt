/*
 * Shows one AI writing conversation as a scrolling list of question and answer cards. The cards
 * come either from stored history or from the shared Api's streamed solve result. initParams reads
 * the intent and the template's continuation prompts, and initView builds the first cards and
 * subscribes chatCallback. Every later question, typed or from a quick prompt, passes a gate
 * check, gets a stored question row and a question card, then goes through chatSolve. Answer text,
 * votes and reply rows live in DBUtil, while currStatus, replyMsgId and addReplyView track the
 * request in flight. Each answer is gated by verification, VIP status and a usage limit, and a
 * blurred panel is shown while it is locked.
 */
package com.lormeria.scanner.ui.activity

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.children
import chat.data.ConfigStore
import chat.data.HistoryDao as DBUtil
import chat.data.PromptHelper
import com.garvevel.ai.homework.helper.math.net.api.Api
import app.common.anim
import app.store.AppConfig
import app.store.FuncConfig
import app.store.LimitMgr
import app.store.UserStore
import app.util.FileRemover
import app.util.FileUtil
import app.util.JsonUtil
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import app.scanner.files.BuyUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityAiResultBinding
import com.lormeria.scanner.databinding.ItemAiWriteAnswerBinding
import com.lormeria.scanner.databinding.ItemAiWriteQuestionBinding
import com.lormeria.scanner.databinding.ItemBottomQuickBinding
import com.lormeria.scanner.databinding.RateBottomBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.common.base.MyBaseActivity
import com.common.bean.AiFuncConfig
import com.common.bean.AiFuncConfigQuestionTemplate
import com.daquexian.flexiblerichtextview.FlexibleRichTextView
import com.garvevel.ai.homework.helper.math.ui.dialog.FeedbackDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.LoadingDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class AiWriteResultActivity : MyBaseActivity() {

    /**
     * Visible window height recorded on the first layout pass and taken as the keyboard-free
     * height; 0 means it has not been measured yet.
     */
    private var windowHeight = 0
    private lateinit var binding: ActivityAiResultBinding
    private var type = ""
    private var fromPage = "fromAsk"
    private var session = ""
    private var question = ""
    private var inputStr = ""
    /**
     * Session key under which every DB row of this page is written and read; initView copies it
     * from session before any row is inserted.
     */
    private var currPageSession = ""
    /**
     * Continuation prompts from the matching template, filled in initParams and turned into quick
     * chips by initBottomQuick.
     */
    private val bottomQuickList = ArrayList<String>()
    /**
     * These answer-view fields point into the most recently built answer card: addMsgView sets
     * them and chatSolve nulls them, so setAnswerContent, showAnswer, showBlur and the stop button
     * only ever touch the newest card.
     */
    private var llContentOut: LinearLayout? = null
    private var llAnswerLoadingContain: LinearLayout? = null
    private var llBottomFunc: LinearLayout? = null
    private var lottLoading: LottieAnimationView? = null
    private var rlBlur: RelativeLayout? = null
    private var tvThinkTime: TextView? = null
    private var tvThink: FlexibleRichTextView? = null
    private var tvShowFail: TextView? = null
    private var tvShowContent: FlexibleRichTextView? = null
    private var msgId = 0L
    /**
     * -100 is the marker for "no reply row yet": chatCallback inserts a row on the first process
     * or succeed status while it still holds -100, and chatSolve resets it.
     */
    private var replyMsgId = -100L
    /**
     * Empty while a request has started but no status has been shown, otherwise the last status
     * chatCallback applied, such as process or succeed; both ask paths refuse new input while it
     * is empty or process.
     */
    private var currStatus = ""
    /**
     * True once the reply card for the current request exists, so later statuses update that card
     * through setAnswerContent instead of adding another.
     */
    private var addReplyView = false
    /**
     * Set before the purchase flow opens; onResume checks it once on return.
     */
    private var isJumpVip = false
    @SuppressLint("HandlerLeak")
    private val handler = object : Handler(Looper.getMainLooper()) {}
    private var template: AiFuncConfigQuestionTemplate? = null

    // Moves the input bar above the soft keyboard
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)
        // Example: the first pass records 2000, then with the keyboard open the frame is 1200
        // high, so the bar gets an 800 px bottom margin; back at 2000 the margin returns to 0.
        if (windowHeight == 0) {
            windowHeight = r.height()
        } else {
            val listPar = binding.llInput.layoutParams as RelativeLayout.LayoutParams
            val oldMargin = listPar.bottomMargin
            if (windowHeight == r.height()) {
                listPar.bottomMargin = 0
            } else {
                listPar.bottomMargin = windowHeight - r.height()
            }
            // Setting the params lays the screen out again, so only a change sets them.
            if (listPar.bottomMargin != oldMargin) binding.llInput.layoutParams = listPar
        }
    }

    override fun getBindView(): View {
        binding = ActivityAiResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        // Stop sets the shared Api.userStop flag and hides the stop button, and the newest
        // answer's action row reappears a second later. llBottomFunc is read after that delay, so
        // if a new request nulled it in the meantime nothing is shown.
        binding.rlStop.setOnClickListener {
            Api.userStop = true
            binding.rlStop.visibility = View.GONE
            launch {
                delay(1000)
                llBottomFunc?.visibility = View.VISIBLE
            }
        }
        binding.ivBack.setOnClickListener {
            closePage()
        }
        // Only the key-down of Enter sends, so one press does not ask twice, and the event is
        // reported as consumed.
        binding.etInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                keyboardAsk()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The count label refreshes only once the text wraps past one line. The send icon
                // is active only when no answer is streaming and the trimmed text is non-empty.
                if (binding.etInput.lineCount > 1) {
                    val inputCount = binding.etInput.text.toString().trim().length
                    binding.tvInputCount.text = "$inputCount/${ConfigStore.inputLimit()}"
                }
                if (currStatus == "process") {
                    binding.ivSend.setImageResource(R.drawable.send_default)
                } else {
                    if (binding.etInput.text.toString().trim().isEmpty()) {
                        binding.ivSend.setImageResource(R.drawable.send_default)
                    } else {
                        binding.ivSend.setImageResource(R.drawable.send)
                    }
                }
            }
        })
        binding.ivSend.setOnClickListener {
            keyboardAsk()
        }
    }

    override fun initParams() {
        super.initParams()
        // Any fromPage other than fromHistory takes the template path below.
        fromPage = intent.getStringExtra("fromPage") ?: "fromAsk"
        session = intent.getStringExtra("session") ?: ""
        msgId = intent.getLongExtra("msgId", 0)
        question = intent.getStringExtra("question") ?: ""
        // inputStr is kept as given and is what every Api.solve call from this page sends.
        inputStr = intent.getStringExtra("inputStr") ?: ""
        // History entries carry only the template title, so prompts are looked up by title in the
        // stored AI function config; every template with a matching title adds its prompts.
        if (fromPage == "fromHistory") {
            type = intent.getStringExtra("type") ?: ""
            val json = FuncConfig.getAiFuncConfig()
            val aiFuncConfig = JsonUtil.parse(json, AiFuncConfig::class.java)
            val list = aiFuncConfig.data.write_templates
            list.forEach {
                if (it.title == type) {
                    val prompts = it.continuations?.prompts
                    if (!prompts.isNullOrEmpty()) {
                        bottomQuickList.addAll(prompts)
                    }
                }
            }
        } else {
            // A parse failure or a null template (the !! throws) ends the page with finish.
            try {
                val data = intent.getStringExtra("template") ?: ""
                template = JsonUtil.parse(data, AiFuncConfigQuestionTemplate::class.java)
                type = template!!.title
                val prompts = template!!.continuations?.prompts
                if (!prompts.isNullOrEmpty()) {
                    bottomQuickList.addAll(prompts)
                }
            } catch (e: Throwable) {
                finish()
            }
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.uploadAppLogEvent("ai_write_result_show", logParams())
        binding.tvTitle.text = type
        initSize()
        initBottomQuick()
        binding.etInput.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(ConfigStore.inputLimit())
        )
        // Registered on the decor view so every layout pass, including keyboard show and hide,
        // re-runs keyboardListener.
        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)
        currPageSession = session
        launch {
            // Replayed history counts as already succeeded so the user can ask again at once, and
            // the callback is still registered for requests started from here.
            if (fromPage == "fromHistory") {
                currStatus = "succeed"
                val list = DBUtil.getHistoryList(currPageSession)
                list.forEach {
                    addMsgView(it.id, it.msg, it.isQuestion, fromHistory = true)
                }
                Api.addSolveCallback(chatCallback)
            } else {
                // The question is shown first. If the Api already finished, the answer is stored
                // and shown complete. Otherwise an empty reply row and a waiting card with hidden
                // actions are created, and addReplyView makes the next callback fill that card.
                addMsgView(msgId, question)
                if (Api.solveResult.isNotEmpty()) {
                    currStatus = "succeed"
                    val result = Api.solveResult
                    replyMsgId = DBUtil.insert(type, currPageSession, false, result)
                    addMsgView(replyMsgId, result, false)
                } else {
                    val result = "请等待我们回答您的问题..."
                    replyMsgId = DBUtil.insert(type, currPageSession, false, "")
                    addMsgView(replyMsgId, result, false, false)
                    addReplyView = true
                }
                Api.addSolveCallback(chatCallback)
                // An answer that ended while the cards were being built reached no callback.
                if (currStatus.isEmpty() && Api.solveResult.isNotEmpty()) chatCallback.call("succeed", null, Api.solveResult)
            }
        }
    }

    private fun logParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["ai_write"] = type
        return params
    }

    private fun closePage() {
        AiWriteSelectActivity.closeAll()
    }

    /**
     * The back key goes through closePage, the same as the back arrow.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 236 is the request code used when the verify button opens IdCardVerifyActivity; only an
        // OK result with verify true reveals the newest answer.
        if (requestCode == 236 && resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("verify", false)) {
                showAnswer()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only on touch-down: if the touch lands outside the focused view, the keyboard is hidden,
        // and the event is then dispatched normally so the tap still reaches its target.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (PromptHelper.isOutsideTouch(view, ev)) {
                PromptHelper.hideInput(view as EditText)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Same stop flag as the stop button, so the stream is told to stop when the page goes
        // away; the shared Api no longer calls back into this page.
        Api.userStop = true
        Api.removeSolveCallback(chatCallback)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Appends one card to llMsgContent. A question is a plain text card. An answer re-points the
     * answer-view fields at the new card, wires vote, copy and save by row id, applies the access
     * gate and passes its text to setAnswerContent. showResultBottomFunc false hides the action
     * row and the rating prompt.
     */
    private suspend fun addMsgView(
        id: Long,
        msg: String,
        isQuestion: Boolean = true,
        showResultBottomFunc: Boolean = true,
        fromHistory: Boolean = false,
    ) {
        if (isQuestion) {
            val view = ItemAiWriteQuestionBinding.inflate(layoutInflater)
            view.tvMsg.text = msg
            binding.llMsgContent.addView(view.root)
            toBottom()
        } else {
            val view = ItemAiWriteAnswerBinding.inflate(layoutInflater)
            tvThinkTime = view.tvThinkTime
            tvThink = view.tvThink
            tvShowContent = view.tvShowContent
            tvShowFail = view.tvShowFail
            llAnswerLoadingContain = view.llAnswerLoadingContain
            lottLoading = view.lottLoading
            llBottomFunc = view.llBottomFunc
            llContentOut = view.llContentOut
            rlBlur = view.rlBlur
            llBottomFunc!!.visibility = if (showResultBottomFunc) View.VISIBLE else View.GONE
            view.ivUp.setImageResource(R.drawable.thumbsup_btn_aiwriting_default)
            view.ivDown.setImageResource(R.drawable.thumbsdown_btn_aiwriting_default)
            // 1 = liked, 2 = disliked, 0 = no vote
            val vote = DBUtil.getVote(id)
            when (vote) {
                1 -> {
                    view.ivUp.setImageResource(R.drawable.thumbsup_btn_aiwriting_press)
                }
                2 -> {
                    view.ivDown.setImageResource(R.drawable.thumbsdown_btn_aiwriting_press)
                }
                else -> {}
            }
            // Vote state lives in the database, not the view. Each tap rereads it: tapping up on a
            // liked answer clears it to 0, otherwise sets 1, and the opposite icon is reset since
            // the two votes exclude each other.
            view.ivUp.setOnClickListener {
                view.ivUp.anim {
                    val curr = DBUtil.getVote(id)
                    if (curr == 1) {
                        DBUtil.setVote(id, 0)
                        view.ivUp.setImageResource(R.drawable.thumbsup_btn_aiwriting_default)
                    } else {
                        MyEvent.uploadAppLogEvent("user_like_ai_write", logParams())
                        DBUtil.setVote(id, 1)
                        view.ivUp.setImageResource(R.drawable.thumbsup_btn_aiwriting_press)
                    }
                    view.ivDown.setImageResource(R.drawable.thumbsdown_btn_aiwriting_default)
                }
            }
            view.ivDown.setOnClickListener {
                view.ivDown.anim {
                    val curr = DBUtil.getVote(id)
                    if (curr == 2) {
                        DBUtil.setVote(id, 0)
                        view.ivDown.setImageResource(R.drawable.thumbsdown_btn_aiwriting_default)
                    } else {
                        MyEvent.logEvent("user_dislike_ai_write")
                        DBUtil.setVote(id, 2)
                        view.ivDown.setImageResource(R.drawable.thumbsdown_btn_aiwriting_press)
                    }
                    view.ivUp.setImageResource(R.drawable.thumbsup_btn_aiwriting_default)
                }
            }
            // Copy and save reread the row by id, so they get the latest text stored by updateMsg,
            // without the display suffix that chatCallback adds.
            view.ivCopy.setOnClickListener {
                view.ivCopy.anim {
                    MyEvent.uploadAppLogEvent("user_copy_ai_write", logParams())
                    val history = DBUtil.getHistoryById(id)
                    PromptHelper.copyText(history.msg)
                }
            }
            view.ivDownload.setOnClickListener {
                view.ivDownload.anim {
                    MyEvent.uploadAppLogEvent("user_save_ai_write", logParams())
                    // The file is named after the template title, so saving another answer of the
                    // same type replaces the earlier file before the path is passed to
                    // FileRemover.scanFile.
                    val file = File(FileUtil.exportDir(), "$type.txt")
                    if (file.exists()) {
                        file.delete()
                    }
                    val history = DBUtil.getHistoryById(id)
                    file.writeText(history.msg)
                    FileRemover.scanFile(file.absolutePath)
                }
            }
            binding.llMsgContent.addView(view.root)
            // Gate order: without AI write access the answer is blurred behind a verify button.
            // With access, VIP users see it, and others see it only while LimitMgr still allows
            // the model; otherwise it is blurred with the subscribe panel.
            if (!AppConfig.canUseAiWrite()) {
                showBlur()
                view.llVerify.visibility = View.VISIBLE
                view.llBlurVipContain.visibility = View.GONE
                // Width is the screen minus 40 dp and 80 dp of margins, and the height uses a
                // 5.326 ratio: a 600 px width gives 600 / 5.326 = 112 px.
                val width = PromptHelper.screenWidth() - PromptHelper.dp(40) - PromptHelper.dp(80)
                val params = view.tvVerify.layoutParams
                params.width = width
                params.height = (width / 5.326f).toInt()
                view.tvVerify.layoutParams = params
                view.tvVerify.setOnClickListener {
                    it.anim {
                        startActivityForResult(Intent(App.context, IdCardVerifyActivity::class.java), 236)
                    }
                }
            } else {
                if (UserStore.isVip()) {
                    showAnswer()
                } else {
                    val model = "chat_write_deepseek_r1"
                    val canUse = LimitMgr.aiWriteCanUse(model)
                    if (!canUse) {
                        showBlur()
                        val width = PromptHelper.screenWidth() - PromptHelper.dp(40) - PromptHelper.dp(80)
                        val params = view.rlSubscribe.layoutParams
                        params.width = width
                        params.height = (width / 5.326f).toInt()
                        view.rlSubscribe.layoutParams = params
                    } else {
                        showAnswer()
                    }
                }
                // The subscribe panel shows for every non-VIP user, even when the answer is
                // visible. Its tap sets isJumpVip so onResume can unblur the answer after a
                // purchase.
                if (UserStore.isVip()) {
                    view.rlSubscribe.visibility = View.GONE
                } else {
                    view.rlSubscribe.visibility = View.VISIBLE
                }
                view.rlSubscribe.setOnClickListener {
                    isJumpVip = true
                    MyEvent.uploadAppLogEvent("user_unlock_ai_write", logParams())
                    BuyUtil.buy("ai写作")
                }
            }
            //加载动画
            view.lottLoading.setAnimation("write_loading.json")
            view.lottLoading.repeatMode = LottieDrawable.RESTART
            view.lottLoading.repeatCount = LottieDrawable.INFINITE
            view.lottLoading.playAnimation()
            //加载内容
            view.tvAnswerLoading.text = "请等待我们回答您的问题..."
            // Think text starts empty, and the waiting placeholder makes setAnswerContent show the
            // loading block instead.
            setAnswerContent("", msg)
            // The rating prompt appears only under a newly shown complete answer with its actions
            // visible, and only until the user has rated once.
            if (!fromHistory && showResultBottomFunc && !ConfigStore.isRated()) {
                binding.llMsgContent.addView(getRateView())
            }
            toBottom()
        }
    }

    private fun showAnswer() {
        // Acts on the newest answer card only; after chatSolve nulls the fields it does nothing
        // until the next card is built.
        rlBlur?.visibility = View.GONE
        llContentOut?.visibility = View.VISIBLE
    }

    private fun showBlur() {
        rlBlur?.visibility = View.VISIBLE
        llContentOut?.visibility = View.GONE
        rlBlur?.apply {
            // Width is the screen minus 40 dp, with height at 1.534 times width, so 1000 px wide
            // gives 1534 px tall.
            val par = layoutParams
            val width = PromptHelper.screenWidth() - PromptHelper.dp(40)
            par.width = width
            par.height = (width * 1.534f).toInt()
            layoutParams = par
        }
    }

    /**
     * The three content areas are hidden first so at most one is shown: the loading block for the
     * placeholder text, otherwise the rich text view, or the plain fail view if rendering throws.
     */
    private fun setAnswerContent(think: String, msg: String) {
        tvShowContent?.visibility = View.GONE
        tvShowFail?.visibility = View.GONE
        llAnswerLoadingContain?.visibility = View.GONE
        if (msg == "请等待我们回答您的问题...") {
            llAnswerLoadingContain?.visibility = View.VISIBLE
            return
        }
        lottLoading?.cancelAnimation()
        // Math markers are rewritten into tex markers before the text is handed to
        // FlexibleRichTextView.
        val content = msg.replace("[math]", "[tex]").replace("[/math]", "\\[/tex]")
        // Api.thinkTotalMs is shared and shown in whole seconds, so 12500 ms reads as 12; zero
        // leaves the label as it was.
        if (Api.thinkTotalMs > 0) {
            tvThinkTime?.text = "已深度思考(用时${Api.thinkTotalMs / 1000}秒)"
        }

        try {
            tvShowContent?.visibility = View.VISIBLE
            tvShowContent?.text = content
        } catch (e: Throwable) {
            tvShowContent?.visibility = View.GONE
            tvShowFail?.visibility = View.VISIBLE
            tvShowFail?.text = content
        }
        try {
            tvThink?.visibility = View.VISIBLE
            tvThink?.text = think
        } catch (_: Throwable) {
        }
        // Only a finished answer scrolls to the latest exchange; streaming updates rely on
        // chatCallback's toBottom.
        if (currStatus == "succeed") {
            toLastTop()
        }
    }

    private fun initSize() {
        val par = binding.ivShadow.layoutParams
        par.width = PromptHelper.screenWidth()
        // Shadow height is width / 9.75, so a 1080 px screen gives 110 px.
        par.height = (par.width / 9.75f).toInt()
        binding.ivShadow.layoutParams = par
    }

    /**
     * Clears and rebuilds the chips so repeated calls do not duplicate them. Each chip sends its
     * own prompt through quick and sits 8 dp from the next.
     */
    private fun initBottomQuick() {
        binding.llBottomQuick.removeAllViews()
        if (bottomQuickList.isNotEmpty()) {
            bottomQuickList.forEach {
                val view = ItemBottomQuickBinding.inflate(layoutInflater)
                view.tvQuick.text = it
                view.root.setOnClickListener { v ->
                    v.anim {
                        quick(it)
                    }
                }
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.rightMargin = Util.intDpToPx(8)
                binding.llBottomQuick.addView(view.root, params)
            }
        }
    }

    private fun quick(msg: String) {
        launch {
            PromptHelper.hideInput(binding.etInput)
            removeRate()
            // An empty status means a request started and no status arrived yet, so it is refused
            // the same as process.
            if (currStatus == "process" || currStatus.isEmpty()) {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }
            // A visible blur means the newest answer is locked, so no follow-up is sent until it
            // is unlocked.
            if (rlBlur?.visibility == View.VISIBLE) {
                return@launch
            }
            // Non-VIP users over the usage limit go to the purchase flow instead of asking.
            if (!UserStore.isVip()) {
                val canAsk = LimitMgr.aiWriteCanUse("chat_write_deepseek_r1")
                if (!canAsk) {
                    BuyUtil.buy("ai写作")
                    return@launch
                }
            }
            quickNext(msg)
        }
    }

    private suspend fun quickNext(msg: String) {
        binding.tvInputCount.text = ""
        binding.etInput.setText("")
        // The question row is stored before its card is built, so the card's id matches the
        // database.
        val questionId = DBUtil.insert(type, currPageSession, true, msg)
        addMsgView(questionId, msg)
        chatSolve()
        toBottom()
    }

    private fun toBottom() {
        // Target is the content height minus the viewport height, clamped at 0: 3000 px of content
        // in an 1800 px viewport scrolls to 1200. It reads measuredHeight from the last layout.
        val scroll = binding.llMsgContent.measuredHeight - binding.scroll.height
        binding.scroll.scrollTo(0, if (scroll < 0) 0 else scroll)
    }

    private fun keyboardAsk() {
        launch {
            PromptHelper.hideInput(binding.etInput)
            removeRate()
            if (currStatus == "process") {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }
            if (currStatus.isEmpty()) {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }
            if (rlBlur?.visibility == View.VISIBLE) {
                return@launch
            }
            // Trimmed input is used, so blank text sends nothing.
            val input = binding.etInput.text.toString().trim()
            if (input.isEmpty()) {
                return@launch
            }
            if (!UserStore.isVip()) {
                val canAsk = LimitMgr.aiWriteCanUse("chat_write_deepseek_r1")
                if (!canAsk) {
                    BuyUtil.buy("ai写作")
                    return@launch
                }
            }
            keyboardAskNext(input)
        }
    }

    private suspend fun keyboardAskNext(input: String) {
        binding.tvInputCount.text = ""
        binding.etInput.setText("")
        val questionId = DBUtil.insert(type, currPageSession, true, input)
        addMsgView(questionId, input)
        chatSolve()
    }

    /**
     * Resets per-request state before each new request. replyMsgId returns to -100 and
     * addReplyView to false, so the first status inserts a fresh reply row and card. currStatus
     * becomes empty so input is blocked until a status arrives, and nulling the view fields keeps
     * the previous card untouched. The loading dialog stays until chatCallback dismisses it.
     */
    fun chatSolve() {
        MyEvent.uploadAppLogEvent("user_reinput_ai_write", logParams())
        launch {
            replyMsgId = -100
            addReplyView = false
            currStatus = ""
            llBottomFunc = null
            llContentOut = null
            rlBlur = null
            tvThinkTime = null
            tvThink = null
            tvShowContent = null
            tvShowFail = null
            LoadingDialog.showLoading(this@AiWriteResultActivity)
            Api.solve(type, currPageSession, inputStr)
        }
    }

    /**
     * Builds the five-star prompt; its "rate" tag is how removeRate recognises it.
     */
    private fun getRateView(): View {
        val rateBinding = RateBottomBinding.inflate(LayoutInflater.from(App.context))
        rateBinding.ivStar1.setOnClickListener {
            activeRate(rateBinding, 1)
        }
        rateBinding.ivStar2.setOnClickListener {
            activeRate(rateBinding, 2)
        }
        rateBinding.ivStar3.setOnClickListener {
            activeRate(rateBinding, 3)
        }
        rateBinding.ivStar4.setOnClickListener {
            activeRate(rateBinding, 4)
        }
        rateBinding.ivStar5.setOnClickListener {
            activeRate(rateBinding, 5)
        }
        rateBinding.root.tag = "rate"
        return rateBinding.root
    }

    private fun removeRate() {
        // Only the last child is checked, so the prompt is removed only while it is still at the
        // end; both ask paths call this before adding a question.
        val view = binding.llMsgContent.getChildAt(binding.llMsgContent.childCount - 1)
        if (view.tag != null && view.tag.toString() == "rate"){
            binding.llMsgContent.removeView(view)
        }
    }

    /**
     * The rating is recorded on the first tap, so no later answer shows the prompt. Stars up to
     * startNum light up, so 3 lights stars one to three. 800 ms later the prompt is removed, and a
     * rating below 4 opens the feedback dialog.
     */
    private fun activeRate(rateBinding: RateBottomBinding, startNum: Int){
        ConfigStore.markRated()
        rateBinding.ivStar1.setImageResource(if (startNum >= 1) R.drawable.star_active else R.drawable.star_default)
        rateBinding.ivStar2.setImageResource(if (startNum >= 2) R.drawable.star_active else R.drawable.star_default)
        rateBinding.ivStar3.setImageResource(if (startNum >= 3) R.drawable.star_active else R.drawable.star_default)
        rateBinding.ivStar4.setImageResource(if (startNum >= 4) R.drawable.star_active else R.drawable.star_default)
        rateBinding.ivStar5.setImageResource(if (startNum >= 5) R.drawable.star_active else R.drawable.star_default)
        PromptHelper.mainHandler().postDelayed({
            removeRate()
            if (startNum < 4) {
                showFeedback()
            } else {
                PromptHelper.clearCallbacks()
            }
        }, 800)
    }

    private fun showFeedback() {
        val dialog = FeedbackDialog()
        dialog.show(supportFragmentManager, "")
    }

    /**
     * h sums the heights of every child except the last two, so the target is the top of the
     * second-to-last one: heights 400, 300, 500, 600 give 700. Heights and start position are
     * taken now; the scroll waits 1 s and then lasts 1 s.
     */
    private fun toLastTop(){
        var h = 0
        binding.llMsgContent.children.forEachIndexed { i, child ->
            if (i < binding.llMsgContent.childCount - 2) {
                h += child.height
            }
        }
        val curr = binding.scroll.scrollY
        launch {
            delay(1000)
            val max = h
            toLastTopAnim(curr, max)
        }
    }

    private fun toLastTopAnim(start: Int, end: Int) {
        val animator = ValueAnimator.ofInt(start, end)
            .setDuration(1000)
        animator.addUpdateListener {
            val value = it.animatedValue as Int
            binding.scroll.scrollY = value
        }
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }

    /**
     * Coroutine applying the most recent status; the next status joins it before running.
     */
    private var lastStatusJob: Job? = null

    private val chatCallback = object : Api.ChatCallback {
        // Statuses are applied on the UI thread, whatever thread the Api calls from.
        override fun call(status: String, reasoningContent: String?, content: String) {
            runOnUiThread {
                // Each status waits until the one before it is shown, since building the first
                // answer view suspends.
                val previous = lastStatusJob
                lastStatusJob = launch {
                    previous?.join()
                    // The status is stored once it is shown, so input checks and setAnswerContent
                    // see the status on screen.
                    currStatus = status
                    LoadingDialog.dismissLoading()
                    // The stop button is visible only while streaming.
                    binding.rlStop.visibility = if (status == "process") View.VISIBLE else View.GONE
                    when (status) {
                        "fail" -> {
                            // A failed request shows ServerFailDialog, and its back choice closes
                            // the page.
                            val dialog = ServerFailDialog(object : ServerFailDialog.Callback {
                                override fun error() {
                                }

                                override fun back() {
                                    closePage()
                                }
                            })
                            dialog.show(supportFragmentManager, "")
                        }
                        "process", "succeed" -> {
                            // The first streamed status of a request inserts the reply row. Every
                            // status then overwrites that row, so it always holds the latest text
                            // without the suffix.
                            if (replyMsgId == -100L) {
                                replyMsgId = DBUtil.insert(type, currPageSession, false, content)
                            }
                            DBUtil.updateMsg(replyMsgId, content)
                            // The first status builds the reply card with its action row hidden,
                            // and later ones only update its text. The suffix appended here is for
                            // display only and is never stored.
                            if (!addReplyView) {
                                addReplyView = true
                                addMsgView(
                                    replyMsgId, content + " (AI生成)",
                                    false, false
                                )
                            } else {
                                setAnswerContent(reasoningContent ?: "", content + " (AI生成)")
                            }
                            // Success reveals the action row and adds the rating prompt if the
                            // user has not rated yet.
                            if (status == "succeed") {
                                llBottomFunc?.visibility = View.VISIBLE
                                if (!ConfigStore.isRated()) {
                                    binding.llMsgContent.addView(getRateView())
                                }
                            }
                            // The scroll to the bottom waits 100 ms after the new text is set.
                            PromptHelper.mainHandler().postDelayed({
                                toBottom()
                            }, 100)
                        }
                        "limit" -> {
                            // Over the limit: the purchase flow opens, and isJumpVip lets onResume
                            // reveal the answer if the user comes back as VIP.
                            isJumpVip = true
                            BuyUtil.buy("ai写作")
                        }
                        "noNet" -> {
                            val dialog = NoNetDialog(object : NoNetDialog.Callback {
                                override fun error() {

                                }
                            })
                            dialog.show(supportFragmentManager, "")
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        println("qglgo isJumpVip=$isJumpVip isVip=${UserStore.isVip()}")
        // Runs once per purchase jump: the flag is cleared first, and the newest answer is
        // unblurred only if the user is now VIP.
        if (isJumpVip) {
            isJumpVip = false
            if (UserStore.isVip()) {
                showAnswer()
            }
        }
    }

}
