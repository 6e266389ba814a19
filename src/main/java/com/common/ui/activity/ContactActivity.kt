/*
 * Screen showing contact details: the close icon finishes it, and the copy button puts a fixed
 * contact email address onto the clipboard through ClipboardUtil.
 */
package com.common.ui.activity

import android.view.View

import app.util.ClipboardUtil

import com.common.base.MyBaseActivity
import com.common.databinding.ActivityContactBinding

class ContactActivity : MyBaseActivity() {
    private lateinit var bindView: ActivityContactBinding

    override fun getBindView(): View {
        bindView = ActivityContactBinding.inflate(layoutInflater)
        return bindView.root
    }

    override fun initListener() {
        bindView.ivClose.setOnClickListener {
            finish()
        }
        bindView.tvCopy.setOnClickListener {
            ClipboardUtil.copyText("contact@mail.example")
        }
    }
}
