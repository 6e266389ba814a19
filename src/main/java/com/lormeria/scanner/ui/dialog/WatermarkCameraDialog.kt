/*
 * The template picker is built entirely in code. Each of three tabs swaps in a fresh grid adapter
 * over a slice of the fixed templates list. Each cell binds a drawable id that is also the
 * watermark id saved for it. choose() is the only path for a pick: it stores the id, dismisses,
 * then notifies the listener. The close button only dismisses and changes nothing.
 */
package com.lormeria.scanner.ui.dialog

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.anim
import app.store.AppConfig
import app.util.Util
import com.common.base.BaseDialog
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.DialogWatermarkCameraBinding

/**
 * The watermark camera's template choice: tapping a template saves its id through
 * AppConfig.setWatermarkId (a negative id for "none") and tells the listener; close leaves it.
 */
class WatermarkCameraDialog(private val listener: Listener? = null) : BaseDialog() {

    /**
     * Called after the new id has been saved, so an implementation can read it straight from
     * AppConfig.
     */
    interface Listener {
        fun onWatermarkChanged()
    }

    private lateinit var binding: DialogWatermarkCameraBinding

    /**
     * Pairs of preview drawable and name string. The drawable id is the value that gets saved, and
     * WatermarkLocationActivity switches on the same ids. The tab slices in showTab depend on this
     * order.
     */
    private val templates = listOf(
        R.drawable.w1_classic_img_list to R.string.wm_w1,
        R.drawable.w2_electric_img_list to R.string.wm_w2,
        R.drawable.w3_attendance_img_list to R.string.wm_w3,
        R.drawable.w4_engineer_img_list to R.string.wm_w4,
        R.drawable.w5_property_img_list to R.string.wm_w5,
        R.drawable.w6_onduty_img_list to R.string.wm_w6,
    )

    override fun getBindView(): View {
        binding = DialogWatermarkCameraBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        // Three columns; the grid opens on the first tab.
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        showTab(0)
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { it.anim { dismiss() } }
        // -1 is not the drawable id of any template here, so it matches none of the entries in the
        // list.
        binding.ivNone.setOnClickListener { it.anim { choose(-1) } }
        binding.rlRecently.setOnClickListener { showTab(0) }
        binding.rlCommon.setOnClickListener { showTab(1) }
        binding.rlWork.setOnClickListener { showTab(2) }
    }

    private fun choose(watermarkId: Int) {
        // The id is saved before dismiss and the listener call, so AppConfig already holds the new
        // value when onWatermarkChanged runs.
        AppConfig.setWatermarkId(watermarkId)
        dismiss()
        listener?.onWatermarkChanged()
    }

    /** 0 recently: all templates; 1 common: time and place, clock; 2 work: the work records. */
    private fun showTab(tab: Int) {
        val tabs = listOf(
            binding.tvRecently to binding.ivArrowRecently,
            binding.tvCommon to binding.ivArrowCommon,
            binding.tvWork to binding.ivArrowWork,
        )
        // The selected tab gets dark text and a visible arrow; the others get grey text and an
        // INVISIBLE arrow. An invisible arrow keeps its space, so the tab row does not shift.
        tabs.forEachIndexed { i, (tv, arrow) ->
            tv.setTextColor(Color.parseColor(if (i == tab) "#333333" else "#999999"))
            arrow.visibility = if (i == tab) View.VISIBLE else View.INVISIBLE
        }
        // subList(0, 2) is indices 0 and 1, the first two templates; subList(2, 6) is indices 2 to
        // 5. The list must hold at least six entries or subList throws. Any other tab number shows
        // the whole list.
        val shown = when (tab) {
            1 -> templates.subList(0, 2)
            2 -> templates.subList(2, 6)
            else -> templates
        }
        // A new adapter per tab switch replaces the old grid's items all at once instead of
        // updating them.
        binding.recyclerView.adapter = TemplateAdapter(shown)
    }

    private inner class TemplateAdapter(val items: List<Pair<Int, Int>>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each cell is built in code: an 88x64 dp image above a 12sp label, with 8 dp padding
            // top and bottom. onBindViewHolder finds them by child index 0 and 1, so this add
            // order must stay.
            val item = LinearLayout(parent.context)
            item.orientation = LinearLayout.VERTICAL
            item.gravity = Gravity.CENTER
            item.setPadding(0, Util.intDpToPx(8), 0, Util.intDpToPx(8))
            item.addView(ImageView(parent.context), LinearLayout.LayoutParams(Util.intDpToPx(88), Util.intDpToPx(64)))
            item.addView(TextView(parent.context).apply { setTextColor(Color.parseColor("#333333")); textSize = 12f })
            item.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (drawable, name) = items[position]
            val item = holder.itemView as LinearLayout
            (item.getChildAt(0) as ImageView).setImageResource(drawable)
            (item.getChildAt(1) as TextView).setText(name)
            // The click listener is set again on every bind, so a recycled cell picks the drawable
            // of its current position.
            item.setOnClickListener { it.anim { choose(drawable) } }
        }

        override fun getItemCount(): Int = items.size
    }
}
