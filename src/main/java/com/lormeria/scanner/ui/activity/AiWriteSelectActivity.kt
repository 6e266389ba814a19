/*
 * Lists the AI writing templates read from the stored ai_func config as title tiles drawn at run
 * time, two per row, each opening AiWriteGenerateActivity with the template passed as JSON.
 * templates() parses the stored config anew on each call, so initView reads it again after a
 * fetch. closeAll reaches this screen from anywhere through an intent flag, which initParams or
 * onNewIntent turns into finish.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import app.common.anim
import app.net.Api
import app.store.FuncConfig
import app.util.JsonUtil
import chat.data.PromptHelper
import com.common.base.MyBaseActivity
import com.common.bean.AiFuncConfig
import com.common.bean.AiFuncConfigQuestionTemplate
import com.lormeria.scanner.App
import com.lormeria.scanner.databinding.ActivityAiWriteSelectBinding
import com.lormeria.scanner.databinding.ItemAiWriteFuncBinding
import kotlinx.coroutines.launch

/**
 * The AI writing entry: the write templates of the "ai_func" config, two to a row; a template
 * opens its form (AiWriteGenerateActivity), the history button the AI writing history.
 */
class AiWriteSelectActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAiWriteSelectBinding

    companion object {
        /**
         * Closes the whole AI writing flow: every screen above this one, then this one (a new one
         * started for this finishes at once).
         */
        @JvmStatic
        fun closeAll() {
            val intent = Intent(App.getContext(), AiWriteSelectActivity::class.java)
            intent.putExtra("closeAll", true)
            // NEW_TASK is required to start from the application context; CLEAR_TOP removes the
            // screens above an existing instance, and SINGLE_TOP hands that instance this intent
            // through onNewIntent instead of recreating it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            App.getContext().startActivity(intent)
        }
    }

    override fun getBindView(): View {
        binding = ActivityAiWriteSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initParams() {
        super.initParams()
        if (intent.getBooleanExtra("closeAll", false)) finish()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The instance already on top receives the closeAll flag here, not in initParams.
        if (intent.getBooleanExtra("closeAll", false)) finish()
    }

    override fun initView() {
        super.initView()
        launch {
            // The config is fetched at start; a screen opened before it arrived asks once more.
            if (templates().isEmpty()) Api.fetchConfig("ai_func")
            showTemplates(templates())
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
        binding.ivHistory.setOnClickListener {
            it.anim { startActivity(Intent(this, AiHistoryActivity::class.java)) }
        }
    }

    /**
     * Any exception while reading or parsing the config gives an empty list, which initView treats
     * as not yet fetched.
     */
    private fun templates(): List<AiFuncConfigQuestionTemplate> = try {
        JsonUtil.fromJson(FuncConfig.getAiFuncConfig(), AiFuncConfig::class.java).data.write_templates
    } catch (e: Throwable) {
        emptyList()
    }

    private fun showTemplates(list: List<AiFuncConfigQuestionTemplate>) {
        // Cleared first so that drawing again does not stack rows.
        binding.llFunc.removeAllViews()
        // chunked(2) pairs the templates: five give rows [1,2], [3,4], [5], and the last row's
        // right slot is made INVISIBLE, which leaves it empty but still laid out.
        list.chunked(2).forEach { pair ->
            val row = ItemAiWriteFuncBinding.inflate(layoutInflater, binding.llFunc, true)
            showTemplate(row.ivLeft, pair[0])
            if (pair.size > 1) showTemplate(row.ivRight, pair[1]) else row.ivRight.visibility = View.INVISIBLE
        }
    }

    private fun showTemplate(iv: ImageView, template: AiFuncConfigQuestionTemplate) {
        iv.contentDescription = template.title
        iv.setImageBitmap(tile(template.title))
        iv.setOnClickListener {
            it.anim {
                val intent = Intent(this, AiWriteGenerateActivity::class.java)
                intent.putExtra("templateJson", JsonUtil.toJson(template))
                startActivity(intent)
            }
        }
    }

    /** A plain tile with the template's title on it. */
    private fun tile(title: String): Bitmap {
        val width = PromptHelper.screenWidth() / 2 - PromptHelper.dp(24)
        val height = PromptHelper.dp(72)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = Color.WHITE
        paint.textSize = PromptHelper.dp(18).toFloat()
        paint.textAlign = Paint.Align.CENTER
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.parseColor("#3A6FD8"))
        // drawText places the baseline at y; ascent is negative and descent positive, so
        // subtracting their mean from the mid-height centres the glyphs vertically. For example,
        // ascent -40 and descent 10 put the baseline 15 pixels below the middle.
        canvas.drawText(title, width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
        return bitmap
    }
}
