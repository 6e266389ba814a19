/*
 * Shows the user's profile tab: the login name, the membership state, a settings menu and a banner
 * ad. It also lets a member inside the upgrade window buy an upgrade through Alipay or WeChat Pay.
 * onResume calls resumeData, which refreshes the name and membership rows; resetVipInfo may start
 * the handler countdown through sendTime, and onPause stops it. A click on the membership card
 * runs through buyUpgrade, startPay and startPayNext to one of the two payment flows, which share
 * currProductCode, currProductName and preLastBuyCode. Alipay reports its result inside its own
 * coroutine, while WeChat reports through a broadcast to wxPayReceiver, which is registered only
 * between onResume and onPause.
 */
package com.lormeria.scanner.ui.fragment.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import app.common.anim
import app.net.Api
import app.scanner.files.BuyUtil
import app.store.AppInfo
import app.store.BuyStore
import app.store.UserStore
import app.util.CountdownFormatter
import app.util.FreeUseStatus
import app.util.LoginUtil
import app.util.MyEvent
import app.util.ToastUtil
import app.util.Util
import ads.core.AdManager
import ads.core.AdSession
import ads.core.EventListener
import ads.core.ViewRequest
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.FragmentMeBinding
import com.lormeria.scanner.ui.activity.AboutActivity
import com.lormeria.scanner.ui.activity.AccountActivity
import com.lormeria.scanner.ui.activity.AlgorithmActivity
import com.lormeria.scanner.ui.activity.FeedbackProfileActivity
import com.lormeria.scanner.ui.activity.RemoveAdActivity
import com.lormeria.scanner.ui.activity.ScannerModelApplyActivity
import com.alipay.sdk.app.PayTask
import com.common.base.BaseFragment
import com.common.bean.PayResult
import com.common.ui.activity.ContactActivity
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class MeFragment : BaseFragment() {
    /**
     * buyUpgrade sets this and the next field from Api.currentProduct. While currProductCode is
     * null, both payment flows return without doing anything.
     */
    private var currProductName: String? = null
    private var currProductCode: String? = null
    private lateinit var binding: FragmentMeBinding
    /**
     * sendTime sets both countdown inputs before the first tick; the handler passes them unchanged
     * to each CountdownFormatter call.
     */
    private var maxTime = -1L
    private var startTs = 0L

    // Upgrade offer countdown; refreshes the VIP info once it reaches zero
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Each tick redraws the three fields and schedules the next tick 17 ms later, so the
        // display refreshes many times a second. The loop only ends when all three fields read
        // "00", or when removeMessages(1) runs in onPause or sendTime.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val h = CountdownFormatter.formatHours(maxTime, startTs)
            val m = CountdownFormatter.formatMinutes(maxTime, startTs)
            val s = CountdownFormatter.formatSeconds(maxTime, startTs)
            binding.tvHour.text = h
            binding.tvMinute.text = m
            binding.tvSecond.text = s
            if (h == "00" && m == "00" && s == "00") {
                // The loop ends here without rescheduling; resetVipInfo rebuilds the card from the
                // stored purchase time and may start a new countdown if it shows the upgrade card
                // again.
                resetVipInfo()
            } else {
                sendEmptyMessageDelayed(1, 17)
            }
        }
    }
    private val loginReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver unregisters itself on the first broadcast it gets, so each login click
            // that registers it gets one refresh.
            App.context.unregisterReceiver(this)
            resetNameInfo()
        }
    }

    private fun initSize() {

    }

    private fun showAd() {
        // The ad is drawn inside llAd. Playing and onPause2 both clear and hide the container,
        // while an error only hides it.
        AdManager.getInstance(App.context).requestAd(
            App.context, ViewRequest.Builder(App.context, "my_page").setContainer(binding.llAd).build(), object : EventListener<AdSession?>() {
                override fun onPlay(adSession: AdSession?) {
                    super.onPlay(adSession)
                    adClose()
                }

                override fun onPause2(adSession: AdSession?) {
                    super.onPause2(adSession)
                    adClose()
                }

                override fun onError(adSession: AdSession?) {
                    binding.llAd.visibility = View.GONE
                }
            })
    }

    private fun adClose() {
        binding.llAd.removeAllViews()
        binding.llAd.visibility = View.GONE
    }


    fun resumeData(){
        // This method is public and may run before getBindView has inflated the layout; touching
        // the lateinit binding then would throw, so it returns early.
        if(!this::binding.isInitialized){
            return
        }
        resetNameInfo()
        resetVipInfo()
    }

    private fun buyUpgrade() {
        // Saved before paying so that payOk and payFail log their events against the plan held
        // before the upgrade, whatever UserStore holds afterwards.
        preLastBuyCode = UserStore.getLastBuyCode()
        // Only the exact codes listed in isMonth, isYear and isUpgradeYear log an event; any other
        // code logs nothing.
        if (isMonth(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_month_click")
        } else if (isYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_year_click")
        } else if (isUpgradeYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_upgradeyear_click")
        }
        val product = Api.currentProduct
        if (product == null) {
            // Shows a toast saying the product could not be fetched; no payment starts.
            ToastUtil.show("获取商品失败")
            return
        }
        currProductName = product.name
        currProductCode = product.code
        startPay()

    }

    private var preLastBuyCode : String = ""

    private fun getParams(): Map<String, Any> {
        val params: MutableMap<String, Any> =
            HashMap()
        params["premium"] = "我的页面升级"
        return params
    }

    override fun getBindView(): View {
        binding = FragmentMeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initView() {
        super.initView()
        initSize()

        MyEvent.logEvent("app_setting_page_show")
        showAd()

        // The remove-ads row and the feedback row are hidden once, at view setup, based on
        // FreeUseStatus.
        if (FreeUseStatus.isNoAd()) {
            binding.rlNoAd.visibility = View.GONE
        }
        if (FreeUseStatus.isFeedbackHidden()){
            binding.rlFeedBack.visibility =View.GONE
        }

    }

    override fun initListener() {
        super.initListener()
        binding.rlLogin.setOnClickListener { v: View ->
            anim(v) {
                // A user who is already logged in gets no action; otherwise the receiver is
                // registered before login starts, so the "loginSucc" broadcast refreshes the name
                // row.
                if (UserStore.isLogin()) {
                    return@anim
                }
                val filter = IntentFilter()
                filter.addAction("loginSucc")
                registerAppReceiver(loginReceiver, filter)
                LoginUtil.login()
            }
        }
        binding.rlAlgorithm.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, AlgorithmActivity::class.java))
            }
        }
        binding.llVip.setOnClickListener { v: View? ->
            // A VIP end this far in the future marks a lifetime membership
            if (UserStore.getVipTime() - System.currentTimeMillis() > 1576800000000L) {
                return@setOnClickListener
            }
            MyEvent.logEvent("app_user_click_vip_card")
            if (UserStore.isVip()) {
                // Upgrading is only offered within BuyStore.getUpgradeTs() milliseconds of the
                // last purchase. For example, with a window of 86,400,000 and a purchase made
                // 90,000,000 ms ago, the difference is larger, so the click is ignored.
                if (System.currentTimeMillis() - UserStore.getLastBuyTime() > BuyStore.getUpgradeTs()) {
                    return@setOnClickListener
                }
                buyUpgrade()
            } else {
                MyEvent.logEvent("qyjs_click")
                BuyUtil.buy("设置")
            }
        }
        binding.rlAccount.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, AccountActivity::class.java))
            }
        }
        binding.rlPrivacy.setOnClickListener { v: View ->
            anim(v) {
                Util.openPrivacy()

            }
        }

        binding.rlUser.setOnClickListener { v: View ->
            anim(v) {
                Util.openUserAgreement()

            }
        }

        binding.rlFeedBack.setOnClickListener { v: View ->
            anim(v) {
                MyEvent.logEvent("app_user_click_lianxi")
                startActivity(Intent(App.context, FeedbackProfileActivity::class.java))
            }
        }
        binding.rlEmail.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, ContactActivity::class.java))
            }
        }
        binding.rlNoAd.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, RemoveAdActivity::class.java))
            }
        }
        binding.rlModelApply.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, ScannerModelApplyActivity::class.java))
            }
        }
        binding.rlAbout.setOnClickListener { v: View ->
            anim(v) {
                startActivity(Intent(App.context, AboutActivity::class.java))
            }
        }
    }

    private fun resetNameInfo() {
        if (UserStore.isLogin()) {
            binding.tv1.text = UserStore.getDisplayName()
            binding.tv2.text = "ID:" + UserStore.getUserId()
        } else {
            binding.tv1.text = "登录/注册"
            binding.tv2.text = "登录后,文档保存更安全"
        }
    }

    private fun resetVipInfo() {
        // All four cards are hidden first, so at most one is visible after each refresh; none is,
        // when the upgrade branch finds no current product.
        binding.rlNotVip.visibility = View.GONE
        binding.rlNormalVip.visibility = View.GONE
        binding.rlLifeTimeVip.visibility = View.GONE
        binding.llUpgradeVip.visibility = View.GONE
        if (UserStore.isVip()) {
            if (UserStore.getVipTime() - System.currentTimeMillis() > 1576800000000L) {
                binding.rlLifeTimeVip.visibility = View.VISIBLE
            } else {
                val buyCode = UserStore.getLastBuyCode()
                val product = Api.productByCode(buyCode)
                // A member whose upgrade window has passed sees the plain card with the plan name
                // and end date; a member inside the window sees the upgrade card with a price and
                // a running countdown.
                if (System.currentTimeMillis() - UserStore.getLastBuyTime() > BuyStore.getUpgradeTs()) {
                    binding.rlNormalVip.visibility = View.VISIBLE
                    binding.tvCurrNormalVipName.text = "当前已是" + product.desc3
                    binding.tvNormalVipDate.text = "有效期至: " + CountdownFormatter.formatDate(UserStore.getVipTime())
                } else {
                    binding.llUpgradeVip.visibility = View.VISIBLE
                    binding.tvCurrVipName.text = product.desc3.toString()
                    binding.tvVipDate.text = "有效期至: " + CountdownFormatter.formatDate(UserStore.getVipTime())
                    val product2 = Api.currentProduct
                    if (product2 != null) {
                        binding.tvUpgradePrice.text = product2.title
                        // Starts or restarts the countdown only when there is a product to offer.
                        sendTime()
                    } else {
                        binding.llUpgradeVip.visibility = View.GONE
                    }
                }
            }
        } else {
            binding.rlNotVip.visibility = View.VISIBLE
        }
    }

    private fun sendTime() {
        maxTime = BuyStore.getUpgradeTs()
        startTs = UserStore.getLastBuyTime()
        // The stored last purchase time falls back to the locally saved one when it is zero or
        // negative.
        if (startTs <= 0) {
            startTs = UserStore.getLastBuyTimeLocal()
        }
        // Without a positive window and start time the countdown is not started, and the card
        // keeps whatever text it showed before.
        if (maxTime <= 0 || startTs <= 0) {
            return
        }
        // Clearing pending ticks first keeps a single tick loop alive; otherwise every refresh
        // would add another loop.
        handler.removeMessages(1)
        handler.sendEmptyMessage(1)
    }


    override fun onPause() {
        super.onPause()
        // Stops the countdown while the fragment is not visible; onResume restarts it through
        // resumeData.
        handler.removeMessages(1)
        try {
            // unregisterReceiver throws when the receiver is not registered, so the exception is
            // caught and ignored.
            App.context.unregisterReceiver(wxPayReceiver)
        } catch (e: Throwable) {

        }
    }

    override fun onResume() {
        super.onResume()
        resumeData()
        initWxReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // loginReceiver may already have unregistered itself, or may never have been
            // registered, so failure here is ignored.
            App.context.unregisterReceiver(loginReceiver)
        } catch (e: Throwable) {

        }
    }

    private fun isMonth(productCode: String): Boolean {
        // Matching uses exact string comparison, so codes in any other form match none of the
        // three checks.
        return productCode == "vip_monthly_prime_price" || productCode == "vip_monthly_discount_price"
    }

    private fun isYear(productCode: String): Boolean {
        return productCode == "vip_2year_prime_price" || productCode == "vip_yearly_discount_price"
    }

    private fun isUpgradeYear(productCode: String): Boolean {
        return productCode == "upgrade_yearly_discount_price"
    }

    private fun startPay() {
        // In this mode a guest is sent to login and no order is created.
        if (FreeUseStatus.isNoAd() && !UserStore.isLogin()) {
            LoginUtil.login()
            return
        }
        startPayNext()
    }

    private fun startPayNext() {
        // Any stored method other than exactly "wechat", including an empty one, goes through
        // Alipay.
        if (UserStore.getLastBuyMethod() == "wechat") {
            startWxPay()
        } else {
            startAliPay()
        }
    }

    private fun startAliPay() {
        val productCode = currProductCode ?: return
        launch {
            var payRet = false
            val result = Api.createOrder("alipay", productCode)
            // If creating the order fails for any reason other than "vip", payRet stays false and
            // the flow ends in payFail.
            if (!result.isSuccess) {
                if (result.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    return@launch
                }
            } else {
                // PayTask.payV2 blocks until the Alipay screen returns, so it runs on the IO
                // dispatcher rather than the main thread.
                val resultStatus = withContext(Dispatchers.IO) {
                    val alipay = PayTask(lifecycleActivity)
                    val payV2 = alipay.payV2(result.payInfo, true)
                    PayResult(payV2).resultStatus
                }

                // 判断resultStatus 为9000则代表支付成功
                println("qglog resultStatus=$resultStatus")

                if (resultStatus == "9000") {
                    // A successful Alipay status still counts as paid only once the server
                    // confirms the order.
                    payRet = Api.verifyOrder(result.code) == true
                }
            }
            if (payRet) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    /**
     * Receives the WeChat result broadcasts that initWxReceiver subscribes to. An action that is
     * null or empty is ignored; "wxPaySucc" leads to payOk, and any other action leads to payFail.
     */
    private var wxPayReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (action == null || action.isEmpty()) {
                return
            }
            if (TextUtils.equals(action, "wxPaySucc")) {
                payOk()
            } else {
                payFail()
            }
        }
    }

    private fun initWxReceiver() {
        val filter = IntentFilter()
        filter.addAction("wxPaySucc")
        filter.addAction("wxPayErr")
        registerAppReceiver(wxPayReceiver, filter)
    }

    private fun registerAppReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // On API 33 and above the receiver is registered with RECEIVER_NOT_EXPORTED, so broadcasts
        // from other apps do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            App.context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            App.context.registerReceiver(receiver, filter)
        }
    }

    private fun startWxPay() {
        val productCode = currProductCode ?: return
        launch {
            // payRet starts as true because success is not known here: WeChat reports it later
            // through wxPayReceiver. Only order, JSON or SDK failures call payFail in this
            // coroutine.
            var payRet = true
            val result = Api.createOrder("wechat", productCode)
            if (!result.isSuccess) {
                if (result.code == "vip") {
                    ToastUtil.show("您已经是VIP会员，无需重复购买")
                    return@launch
                }
                payRet = false
            } else {
                AppInfo.appVersion = "noErr"
                AppInfo.appChannel = result.code
                val request = PayReq()
                try {
                    // Each field of the request comes from the payInfo JSON; a missing key makes
                    // getString throw, which ends in payFail.
                    val `object` = JSONObject(result.payInfo)
                    request.appId = `object`.getString("appid")
                    request.partnerId = `object`.getString("partnerid")
                    request.prepayId = `object`.getString("prepayid")
                    request.nonceStr = `object`.getString("noncestr")
                    request.timeStamp = `object`.getString("timestamp")
                    request.packageValue = `object`.getString("package")
                    request.sign = `object`.getString("sign")
                    val api: IWXAPI =
                        WXAPIFactory.createWXAPI(lifecycleActivity, "YOUR_WECHAT_APP_ID")
                    api.sendReq(request)
                } catch (e: Throwable) {
                    payRet = false
                }
            }
            if (!payRet) {
                payFail()
            }
        }
    }

    private fun payOk() {
        // Logs a success event keyed by the plan saved in buyUpgrade.
        if (isMonth(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_month_pay_success")
        } else if (isYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_year_pay_success")
        } else if (isUpgradeYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_upgradeyear_pay_success")
        }
        val productName = currProductName
        // The product name is stored only when buyUpgrade has set one.
        if (null != productName) {
            UserStore.setBuyProductName(productName)
        }
        ToastUtil.show(getString(R.string.pay_succ))
    }

    private fun payFail() {
        // Uses the same plan mapping as payOk, with failure events instead.
        if (isMonth(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_month_pay_fail")
        } else if (isYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_year_pay_fail")
        } else if (isUpgradeYear(preLastBuyCode)) {
            MyEvent.logEvent("qyjs_upgrade_upgradeyear_pay_fail")
        }
        ToastUtil.show(getString(R.string.pay_fail))
    }
}
