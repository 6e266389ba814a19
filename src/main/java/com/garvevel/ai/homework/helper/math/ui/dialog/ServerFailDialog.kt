/*
 * A dialog shown when a server call fails. Both buttons dismiss it first and then call tryAgain or
 * close on the callback, if there is one.
 */
package com.garvevel.ai.homework.helper.math.ui.dialog

import android.view.View
import com.lormeria.scanner.databinding.DialogServerFailBinding
import com.common.base.BaseDialog

class ServerFailDialog(private val callback: Callback?) : BaseDialog() {

    /**
     * With no callback, both buttons only dismiss.
     */
    constructor() : this(null)

    /** The retry button runs retry; closing only dismisses. */
    constructor(retry: () -> Unit) : this(object : Callback {
        override fun tryAgain() = retry()
    })

    private lateinit var binding: DialogServerFailBinding

    override fun getBindView(): View {
        binding = DialogServerFailBinding.inflate(layoutInflater)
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

    /** Retry and close; callers name them tryAgain/close or error/back. */
    interface Callback {
        /**
         * tryAgain and close fall through to error and back, which do nothing by default, so
         * overriding either name works; an override of tryAgain skips error.
         */
        fun tryAgain() = error()
        fun close() = back()
        fun error() {}
        fun back() {}
    }
}
