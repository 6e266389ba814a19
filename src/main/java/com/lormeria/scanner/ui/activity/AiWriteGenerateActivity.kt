/*
 * Builds a form from a writing template passed in as JSON, turns the filled form into a prompt,
 * and starts a streamed solve request that opens the result screen on the first useful answer.
 * initParams parses the template, initView adds one row per template option to llContain, and
 * clickNext reads the rows back through getInputValue before calling Api.solve. A single Api solve
 * callback, replaced on each attempt, reacts to status strings: it shows retry dialogs, starts a
 * purchase, or calls jumpNext. The loading dialog is shared state: showLoading replaces it and
 * closeLoading dismisses it.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.children

import com.garvevel.ai.homework.helper.math.net.api.Api
import app.common.anim
import app.scanner.files.BuyUtil
import app.util.JsonUtil
import app.util.MyEvent
import app.util.ToastUtil
import chat.data.HistoryDao

import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ActivityAiWriteGenerateBinding
import com.lormeria.scanner.databinding.ItemAiWriteInputBinding
import com.lormeria.scanner.databinding.ItemAiWriteMainInputBinding
import com.lormeria.scanner.databinding.ItemAiWriteOptionBinding
import com.lormeria.scanner.databinding.ItemInputTagBinding
import com.lormeria.scanner.ui.dialog.AiLoadingDialog
import com.lormeria.scanner.ui.dialog.AiSelectDialog
import com.common.base.MyBaseActivity
import com.common.bean.AiFuncConfigQuestionTemplate
import com.garvevel.ai.homework.helper.math.ui.dialog.NoNetDialog
import com.garvevel.ai.homework.helper.math.ui.dialog.ServerFailDialog

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AiWriteGenerateActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAiWriteGenerateBinding
    /**
     * Stays null when the extra is missing or fails to parse; initView then builds no rows, and
     * clickNext's template!! would throw.
     */
    private var template: AiFuncConfigQuestionTemplate? = null
    /**
     * Holds at most one dialog, because showLoading closes any previous one before creating
     * another.
     */
    private var loadingDialog: AiLoadingDialog? = null

    override fun getBindView(): View {
        binding = ActivityAiWriteGenerateBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvNext.setOnClickListener {
            anim(it) {
                MyEvent.uploadAppLogEvent("user_start_ai_write", logParams())
                clickNext()
            }
        }
    }

    /**
     * Each call, including a retry from the no-net or server-fail dialog, makes a new session id
     * and a new history row, so retries do not reuse the earlier session.
     */
    private fun clickNext() {
        val input = getInputValue()
        // getInputValue returns an empty string when any field is blank, so one empty row blocks
        // the whole request.
        if (input.isEmpty()) {
            ToastUtil.show("请输入内容")
            return
        }

        // A random UUID plus the current millis, e.g. "3f2a…_1700000000000", keeps each attempt's
        // session distinct.
        val session = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()

        // Only the main text box is stored as the history question; option rows go into input
        // alone.
        var question = ""
        findViewById<EditText>(R.id.etMainInput)?.apply {
            question = text.toString().trim()
        }


        val msgId = HistoryDao.insertHistory(template!!.title, session, true, question)
        // Clearing first means only this attempt's callback receives status updates from
        // Api.solve.
        Api.clearSolveCallback()
        Api.addSolveCallback(object : Api.ChatCallback {
            // Streaming sends repeated "process" updates; this flag lets only the first one with
            // content or an error open the result screen.
            private var jumped = false
            override fun call(status: String, error: String?, content: String) {
                // Callbacks may arrive off the main thread, so dialogs and navigation are run on
                // the UI thread.
                runOnUiThread {
                    when (status) {
                        "noNet" -> {
                            val dialog = NoNetDialog(object : NoNetDialog.Callback {
                                override fun tryAgain() {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        clickNext()
                                    }
                                }

                                override fun close() {
                                    closeLoading()
                                }
                            })
                            dialog.show(supportFragmentManager, "")
                        }

                        "limit" -> {
                            BuyUtil.buy("ai写作")
                        }

                        "fail" -> {
                            val dialog = ServerFailDialog(object : ServerFailDialog.Callback {
                                override fun tryAgain() {
                                    GlobalScope.launch(Dispatchers.Main) {
                                        clickNext()
                                    }
                                }

                                override fun close() {
                                    closeLoading()
                                }
                            })
                            dialog.show(supportFragmentManager,"")
                        }

                        "process", "succeed" -> {
                            // An update with empty content and no error is ignored, and the
                            // loading dialog stays up until a later update.
                            if (!jumped && (content.isNotEmpty() || !error.isNullOrEmpty())) {
                                jumped = true
                                jumpNext(session, input, msgId,question)
                            }
                        }
                    }
                }
            }
        })
        // The callback is registered before the request starts, so early statuses are not lost.
        showLoading()

        GlobalScope.launch {
            Api.solve(template!!.title, session, input)
        }
    }

    /**
     * Forwards the session, prompt, history id and question so the result screen can continue the
     * same conversation.
     */
    private fun jumpNext(session: String, inputStr: String, msgId: Long, question: String) {
        // Detaches this screen's callback before it finishes.
        Api.clearSolveCallback()
        val intent = Intent(App.getContext(), AiWriteResultActivity::class.java)
        intent.putExtra("template", JsonUtil.toJson(template))
        intent.putExtra("session", session)
        intent.putExtra("fromPage", "fromCrop")
        intent.putExtra("inputStr", inputStr)
        intent.putExtra("msgId", msgId)
        intent.putExtra("question", question)
        startActivity(intent)

        // The result activity is started first; the loading dialog and this screen close half a
        // second later.
        launch {
            delay(500)
            closeLoading()
            finish()
        }
    }

    /**
     * Keys are prompt names taken from view tags, not display titles. For example, tag "topic"
     * with "cats" and tag "tone" with "Formal" give "topic:cats\ntone:Formal\n". Lines come out in
     * HashMap order, not screen order.
     */
    private fun getInputValue(): String {
        val map = hashMapOf<String, String>()
        // Any exception is swallowed, and the prompt is built from whatever entries were collected
        // before it.
        try {
            findViewById<EditText>(R.id.etMainInput)?.apply {
                val value = text.toString().trim()
                val name = tag.toString()
                map[name] = value

                if (value.isNotEmpty()) {
                    MyEvent.uploadAppLogEvent("user_input_ai_write", logParams())
                }
            }

            binding.llContain.children.forEach {
                // Skips the main-input row, which was already read above.
                if (it.findViewById<EditText>(R.id.etMainInput) == null) {
                    val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                    val tvOption = it.findViewById<TextView>(R.id.tvOption)
                    val etCustom = it.findViewById<TextView>(R.id.etCustom)
                    // The custom text is stored first, then overwritten below by the picked option
                    // unless the custom entry was picked. Picking custom with an empty box
                    // therefore leaves an empty value and blocks submission.
                    if (etCustom != null) {
                        val title = tvTitle.tag.toString()
                        val option = etCustom.text.toString().trim()
                        map[title] = option
                    }
                    if (tvOption != null) {
                        val value = tvOption.text.toString().trim()
                        if (value != "自定义") {
                            val title = tvTitle.tag.toString()
                            map[title] = value
                        }
                    }
                }
            }
        } catch (e: Throwable) {

        }
        if (map.values.any { it.isEmpty() }) return ""

        val sb = StringBuilder()
        map.forEach {
            sb.append(it.key).append(":").append(it.value).append("\n")
        }
        return sb.toString()
    }

    override fun initParams() {
        super.initParams()
        try {
            // A missing extra is parsed as an empty string; a parse failure closes the screen.
            val templateJson = intent.getStringExtra("templateJson")
            template = JsonUtil.fromJson(templateJson ?: "", AiFuncConfigQuestionTemplate::class.java)
        } catch (e: Throwable) {
            finish()
        }
    }

    override fun initView() {
        super.initView()
        template?.apply {
            binding.tvTitle.text = title

            MyEvent.uploadAppLogEvent("ai_write_func_page_show", logParams())

            // Only three option types produce rows; any other type is skipped.
            options?.forEach { item ->
                if (item.type == "exclusive_choice") {
                    val itemView = ItemAiWriteOptionBinding.inflate(layoutInflater)
                    itemView.tvTitle.text = item.title
                    itemView.tvTitle.tag = item.prompt_name
                    // The first value is shown as the default choice, so a choice option needs at
                    // least one value.
                    itemView.tvOption.text = item.values[0]
                    itemView.etCustom.hint = item.hint
                    binding.llContain.addView(itemView.root, LinearLayout.LayoutParams(-1, -2))

                    // The custom entry is added to the dialog's choices only when the template
                    // allows free input.
                    val selectList = mutableListOf<String>()
                    selectList.addAll(item.values)
                    if (item.allow_custom_input) {
                        selectList.add("自定义")
                    }

                    itemView.root.setOnClickListener {
                        clickOption(item.title!!, itemView.tvOption, selectList, itemView.rlCustom)
                    }
                } else if (item.type == "input_text") {
                    val itemView = ItemAiWriteInputBinding.inflate(layoutInflater)
                    itemView.tvTitle.text = item.title
                    itemView.tvTitle.tag = item.prompt_name
                    itemView.etCustom.hint = item.hint
                    binding.llContain.addView(itemView.root, LinearLayout.LayoutParams(-1, -2))
                } else if (item.type == "main_input_text") {
                    val itemView = ItemAiWriteMainInputBinding.inflate(layoutInflater)
                    // The quick-pick tag row is shown only when there is both a title and some
                    // preset values.
                    if(item.title.isNullOrEmpty() || item.values.isEmpty()){
                        itemView.tvTitle.visibility = View.GONE
                        itemView.tagView.visibility = View.GONE
                    } else {
                        itemView.tvTitle.visibility = View.VISIBLE
                        itemView.tagView.visibility = View.VISIBLE
                        itemView.tvTitle.text = item.title
                        val list = mutableListOf<View>()
                        item.values.forEach {
                            val tagItem = ItemInputTagBinding.inflate(layoutInflater)
                            tagItem.tvTag.text = it
                            list.add(tagItem.root)
                        }
                        itemView.tagView.setTags(list)
                        // Tapping the tag at index it copies item.values[it] into the main text
                        // box, replacing its contents.
                        itemView.tagView.setClickCallback {
                            findViewById<EditText>(R.id.etMainInput).setText(item.values[it])
                        }
                    }
                    // The tag becomes the prompt key that getInputValue reads.
                    itemView.etMainInput.tag = item.prompt_name
                    itemView.etMainInput.hint = item.hint
                    binding.llContain.addView(itemView.root, LinearLayout.LayoutParams(-1, -2))
                }
            }
        }
    }

    /**
     * Shows the choices in a dialog and writes the pick into tvOption, which getInputValue later
     * reads.
     */
    private fun clickOption(
        title: String,
        tvOption: TextView,
        selectList: MutableList<String>,
        customInput: RelativeLayout
    ) {
        val dialog = AiSelectDialog(title, selectList, object : AiSelectDialog.Callback {
            override fun select(selectItem: String) {
                tvOption.text = selectItem
                // The free-text row is visible only while the custom entry is selected; other
                // picks hide it again.
                if (selectItem == "自定义") {
                    customInput.visibility = View.VISIBLE
                } else {
                    customInput.visibility = View.GONE
                }

            }
        })
        dialog.show(supportFragmentManager, "")
    }


    /**
     * The template title is sent as "ai_write"; if the template is null, the exception is caught
     * and an empty map is returned.
     */
    private fun logParams(): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        try {
            template!!.apply {
                params["ai_write"] = title
            }
        } catch (_: Throwable) {
        }
        return params
    }

    private fun showLoading() {
        closeLoading()
        loadingDialog = AiLoadingDialog()
        loadingDialog!!.show(supportFragmentManager, "")

        // Logged on every show, so each retry records another loading event.
        MyEvent.uploadAppLogEvent("ai_write_loading_show", logParams())
    }

    private fun closeLoading() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }
}
