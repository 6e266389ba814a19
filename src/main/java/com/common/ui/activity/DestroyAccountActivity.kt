/*
 * First step of account deletion: the next button opens DestroyAccountNextActivity only when the
 * stored user has a phone number, because that step masks and shows the number before asking for a
 * code.
 */
package com.common.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View

import app.common.Common
import app.common.onClick
import app.store.UserStore
import app.util.ToastUtil

import com.common.base.MyBaseActivity
import com.common.databinding.ActivityDestoryAccountBinding

class DestroyAccountActivity : MyBaseActivity() {
    private lateinit var binding: ActivityDestoryAccountBinding

    override fun getBindView(): View {
        binding = ActivityDestoryAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.tvNext.onClick {
            // A null or empty stored phone only shows a toast asking to bind a phone number first,
            // and the screen stays open.
            if (TextUtils.isEmpty(UserStore.getUserPhone())) {
                ToastUtil.show("请先绑定手机号码")
            } else {
                startActivity(Intent(Common.context, DestroyAccountNextActivity::class.java))
            }
        }
    }
}
