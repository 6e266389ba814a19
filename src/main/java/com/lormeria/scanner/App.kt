package com.lormeria.scanner

import android.app.Application
import android.content.Context
import com.lormeria.scanner.ui.activity.MainActivity
import ads.core.AdManager
import app.analytics.Analytics
import app.analytics.EventUploader
import app.analytics.util.InstallReferrer
import app.common.Common
import app.net.Api
import app.util2.DeviceInfo
import app.net.ApiConfigTask
import app.net.OkHttpUtil
import app.net.ProductListTask
import app.store.AppConfig
import app.sync.model.AppConfig as SyncConfig
import com.an.analytics.util.MdidHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class App : Application() {

    companion object {
        /** The application, under every name its callers use. */
        @get:JvmName("contextProperty")
        lateinit var context: App

        val appContext: Context get() = context

        @get:JvmName("instanceProperty")
        lateinit var instance: App

        @JvmStatic
        fun getContext(): App = context

        @JvmStatic
        fun context(): App = context

        @JvmStatic
        fun instance(): App = context

        @JvmStatic
        fun getInstance(): App = context

        /** The config modules fetched at start. */
        private val configModules = listOf("product", "app_pay", "setting_page", "rate_popup", "trial_limit", "count",
                "trial_popup", "account", "limit", "parent", "ai_func", "cam_answer")

        /**
         * Runs once the user has agreed to the privacy terms (at start when agreed before): the SDKs
         * start, the uploads of the events kept so far begin, the device logs in, then the config,
         * products and purchase record are fetched.
         */
        @JvmStatic
        fun initAfterPrivacy() {
            MdidHelper.initSdk(context, null)
            EventUploader.init(context, SyncConfig(context.packageName, null, OkHttpUtil.serverUrl("https://api.example")), null)
            InstallReferrer.fetchReferrer(context)
            AdManager.getInstance(context).initialize(AdManager.Config.ConfigBuilder()
                    .setAppId(context.packageName)
                    .setDeviceId(DeviceInfo.getAndroidId(context))
                    .build())
            GlobalScope.launch {
                Api.deviceLogin()
                for (module in configModules) Api.fetchConfig(module)
                ProductListTask.fetch()
                ApiConfigTask.fetch()
                Api.syncVipInfo()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        // Events are kept on the device from the start; they go out once the user agrees.
        Analytics.setContext(this)
        Common.Builder()
            .setContext(this)
            .setChannel(app.config2.AppConfig.CHANNEL)
            .setAppName(getString(R.string.app_name))
            .setShowLog(app.config2.AppConfig.DEBUG)
            .setShowMain(object : Common.ShowMain {
                override fun show() = MainActivity.show()
            })
            .build()
        if (AppConfig.isPrivacyAgreed()) initAfterPrivacy()
    }
}
