/*
 * Shows a web page whose address comes from the launching intent's "url" extra. initParams reads
 * it, defaulting to an empty string. initView then enables JavaScript and DOM storage and loads
 * the address built by OkHttpUtil.serverUrl. The close button finishes the activity through anim.
 */
package com.common.ui.activity

import android.view.View
import app.common.anim
import app.net.OkHttpUtil
import com.common.base.MyBaseActivity
import com.common.databinding.ActivityWebviewBinding

class WebViewActivity:MyBaseActivity() {

    private lateinit var binding:ActivityWebviewBinding

    private var url = ""

    override fun getBindView(): View {
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { view ->
            anim(view){
                finish()
            }
        }
    }

    override fun initParams() {
        super.initParams()
        // url must be set here before initView passes it to serverUrl.
        url = intent?.getStringExtra("url") ?: ""
    }

    override fun initView() {
        super.initView()
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        binding.web.loadUrl(OkHttpUtil.serverUrl(url))
    }
}
