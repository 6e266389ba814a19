/*
 * Full-screen base dialog: onCreateView removes the title and window padding, makes the background
 * transparent and sizes the window to match parent. It then takes the subclass root view and runs
 * initView and initListener on it. show and dismiss swallow any throwable a fragment transaction
 * raises.
 */
package com.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class BaseDialogJava : DialogFragment() {

    abstract fun getBindView(): View

    open fun initView() {}

    open fun initListener() {}

    /**
     * Return true so that a tap anywhere on the root view dismisses the dialog. isCancelable is
     * forced to false, so back presses and outside taps never close it.
     */
    open fun clickRootCloseDialog(): Boolean {
        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog!!
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT/*0x00000000*/))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        this.isCancelable = false
        val bindView = getBindView()
        initView()
        initListener()
        if (clickRootCloseDialog()) bindView.setOnClickListener { dismiss() }
        return bindView
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Throwable) {
        }
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: Throwable) {
        }
    }
}
