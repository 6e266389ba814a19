/*
 * Offers a retry or a close after a lost connection, and logs an event each time the view is set
 * up. Each button dismisses the dialog first and then calls the optional Callback.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.view.View
import com.lormeria.scanner.databinding.DialogNoNetBinding
import com.common.base.BaseDialog
import chat.data.Event

class NoNetDialog(private val callback: Callback?) : BaseDialog() {

    /**
     * With no callback, both buttons only dismiss.
     */
    constructor() : this(null)

    /** The retry button runs retry; closing only dismisses. */
    constructor(retry: () -> Unit) : this(object : Callback {
        override fun tryAgain() = retry()
    })

    private lateinit var binding: DialogNoNetBinding

    override fun getBindView(): View {
        binding = DialogNoNetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.tvTry.setOnClickListener {
            dismiss()
            callback?.tryAgain()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            callback?.close()
        }
    }

    override fun initView() {
        super.initView()
        Event.logEvent("no_connect_popup_show")
    }

    /** Retry and close; a caller may name retry error(). */
    interface Callback {
        /**
         * Because tryAgain falls back to error(), an implementer can override either one. error()
         * and close() do nothing by default.
         */
        fun tryAgain() = error()
        fun close() {}
        fun error() {}
    }
}
