/*
 * Runs a question-and-answer chat screen: it shows the first question card, fills in a reply card
 * as solve status updates arrive, and accepts follow-up questions typed in or picked from preset
 * buttons. initParams reads the intent extras. initView then either replays a stored session from
 * HistoryDao or adds the first question card and a reply card, and registers chatCallback with
 * Api. Each follow-up inserts a question row into HistoryDao, adds its card and calls chatSolve,
 * which resets the per-reply state and asks Api to solve again. The callback runs its updates one
 * at a time through lastStatusJob, writes the reply into HistoryDao and redraws the newest answer
 * card through the view fields that addMsgView captured. currStatus is shared by the callback and
 * every input gate, and the blur, verify and subscribe views decide whether the answer is shown.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children

import app.scanner.files.BuyUtil
import app.common.anim
import app.store.AppConfig
import app.store.LimitMgr
import app.store.UserStore
import app.util.ToastUtil
import com.garvevel.ai.homework.helper.math.net.api.Api
import chat.data.AnswerParser
import chat.data.ConfigStore
import chat.data.Event
import chat.data.HistoryDao
import chat.data.PromptHelper

import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityInputBinding
import com.lormeria.scanner.databinding.ItemCardAnswerBinding
import com.lormeria.scanner.databinding.ItemCardQuestionBinding
import com.lormeria.scanner.databinding.RateBottomBinding
import com.lormeria.scanner.ui.activity.IdCardVerifyActivity
import com.lormeria.scanner.ui.activity.MainActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.common.base.MyBaseActivity
import com.daquexian.flexiblerichtextview.FlexibleRichTextView
import com.garvevel.ai.homework.helper.math.ui.dialog.FeedbackDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.LoadingDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class InputActivity : MyBaseActivity() {

    /**
     * Set by the first non-placeholder content of each reply, so the step-show events log once per
     * reply. chatSolve clears it.
     */
    private var showLoadingGif: Boolean = false
    private lateinit var binding: ActivityInputBinding
    private val handler = object : Handler(Looper.getMainLooper()) {}
    /**
     * Height of the visible frame recorded on the first layout pass. A value of 0 means it has not
     * been recorded yet, and keyboardListener measures later heights against it.
     */
    private var windowHeight: Int = 0
    /**
     * True once the answer card for the current reply exists. Later callbacks then update that
     * card through setAnswerContent instead of adding another one.
     */
    private var addReplyView: Boolean = false
    /**
     * Held in a field so the same listener instance is registered with the view tree observer in
     * initView.
     */
    private val keyboardListener = ViewTreeObserver.OnGlobalLayoutListener { keyboardListener() }
    /**
     * Falls back to this default when the intent lacks "type". The value is stored on every
     * HistoryDao row and passed to Api.solve.
     */
    private var type = "通用"
    private var fromPage = "fromAsk"
    /**
     * Id of the first question card, taken from the intent. It is -1 when the extra is missing.
     */
    private var msgId = -1L
    private var session = ""
    private var question = ""
    private var imageUrl = ""
    /**
     * addMsgView uses this before imageUrl and then clears it, so only the first question card
     * shows the local image.
     */
    private var localPath = ""


    /**
     * Key under which every HistoryDao row of this conversation is stored, and the session passed
     * to Api.solve. initView copies it from session.
     */
    private var currPageSession = ""
    /**
     * -100 means no reply row exists yet for the current request. The first "succeed" or "process"
     * update then inserts a row, and later updates only change its content.
     */
    private var replyMsgId: Long = -100
    /**
     * Starts empty, so the input gates treat the page as busy until initView or a callback sets a
     * status.
     */
    private var currStatus = ""


    /**
     * These fields hold the views of the newest answer card, captured by addMsgView.
     * setAnswerContent, showBlur, showAnswer and the "succeed" branch act only on them, so older
     * cards keep their last state. chatSolve nulls most of them before a new request.
     */
    private var llBottomFunc: LinearLayout? = null
    private var ivComplain: ImageView? = null
    private var llContentOut: LinearLayout? = null
    private var rlBlur: RelativeLayout? = null
    private var ivAnswerLoading: ImageView? = null
    private var tvShowAnswer: FlexibleRichTextView? = null
    private var tvAnswerFail: TextView? = null
    private var tvShowContent: FlexibleRichTextView? = null
    private var tvShowFail: TextView? = null
    private var llAnswerLoadingContain: LinearLayout? = null
    private var lottLoading: LottieAnimationView? = null

    /**
     * Set before BuyUtil.buy so onResume knows to check VIP status again and reveal the answer.
     */
    private var isJumpVip = false


    /**
     * Tail of the chain of callback coroutines. Each new status joins it before it runs.
     */
    private var lastStatusJob: Job? = null

    /**
     * Receives solve statuses from Api. "succeed" and "process" write the content and redraw the
     * card. "fail", "limit" and "noNet" open a dialog or the purchase flow and return before the
     * scroll. Any other status only sets currStatus.
     */
    private val chatCallback = object : Api.ChatCallback {
        override fun call(status: String, reasoningContent: String?, content: String) {
            // Moves the work to the UI thread before it touches views or the lastStatusJob chain.
            runOnUiThread {
                // Each status waits until the one before it is shown, since building the first
                // answer card suspends.
                val previous = lastStatusJob
                lastStatusJob = launch {
                previous?.join()
                // Set once this status is shown, so the gates in keyboardAsk, quick and
                // afterTextChanged and setAnswerContent see the status on screen. An empty string
                // means a request is in flight and no reply has been shown yet.
                currStatus = status
                LoadingDialog.dismissLoading()
                when (status) {
                    "succeed", "process" -> {
                        // In the normal initView path, a row is already inserted and replyMsgId is
                        // set, so this insert runs mainly after chatSolve resets the id to -100.
                        if (replyMsgId == -100L) {
                            replyMsgId = HistoryDao.insert(msg = content, msgId = currPageSession, isQuestion = false, type = type)
                        }
                        // Each update rewrites the stored row with the latest content, so
                        // copyAnswer and history replay read the newest text.
                        HistoryDao.updateContent(replyMsgId, content)
                        // The placeholder card from initView already sets addReplyView, so in that
                        // path the first update goes to setAnswerContent.
                        if (!addReplyView) {
                            addReplyView = true
                            addMsgView(replyMsgId, content, isQuestion = false, showResultBottomFunc = false)
                        } else {
                            setAnswerContent(content)
                        }
                    }

                    "fail" -> {
                        ServerFailDialog(ServerFailRetryCallback(this@InputActivity)).show(supportFragmentManager, "")
                        // Failure dialogs skip the scroll. Their retry sends the stored question
                        // again.
                        return@launch
                    }

                    "limit" -> {
                        // Lets onResume reveal the blurred answer if the purchase makes the user
                        // VIP.
                        isJumpVip = true
                        BuyUtil.buy("拍照解题")
                        return@launch
                    }

                    "noNet" -> {
                        NoNetDialog(NoNetRetryCallback(this@InputActivity)).show(supportFragmentManager, "")
                        return@launch
                    }

                    else -> return@launch
                }

                // Bottom functions appear only on "succeed". During "process" they stay hidden,
                // because the card was built with showResultBottomFunc = false. The rate view is
                // appended last and tagged, so removeRate can find it as the final child.
                if (currStatus == "succeed") {
                    llBottomFunc?.visibility = View.VISIBLE
                    ivComplain?.visibility = View.VISIBLE
                    if (!ConfigStore.isRated()) {
                        binding.llMsgContent.addView(getRateView())
                    }
                }

                // The delay gives the layout pass a chance to measure the new content before
                // toBottom reads measuredHeight.
                PromptHelper.getHandler().postDelayed({
                    toBottom()
                }, 100)

                }
            }
        }

    }


    /**
     * Builds one card and appends it to llMsgContent. A question card shows its text or an image.
     * An answer card captures its views into the fields, applies the verify, blur or subscribe
     * gate, starts the loading animation and fills its content through setAnswerContent.
     */
    private suspend fun addMsgView(
        id: Long,
        content: String,
        imageUrl: String = "",
        isQuestion: Boolean = true,
        showResultBottomFunc: Boolean = true,
        likeStatus: Int = 0,
        fromHistory: Boolean = false,
    ) {
        if (isQuestion) {
            val questionBinding = ItemCardQuestionBinding.inflate(layoutInflater)
            questionBinding.tvQuestion.text = content

            // A local file comes before a URL. In either image mode the text is hidden and only
            // the picture frame shows.
            if (localPath.isNotEmpty()) {
                questionBinding.tvQuestion.visibility = View.GONE
                questionBinding.rlQuestion.visibility = View.VISIBLE

                Glide.with(this@InputActivity)
                    .asBitmap()
                    .load(File(localPath))
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The frame is sized from the screen, not the bitmap. For example,
                            // with a 1080 px screen and dp(100) = 300 px, the width is 780; a
                            // landscape image gets a height of 780 / 1.53 = 509, and a portrait or
                            // square image gets 780 × 1.53 = 1193.
                            questionBinding.rlQuestion.layoutParams = questionBinding.rlQuestion.layoutParams.apply {
                                    width = PromptHelper.screenWidth() - PromptHelper.dp(100)
                                    height = if (resource.width > resource.height) {
                                        (width / 1.53f).toInt()
                                    } else {
                                        (width * 1.53f).toInt()
                                    }
                                }

                                questionBinding.ivQuestion.setImageBitmap(resource)

                        }
                    })

                // Cleared so later question cards, such as follow-ups, show as text.
                localPath = ""

            } else if (imageUrl.isNotEmpty()) {
                questionBinding.tvQuestion.visibility = View.GONE
                questionBinding.rlQuestion.visibility = View.VISIBLE

                Glide.with(this@InputActivity)
                    .asBitmap()
                    .load(imageUrl)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onLoadCleared(placeholder: Drawable?) {

                        }

                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            questionBinding.rlQuestion.layoutParams = questionBinding.rlQuestion.layoutParams.apply {
                                width = PromptHelper.screenWidth() - PromptHelper.dp(100)
                                height = if (resource.width > resource.height) {
                                    (width / 1.53f).toInt()
                                } else {
                                    (width * 1.53f).toInt()
                                }
                            }

                            questionBinding.ivQuestion.setImageBitmap(resource)

                        }
                    })

            }

            // Every question card gets this listener, including text cards. editPhoto always
            // reopens the session's first row.
            questionBinding.ivEditPhoto.setOnClickListener {
                editPhoto()
            }

            binding.llMsgContent.addView(questionBinding.root)

            toBottom()
        } else {
            val itemCardAnswerBinding = ItemCardAnswerBinding.inflate(layoutInflater)

            // These assignments replace the previous card's views, so from now on only this card
            // reacts to updates and unlock events.
            this@InputActivity.ivAnswerLoading = itemCardAnswerBinding.ivAnswerLoading
            tvShowAnswer = itemCardAnswerBinding.tvShowAnswer
            tvAnswerFail = itemCardAnswerBinding.tvAnswerFail
            tvShowContent = itemCardAnswerBinding.tvShowContent
            tvShowFail = itemCardAnswerBinding.tvShowFail
            llAnswerLoadingContain = itemCardAnswerBinding.llAnswerLoadingContain
            lottLoading = itemCardAnswerBinding.lottLoading
            llBottomFunc = itemCardAnswerBinding.llBottomFunc
            ivComplain = itemCardAnswerBinding.ivComplaint
            llContentOut = itemCardAnswerBinding.llContentOut
            rlBlur = itemCardAnswerBinding.rlBlur

            Glide.with(App.instance())
                .asGif()
                .load(R.drawable.answer_loading)
                .into(itemCardAnswerBinding.ivAnswerLoading)

            // History replay passes the default true, so stored answers show their bottom
            // functions at once.
            itemCardAnswerBinding.llBottomFunc.visibility =
                if (showResultBottomFunc) View.VISIBLE else View.GONE
            itemCardAnswerBinding.ivComplaint.visibility =
                if (showResultBottomFunc) View.VISIBLE else View.GONE

            itemCardAnswerBinding.ivCopy.setOnClickListener {
                // Copies from the stored row by id, so it takes the latest saved text rather than
                // what the card showed when it was built.
                copyAnswer(id)
            }

            itemCardAnswerBinding.tvAskAgain.setOnClickListener {
                // Goes through the same busy, blur and quota gates as the preset buttons.
                quick("再答一次")
            }

            itemCardAnswerBinding.ivComplaint.setOnClickListener {
                Event.logEvent("result_complaint_answer")

                ToastUtil.show("Complaint successful")
            }

            binding.llMsgContent.addView(itemCardAnswerBinding.root)
            // When AppConfig.isLoginAppConfig() is false, the answer is blurred and a verify
            // button takes the place of the subscribe offer.
            if (!AppConfig.isLoginAppConfig()) {
                showBlur()
                itemCardAnswerBinding.llVerify.visibility = View.VISIBLE
                itemCardAnswerBinding.llBlurVipContain.visibility = View.GONE

                // For example, with 1080 px and dp(40) + dp(80) = 360 px, verifyW is 720 and the
                // height is 720 / 5.326 = 135.
                val verifyW = PromptHelper.screenWidth() - PromptHelper.dp(40) - PromptHelper.dp(80)
                itemCardAnswerBinding.tvVerify.layoutParams = itemCardAnswerBinding.tvVerify.layoutParams.apply {
                    width = verifyW
                    height = (verifyW / 5.326f).toInt()
                }
                itemCardAnswerBinding.tvVerify.setOnClickListener {
                    anim(it) {
                        // Request code 236 is matched in onActivityResult, which reveals the
                        // answer when verification succeeds.
                        startActivityForResult(Intent(App.instance(), IdCardVerifyActivity::class.java), 236)
                    }
                }
            } else {
                // VIP users, and non-VIP users for whom LimitMgr.questionAnswerCanUse2 returns
                // true, see the answer. Everyone else gets the blurred card with a subscribe
                // offer.
                if (UserStore.isVip()) {
                    showAnswer()
                } else {
                    if (LimitMgr.questionAnswerCanUse2("chat_solve_visual")) {
                        showAnswer()
                    } else {
                        Event.logEvent("result_unlock_card_show")
                        showBlur()

                        val rlW = PromptHelper.screenWidth() - PromptHelper.dp(40) - PromptHelper.dp(80)
                        itemCardAnswerBinding.rlSubscribe.layoutParams = itemCardAnswerBinding.rlSubscribe.layoutParams.apply {
                            width = rlW
                            height = (rlW / 5.326f).toInt()
                        }
                    }
                }

                // The subscribe button shows for every non-VIP user, even when the quota let the
                // answer through.
                if (UserStore.isVip()) {
                    itemCardAnswerBinding.rlSubscribe.visibility = View.GONE
                } else {
                    itemCardAnswerBinding.rlSubscribe.visibility = View.VISIBLE
                }

                itemCardAnswerBinding.rlSubscribe.setOnClickListener {
                    Event.logEvent("result_unlock_choose_subscribe")

                    isJumpVip = true
                    BuyUtil.buy("拍照解题")
                }
            }

            // Loops until setAnswerContent receives non-placeholder content and cancels it.
            itemCardAnswerBinding.lottLoading.setAnimation("blue_face.json")
            itemCardAnswerBinding.lottLoading.repeatMode = LottieDrawable.RESTART
            itemCardAnswerBinding.lottLoading.repeatCount = LottieDrawable.INFINITE
            itemCardAnswerBinding.lottLoading.playAnimation()

            // Uses the same placeholder text that setAnswerContent checks for.
            itemCardAnswerBinding.tvAnswerLoading.text = "请等待我们回答您的问题..."

            setAnswerContent(content)

            // Replayed cards never add a rate view. For placeholder cards, built with
            // showResultBottomFunc = false, the "succeed" branch of the callback adds it instead.
            if (!fromHistory && showResultBottomFunc && !ConfigStore.isRated()) {
                binding.llMsgContent.addView(getRateView())
            }

            toBottom()
        }
    }

    /**
     * Hides every content view, then shows either the loading container for the placeholder or the
     * parsed steps. The final answer appears only when currStatus is "succeed". If chatSolve has
     * nulled the fields and no new card exists yet, the safe calls change nothing.
     */
    private fun setAnswerContent(content: String) {

        tvShowAnswer?.visibility = View.GONE
        tvAnswerFail?.visibility = View.GONE
        ivAnswerLoading?.visibility = View.GONE
        tvShowContent?.visibility = View.GONE
        tvShowFail?.visibility = View.GONE
        llAnswerLoadingContain?.visibility = View.GONE

        // This exact text is also passed to addMsgView in initView. Both copies must match, or
        // the placeholder is parsed as an answer.
        if (content == "请等待我们回答您的问题...") {
            llAnswerLoadingContain?.visibility = View.VISIBLE
            return
        }

        lottLoading?.cancelAnimation()

        var tmpContent = content

        // The parsed steps are shown while the reply streams; the parsed answer is shown only at
        // the end.
        val aParse = AnswerParser.parse(tmpContent)

        // initView sets "succeed" before replaying history, so each stored answer card also logs
        // these events.
        if (currStatus == "succeed") {
            Event.logEvent("server_return_answer")
            Event.logEvent("answer_show_success")
            if (aParse.answer.isNullOrEmpty()) {
                Event.logEvent("answer_json_error")
                Event.logEvent("answer_text_show")
            }
        }

        if (!showLoadingGif) {
            showLoadingGif = true
            Event.logEvent("answer_gif_show")
            Event.logEvent("solve_step_show")
        }

        // The loading GIF stays visible beside the steps until the "succeed" branch below hides
        // it.
        ivAnswerLoading?.visibility = View.VISIBLE

        // If the rich view's setText throws, the raw steps text is shown in the plain fallback
        // view instead.
        try {
            tvShowContent?.visibility = View.VISIBLE
            tvShowContent?.setText(aParse.steps)
        } catch (e: Throwable) {
            tvShowContent?.visibility = View.GONE
            tvShowFail?.visibility = View.VISIBLE
            tvShowFail?.text = aParse.steps
        }


        if (currStatus == "succeed") {
            ivAnswerLoading?.visibility = View.GONE

            try {
                tvShowAnswer?.visibility = View.VISIBLE
                tvShowAnswer?.setText(aParse.answer)
            } catch (e: Throwable) {
                tvShowAnswer?.visibility = View.GONE
                tvAnswerFail?.visibility = View.VISIBLE
                tvAnswerFail?.text = aParse.answer
            }

            Event.logEvent("final_answer_show")

            // Called before the "succeed" branch of the callback appends the rate view, so the
            // last two children are still the latest question and answer cards.
            toLastTop()

        }

    }

    /**
     * Sums the heights of all children except the last two, which gives the scroll offset that
     * puts the latest question at the top. For example, heights of 300, 800, 250 and 900 give 300
     * + 800 = 1100.
     */
    private fun toLastTop() {
        var h = 0
        binding.llMsgContent.children.forEachIndexed { i, v ->
            if (i < binding.llMsgContent.childCount - 2) {
                h += v.height
            }
        }
        // The start position is read now, and the animation starts from it one second later.
        val from = binding.scroll.scrollY
        launch {
            delay(1000)
            toLastTopAnim(from, h)
        }
    }

    /**
     * Animates scrollY from one value to the other over 1000 ms, easing in and out.
     */
    private fun toLastTopAnim(from: Int, to: Int) {
        ValueAnimator.ofInt(from, to).apply {
            duration = 1000
            addUpdateListener {
                binding.scroll.scrollY = it.animatedValue as Int
            }

            interpolator = AccelerateDecelerateInterpolator()
            start()
        }
    }


    /**
     * Resets the per-reply state so the next callback inserts a new reply row and adds a new
     * answer card. The empty currStatus makes every input gate report "busy" until the first
     * status arrives.
     */
    fun chatSolve() {
        launch {
            replyMsgId = -100L
            addReplyView = false
            currStatus = ""


            llBottomFunc = null
            ivComplain = null
            llContentOut = null
            rlBlur = null
            ivAnswerLoading = null
            tvShowAnswer = null
            tvAnswerFail = null
            tvShowContent = null
            tvShowFail = null

            showLoadingGif = false

            // The callback dismisses this loading dialog when it handles the first status.
            LoadingDialog.showLoading(this@InputActivity)

            Api.solve(type, currPageSession)
        }
    }


    /**
     * Builds the clipboard text as the answer, a blank line, then the steps. When the parsed
     * answer is null or empty, only the steps are copied.
     */
    private fun copyAnswer(msgId: Long) {
        Event.logEvent("user_click_copy")
        val aParse = AnswerParser.parse(HistoryDao.getById(msgId).msg)
        val copyContent = StringBuilder().apply {
            if (aParse.answer.isNullOrEmpty()) {
                append(aParse.steps)
            } else {
                append(aParse.answer).append("\n\n").append(aParse.steps)
            }
        }.toString()

        PromptHelper.copyToClipboard(copyContent)
    }

    /**
     * Both the back icon and the hardware back key come here, so either one leaves through
     * MainActivity.goHome.
     */
    private fun closePage() {
        Event.logEvent("result_click_back")
        MainActivity.goHome()
    }


    /**
     * Reopens ScaleCropActivity with the session's first row, its type, source path and crop
     * rectangle, then finishes this page. Any throwable is swallowed, so a failure leaves the page
     * as it is.
     */
    private fun editPhoto() {
        try {
            val history = HistoryDao.getBySession(currPageSession)[0]

            val intent = Intent(App.instance(), ScaleCropActivity::class.java).apply {
                putExtra("type", history.type)
                putExtra("fromCamera", history.fromCamera == 1)
                putExtra("fromPage", "fromInput")
                putExtra("path", history.localSrcPath)
                putExtra("left", history.left)
                putExtra("top", history.top)
                putExtra("right", history.right)
                putExtra("bottom", history.bottom)
            }

            startActivity(intent)

            Event.logEvent("result_edit_picture")
            finish()
        } catch (e: Throwable) {

        }
    }

    /**
     * Fills the stars up to the chosen one. After 800 ms it removes the rate view, opens feedback
     * for 1 to 3 stars, or calls PromptHelper.dismissRate for 4 or 5. For example, star = 3 lights
     * stars 1 to 3 and then shows the feedback dialog.
     */
    private fun activeRate(rateBottomBinding: RateBottomBinding, star: Int) {
        ConfigStore.resetRate()

        rateBottomBinding.ivStar1.setImageResource(if (star >= 1) R.drawable.star_active else R.drawable.star_default)
        rateBottomBinding.ivStar2.setImageResource(if (star >= 2) R.drawable.star_active else R.drawable.star_default)
        rateBottomBinding.ivStar3.setImageResource(if (star >= 3) R.drawable.star_active else R.drawable.star_default)
        rateBottomBinding.ivStar4.setImageResource(if (star >= 4) R.drawable.star_active else R.drawable.star_default)
        // The reversed condition is the same as star >= 5.
        rateBottomBinding.ivStar5.setImageResource(if (star < 5) R.drawable.star_default else R.drawable.star_active)


        PromptHelper.getHandler().postDelayed({
            // Removes the rate view only if it is still the last child. If a card was added in the
            // meantime, the rate view stays.
            removeRate()

            if (star < 4) {
                showFeedback()
            } else {
                PromptHelper.dismissRate()
            }
        }, 800)
    }

    private fun showFeedback() {
        FeedbackDialog().show(supportFragmentManager, "")
    }


    /**
     * Inflates a fresh rate view on each call. The "rate" tag is the only way removeRate
     * recognizes it.
     */
    private fun getRateView(): View {
        val rateBottomBinding = RateBottomBinding.inflate(LayoutInflater.from(App.instance()))

        rateBottomBinding.ivStar1.setOnClickListener {
            activeRate(rateBottomBinding, 1)
        }

        rateBottomBinding.ivStar2.setOnClickListener {
            activeRate(rateBottomBinding, 2)
        }

        rateBottomBinding.ivStar3.setOnClickListener {
            activeRate(rateBottomBinding, 3)
        }

        rateBottomBinding.ivStar4.setOnClickListener {
            activeRate(rateBottomBinding, 4)
        }

        rateBottomBinding.ivStar5.setOnClickListener {
            activeRate(rateBottomBinding, 5)
        }

        rateBottomBinding.root.tag = "rate"

        return rateBottomBinding.root

    }


    /**
     * Stretches the shadow to the screen width with a 9.75:1 ratio. For example, 1080 px gives a
     * height of 110.
     */
    private fun initSize() {
        binding.ivShadow.layoutParams.apply {
            width = PromptHelper.screenWidth()
            height = (width / 9.75f).toInt()
            binding.ivShadow.layoutParams = this
        }

    }


    /**
     * Hides the keyboard and removes the rate view first, even when the ask is then blocked. A
     * busy status ("process" or empty) shows a toast. A blurred newest card or empty input blocks
     * it silently. A non-VIP user without quota is sent to purchase.
     */
    private fun keyboardAsk() {
        launch {
            PromptHelper.hideKeyboard(binding.etInput)

            removeRate()
            
            if (currStatus == "process") {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }

            if (currStatus.isEmpty()) {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }
            
            // rlBlur belongs to the newest answer card, so a locked latest answer blocks
            // follow-ups.
            if (rlBlur != null && rlBlur!!.visibility == View.VISIBLE) return@launch
            
            val question = binding.etInput.text.toString().trim()
            if (question.isEmpty()) return@launch

            Event.logEvent("user_follow_up_question")

            if (!UserStore.isVip()) {
                if (!LimitMgr.questionAnswerCanUse2("chat_solve_visual")) {
                    BuyUtil.buy("拍照解题")

                    return@launch
                }
            }

            keyboardAskNext(question)
        }
    }

    /**
     * Clears the input and counter, stores the question row, adds its card, then starts the solve.
     * The question is already in HistoryDao when chatSolve runs.
     */
    private suspend fun keyboardAskNext(ask: String) {
        binding.tvInputCount.text = ""
        binding.etInput.setText("")

        val dbKeyboardId = HistoryDao.insert(
            type = type,
            msgId = currPageSession,
            isQuestion = true,
            msg = ask
        )

        addMsgView(dbKeyboardId, ask, isQuestion = true)
        chatSolve()
    }

    /**
     * The first call records the full visible height. After that, the shortfall is how much the
     * keyboard covers, and it becomes the bottom margin of the input bar. For example, 2200
     * recorded and 1400 now gives a margin of 800; returning to 2200 gives 0.
     */
    private fun keyboardListener() {
        val r = Rect()
        window.decorView.getWindowVisibleDisplayFrame(r)

        if (windowHeight == 0) {
            windowHeight = r.height()
        } else {
            val lp = binding.llInput.layoutParams as RelativeLayout.LayoutParams
            val oldMargin = lp.bottomMargin
            if (windowHeight == r.height()) {
                lp.bottomMargin = 0
            } else {
                lp.bottomMargin = windowHeight - r.height()
            }

            // Setting the params lays the screen out again, so only a change sets them.
            if (lp.bottomMargin != oldMargin) binding.llInput.layoutParams = lp
        }
    }

    /**
     * Applies the same gates as keyboardAsk except the empty-text check, using preset text. The
     * event logs on every tap, before any gate.
     */
    private fun quick(question: String) {
        Event.logEvent("result_click_guide_question")

        launch {
            PromptHelper.hideKeyboard(binding.etInput)

            removeRate()

            if (currStatus == "process") {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }

            if (currStatus.isEmpty()) {
                ToastUtil.show("正在输出中，请稍候")
                return@launch
            }

            if (rlBlur != null && rlBlur!!.visibility == View.VISIBLE) return@launch

            if (!UserStore.isVip()) {
                if (!LimitMgr.questionAnswerCanUse2("chat_solve_visual")) {
                    BuyUtil.buy("拍照解题")

                    return@launch
                }
            }

            quickNext(question)
        }
    }

    /**
     * Does the same as keyboardAskNext, plus an extra scroll to the bottom.
     */
    private suspend fun quickNext(ask: String) {
        binding.tvInputCount.text = ""
        binding.etInput.setText("")

        val dbQuickId = HistoryDao.insert(
            type = type,
            msgId = currPageSession,
            isQuestion = true,
            msg = ask
        )

        addMsgView(dbQuickId, ask, isQuestion = true)
        chatSolve()

        toBottom()
    }

    /**
     * Looks only at the last child of the message list and compares its tag as a string.
     */
    private fun removeRate() {
        binding.llMsgContent.let {
            val v = it.getChildAt(it.childCount - 1)

            if (v.tag != null && v.tag.toString() == "rate") {
                binding.llMsgContent.removeView(v)
            }
        }
    }


    override fun getBindView(): View {
        binding = ActivityInputBinding.inflate(layoutInflater)
        return binding.root
    }


    /**
     * Missing string extras fall back to defaults, and a missing msgId becomes -1.
     */
    override fun initParams() {
        super.initParams()

        type = intent.getStringExtra("type") ?: "通用"
        fromPage = intent.getStringExtra("fromPage") ?: "fromAsk"
        msgId = intent.getLongExtra("msgId", -1L)
        session = intent.getStringExtra("session") ?: ""
        question = intent.getStringExtra("question") ?: ""
        imageUrl = intent.getStringExtra("image_url") ?: ""
        localPath = intent.getStringExtra("local_path") ?: ""

    }

    /**
     * In history mode, currStatus is set to "succeed" before replay so each stored answer renders
     * in full. Otherwise it adds the first question card, then either stores and shows an answer
     * already held in Api.solveResult, or inserts an empty reply row and shows the placeholder
     * card. In both cases replyMsgId is set, so the callback updates that row instead of inserting
     * a new one.
     */
    override fun initView() {
        super.initView()

        Event.logEvent("ai_result_page_show")

        initSize()

        // The same maximum is shown in the character counter.
        binding.etInput.filters = arrayOf(InputFilter.LengthFilter(ConfigStore.maxLength()))

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener)

        currPageSession = session

        launch {
            if (fromPage == "fromHistory") {
                currStatus = "succeed"

                HistoryDao.getBySession(currPageSession).forEach {
                    addMsgView(
                        it.id,
                        it.msg,
                        it.imgUrl,
                        it.isQuestion,
                        fromHistory = true
                    )
                }
                Api.addSolveCallback(chatCallback)
                return@launch
            }

            addMsgView(msgId, question, imageUrl = imageUrl, isQuestion = true)

            // A non-empty Api.solveResult at this point is treated as a finished answer.
            if (Api.solveResult.isNotEmpty()) {
                currStatus = "succeed"

                replyMsgId = HistoryDao.insert(
                    msgId = currPageSession,
                    msg = Api.solveResult,
                    isQuestion = false,
                    type = type
                )

                addMsgView(replyMsgId, Api.solveResult, isQuestion = false)
            } else {
                replyMsgId = HistoryDao.insert(
                    msgId = currPageSession,
                    msg = "",
                    isQuestion = false,
                    type = type
                )
                // addReplyView is set only after the placeholder card exists, so the first update
                // redraws it instead of adding a second card.
                addMsgView(replyMsgId, "请等待我们回答您的问题...", isQuestion = false, showResultBottomFunc = false)

                addReplyView = true
            }

            Api.addSolveCallback(chatCallback)
            // An answer that ended while the cards were being built reached no callback.
            if (currStatus.isEmpty() && Api.solveResult.isNotEmpty()) chatCallback.call("succeed", null, Api.solveResult)
        }
    }

    override fun initListener() {
        super.initListener()

        // The back icon, the Enter key, the send icon and three preset buttons are the page's
        // inputs. The last five all pass through the gates in keyboardAsk or quick.
        binding.ivBack.setOnClickListener { closePage() }

        binding.etInput.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                keyboardAsk()
                return@setOnKeyListener true
            }
            false
        }



        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The counter updates only while the input spans more than one line. It keeps its
                // last text until keyboardAskNext or quickNext clears it.
                binding.etInput.lineCount.let {
                    if (it > 1) {
                        val len = binding.etInput.text.toString().trim().length
                        binding.tvInputCount.text = "$len/${ConfigStore.maxLength()}"
                    }
                }

                // The send icon is dimmed while a reply streams or the trimmed input is empty. It
                // refreshes only on text changes, not when the status changes.
                if (currStatus == "process") {
                    binding.ivSend.setImageResource(R.drawable.send_default)
                } else {
                    val len = binding.etInput.text.toString().trim()
                    if (len.isEmpty()) {
                        binding.ivSend.setImageResource(R.drawable.send_default)
                    } else {
                        binding.ivSend.setImageResource(R.drawable.send)
                    }
                }
            }
        })
        binding.ivSend.setOnClickListener { keyboardAsk() }

        binding.tvExplain.setOnClickListener { quick("答案不对") }
        binding.tvRevise.setOnClickListener { quick("重新回答") }
        binding.tvSimilar.setOnClickListener { quick("正确答案是什么") }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each touch-down outside the focused view, the keyboard is hidden, and the event is
        // still passed on.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            val currView = currentFocus
            if (PromptHelper.isTouchOutside(currView, ev)) {
                PromptHelper.hideKeyboard(currView as EditText)
            }
        }

        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is consumed here, so the page leaves through closePage instead of the
        // default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Scrolls to content height minus viewport height. For example, 3000 − 1800 = 1200; shorter
     * content clamps to 0.
     */
    private fun toBottom() {
        val maxY = binding.llMsgContent.measuredHeight - binding.scroll.height
        binding.scroll.scrollTo(0, if (maxY < 0) 0 else maxY)
    }


    override fun onDestroy() {
        super.onDestroy()
        Api.userStop = true
        // Unregistering stops later statuses from reaching this destroyed page's views.
        Api.removeSolveCallback(chatCallback)
        handler.removeCallbacksAndMessages(null)
    }


    /**
     * Hides the newest card's content behind the blur panel, sized to the screen width minus
     * dp(40) at a ratio of 1.534. For example, 1080 − 120 = 960 wide gives 1472 high.
     */
    private fun showBlur() {
        rlBlur?.visibility = View.VISIBLE
        llContentOut?.visibility = View.GONE

        if (rlBlur != null) {
            rlBlur!!.layoutParams = rlBlur!!.layoutParams.apply {
                width = PromptHelper.screenWidth() - PromptHelper.dp(40)
                height = (width * 1.534f).toInt()
            }
        }
    }

    /**
     * Reveals only the newest answer card; older blurred cards stay blurred.
     */
    private fun showAnswer() {
        rlBlur?.visibility = View.GONE
        llContentOut?.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        println("qglgo isJumpVip=$isJumpVip isVip=${UserStore.isVip()}")

        // The flag is cleared whether or not the purchase made the user VIP, so a later resume
        // does not check again.
        if (isJumpVip) {
            isJumpVip = false
            if (UserStore.isVip()) {
                showAnswer()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK with a true "verify" extra reveals the answer.
        if (requestCode == 236) {
            if (resultCode == RESULT_OK) {
                if (data?.getBooleanExtra("verify", false) == true) {
                    showAnswer()
                }
            }
        }
    }
}
