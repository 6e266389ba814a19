/*
 * Offers four share targets as rows. Tapping a row dismisses the dialog first and then passes the
 * callback a fixed code for that row, so the caller decides what to do with it. With no callback,
 * a tap only closes the dialog. The dialog is cancelable and overrides clickRootCloseDialog to
 * return true.
 */
package com.lormeria.scanner.ui.dialog

import android.view.View
import app.common.setClickNoRepeatIntervalTime
import com.lormeria.scanner.databinding.DialogScannerShareBinding
import com.common.base.BaseDialog

class ScannerShareDialog(val callback: Callback?=null): BaseDialog() {


    private lateinit var binding:DialogScannerShareBinding

    override fun getBindView(): View {
        binding=DialogScannerShareBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun initListener() {
        super.initListener()
        binding.rlWx.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                dismiss()
                callback?.call(500)
            })
        }
        binding.rlQQ.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                dismiss()
                callback?.call(600)

            })
        }
        binding.rlAlbum.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                dismiss()
                callback?.call(800)
            })
        }
        binding.rlMore.setOnClickListener {
            it.setClickNoRepeatIntervalTime(listener = {
                dismiss()
                callback?.call(700)
            })
        }
    }

    override fun initView() {
        super.initView()
        setCancelable(true)
    }

    override fun clickRootCloseDialog(): Boolean  =true

    /**
     * Declared as a fun interface so callers can pass a lambda. shareApp is one of 500, 600, 700
     * or 800, and each value is tied to one row.
     */
    fun interface Callback{
        fun call(shareApp:Int)
    }
}
