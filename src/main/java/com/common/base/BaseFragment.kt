/*
 * Base for fragments. onCreateView takes the view from getBindView and then runs initView and
 * initListener on it, and the fragment also serves as a main-thread coroutine scope.
 */
package com.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * The fragments' base, with MyBaseActivity's hooks: the bound view, then initView and initListener.
 */
abstract class BaseFragment : Fragment(), CoroutineScope by MainScope() {

    abstract fun getBindView(): View

    open fun initView() {}

    open fun initListener() {}

    @get:JvmName("lifecycleActivityValue")
    val lifecycleActivity: FragmentActivity?
        get() = activity

    fun getLifecycleActivity(): FragmentActivity? = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = getBindView()
        initView()
        initListener()
        return view
    }

    /**
     * The scope is cancelled in onDestroy, not onDestroyView, so coroutines keep running while the
     * fragment has no view, for example while it is on the back stack.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
