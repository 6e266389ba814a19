/*
 * Shows the feedback page in a WebView, using the address OkHttpUtil.serverUrl builds from a link
 * that carries this device's id as a query parameter; the close button only finishes the screen.
 */
package com.common.ui.activity

import android.view.View
import app.net.Api
import app.net.OkHttpUtil
import com.common.base.MyBaseActivity
import com.common.databinding.ActivityFeedbackBinding

/** The feedback form, a web page of the feedback server that knows this device by its id. */
class FeedbackActivity : MyBaseActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    override fun getBindView(): View {
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }
    }

    override fun initView() {
        super.initView()
        // JavaScript and DOM storage are both off by default in an Android WebView, so they are
        // switched on before loadUrl runs.
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        binding.web.loadUrl(OkHttpUtil.serverUrl("https://feedback.example/feedback.html?device_id=${Api.device().device_id}"))
    }
}
