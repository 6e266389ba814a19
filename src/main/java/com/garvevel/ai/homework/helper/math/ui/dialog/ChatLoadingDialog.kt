/*
 * Shows a three-step progress display that moves forward one step every 2.5 seconds through a
 * main-looper handler, and calls the callback once the count passes 3. initView clears the rows
 * and draws initStep. Each step() call redraws every row and queues the next tick, so the ticks
 * chain until the callback runs. Dismissing the dialog drops any queued tick.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import chat.data.Event
import com.lormeria.scanner.databinding.DialogChatLoadingBinding
import com.common.base.BaseDialog

class ChatLoadingDialog(private val initStep: Int = 1, private val callback: Callback? = null): BaseDialog() {

    private lateinit var binding: DialogChatLoadingBinding

    /**
     * Each message, whatever its what value, advances currStep. At 4 the callback runs and step()
     * is not called, so no further tick is queued and the chain ends.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            currStep ++
            if (currStep > 3) {
                callback?.call()
            } else {
                step(currStep)
            }
        }
    }

    private var currStep = 1
    private val activeColor = Color.parseColor("#007AFF")
    private val defaultColor = Color.parseColor("#80000000")

    override fun getBindView(): View {
        binding = DialogChatLoadingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        Event.logEvent("ai_processing_page_show")
        // Starting from initStep lets the display resume partway. For example, initStep 2 draws
        // step 2, moves to step 3 after 2.5 seconds, and runs the callback after 5 seconds.
        currStep = initStep
        //清空上次的样式
        binding.ll1.visibility = View.INVISIBLE
        binding.ll2.visibility = View.INVISIBLE
        binding.ll3.visibility = View.INVISIBLE
        step(currStep)
    }

    private fun step(step: Int) {
        //展示到第几步
        binding.ll1.visibility = if (step >= 1) View.VISIBLE else View.INVISIBLE
        // Row 1 stays hidden for the whole run whenever the dialog did not start at step 1.
        if(initStep != 1){
            binding.ll1.visibility = View.INVISIBLE
        }
        binding.ll2.visibility = if (step >= 2) View.VISIBLE else View.INVISIBLE
        binding.ll3.visibility = if (step >= 3) View.VISIBLE else View.INVISIBLE
        //处理第一步
        binding.loading1.visibility = if (step == 1) View.VISIBLE else View.GONE
        binding.ivTick1.visibility = if (step == 1) View.GONE else View.VISIBLE
        binding.tv1.setTextColor(activeColor)
        //处理第二步
        binding.loading2.visibility = if (step <= 2) View.VISIBLE else View.GONE
        binding.ivTick2.visibility = if (step > 2) View.VISIBLE else View.GONE
        binding.tv2.setTextColor(if (step >= 2) activeColor else defaultColor)
        //处理第三步
        binding.loading3.visibility = if (step <= 3) View.VISIBLE else View.GONE
        // Row 3 never shows its tick. Its spinner stays visible through step 3, and the callback
        // follows instead of a fourth redraw.
        binding.ivTick3.visibility = View.GONE
        binding.tv3.setTextColor(if (step >= 3) activeColor else defaultColor)
        // Every redraw queues the next tick, so the 2.5-second gap is measured from each step.
        handler.sendEmptyMessageDelayed(1, 2500)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clearing the queue keeps a pending tick from advancing the steps or running the callback
        // after the dialog is gone.
        handler.removeCallbacksAndMessages(null)
    }

    interface Callback {
        fun call()
    }

}
