/*
 * Shows the app's version name from AppConfig and closes on the close button; binding is lateinit
 * and set in getBindView, so that must run before initView and initListener.
 */
package com.lormeria.scanner.ui.activity

import android.view.View
import app.config2.AppConfig
import com.common.base.MyBaseActivity
import com.lormeria.scanner.databinding.ActivityAboutBinding

/**
 * About: the app's version.
 */
class AboutActivity : MyBaseActivity() {
    private lateinit var binding: ActivityAboutBinding

    override fun getBindView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        binding.tvVersion.text = "版本 ${AppConfig.VERSION_NAME}"
    }

    override fun initListener() {
        binding.ivClose.setOnClickListener { finish() }
    }
}
