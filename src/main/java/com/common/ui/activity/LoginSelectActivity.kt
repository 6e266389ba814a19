/*
 * Shows a login choice screen where the user must accept the agreement before the WeChat or phone
 * login can start. The isCheck flag gates both login buttons. If it is unset, a tip dialog offers
 * to accept and then retries the same login path. WeChat login sends an authorization request
 * through the WeChat SDK, while phone login closes this screen and calls
 * AliLoginManager.startAuth. A receiver registered in initView for the "loginSucc" action shows a
 * toast and closes the screen, and onDestroy unregisters it.
 */
package com.common.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import androidx.core.content.ContextCompat
import app.common.AppResources
import app.common.Common
import app.store.AliLoginManager
import app.util.ToastUtil
import app.util.MyEvent
import app.util.Util
import com.common.base.MyBaseActivity
import com.common.databinding.ActivityLoginSelectBinding
import com.common.dialog.LoginTipDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class LoginSelectActivity:MyBaseActivity() {

    private lateinit var binding:ActivityLoginSelectBinding

    /**
     * Agreement state; clickPhone and clickWeChat both return early while this is false.
     */
    private var isCheck = false

    override fun getBindView(): View {
        binding = ActivityLoginSelectBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.setOnClickListener { finish() }

        binding.llAgree.setOnClickListener {
            // Each tap flips the flag and the tick image follows it; the analytics event fires
            // only when switching on, not off.
            isCheck = !isCheck
            binding.ivTick.setImageResource(
                if(isCheck) AppResources.Drawable.tickChecked else AppResources.Drawable.tickUnchecked
            )
            if(isCheck){
                MyEvent.logEvent("user_click_agree_privacy")
            }
        }

        binding.tvPrivacy.setOnClickListener {
            Util.openPrivacy()
        }

        binding.tvUser.setOnClickListener {
            Util.openUserAgreement()
        }

        binding.rlWxLogin.setOnClickListener {
            MyEvent.logEvent("user_click_wechat_login")
            clickWeChat()
        }

        binding.rlPhoneLogin.setOnClickListener {
            MyEvent.logEvent("user_click_sms_login")
            clickPhone()
        }
    }

    override fun initView() {
        super.initView()
        MyEvent.logEvent("login_choice_page_show")
        registerLogin()
    }

    private fun clickPhone(){
        if(!isCheck){
            notCheckTip(false)
            return
        }
        // The screen finishes before startAuth, so it does not stay open waiting for the phone
        // login result.
        finish()
        AliLoginManager.startAuth()
    }

    private fun clickWeChat(){
        if(!isCheck){
            notCheckTip(true)
            return
        }
        val api = WXAPIFactory.createWXAPI(Common.getContext(),"YOUR_WECHAT_APP_ID")
        val req = SendAuth.Req()
        // The scope and state are fixed values sent with every WeChat authorization request.
        req.scope = "snsapi_userinfo"
        req.state = "app_wechat"
        api.sendReq(req)
    }

    private fun notCheckTip(isWeChat:Boolean){
        // onConfirm sets the flag and the tick before retrying, so the retried click passes the
        // isCheck guard and does not reopen this dialog.
        val dialog = LoginTipDialog(object : LoginTipDialog.Callback{
            override fun onConfirm() {
                isCheck = true
                binding.ivTick.setImageResource(AppResources.Drawable.tickChecked)
                if(isWeChat){
                    clickWeChat()
                }else{
                    clickPhone()
                }
            }
        })
        dialog.show(supportFragmentManager,"")
    }

    /**
     * Any broadcast delivered for the loginSucc action shows a success toast and closes the
     * screen, whichever login path produced it.
     */
    private val loginBroadcast = object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            ToastUtil.show("登录成功")
            finish()
        }
    }

    private fun registerLogin(){
        try {
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver; any
            // exception during registration is ignored.
            registerReceiver(loginBroadcast, IntentFilter("loginSucc"), Context.RECEIVER_NOT_EXPORTED)
        }catch (e:Throwable){}
    }

    private fun unregisterLogin(){
        try {
            // Called from onDestroy; any exception, for example when registration had failed, is
            // ignored.
            unregisterReceiver(loginBroadcast)
        }catch (e:Throwable){}
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterLogin()
    }
}
