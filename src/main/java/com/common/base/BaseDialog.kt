/*
 * Base for full-screen dialogs. onCreateView styles the dialog's window (no title, no padding, the
 * getBgColor background, match-parent size) and makes the dialog non-cancelable. It then takes the
 * subclass's view from getBindView and runs initView and initListener, in that order, so both can
 * use the bound views. The dialog is also a main-thread coroutine scope, cancelled with its view,
 * and show and dismiss swallow any throwable.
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
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The dialogs' base: BaseDialogJava's full-screen window and hooks, with a coroutine scope that ends
 * with the dialog's view, a window colour a dialog may change, and its host activity.
 */
abstract class BaseDialog : DialogFragment(), CoroutineScope by MainScope() {

    abstract fun getBindView(): View

    open fun initView() {}

    open fun initListener() {}

    open fun clickRootCloseDialog(): Boolean = false

    open fun getBgColor(): Int = Color.TRANSPARENT

    /**
     * The JVM getter is renamed because the default one would clash with getLifecycleActivity
     * below; both return the host activity, which is null when the fragment is not attached.
     */
    @get:JvmName("lifecycleActivityValue")
    val lifecycleActivity: FragmentActivity?
        get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog!!
        // This is requested before the returned view becomes the dialog's content, because window
        // features cannot be requested after content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window!!
        window.decorView.setPadding(0, 0, 0, 0)
        window.setBackgroundDrawable(ColorDrawable(getBgColor()))
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        // With this off, back presses and outside touches do nothing; only dismiss closes the
        // dialog, or a root click when clickRootCloseDialog is true.
        this.isCancelable = false
        val bindView = getBindView()
        initView()
        initListener()
        if (clickRootCloseDialog()) bindView.setOnClickListener { dismiss() }
        return bindView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // MainScope is made once per instance, so once this cancel runs the scope stays cancelled
        // even if a new view is created.
        cancel()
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
