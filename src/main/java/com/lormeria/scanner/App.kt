package com.lormeria.scanner

import android.app.Application
import android.content.Context
import app.common.Common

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
        fun i(): App = context

        @JvmStatic
        fun instance(): App = context

        @JvmStatic
        fun getInstance(): App = context

        /** Runs once the user has agreed to the privacy terms (or at start when agreed before). */
        @JvmStatic
        fun initAfterPrivacy() {
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        instance = this
        Common.Builder()
            .setContext(this)
            .setChannel(app.config2.AppConfig.CHANNEL)
            .setAppName(getString(R.string.app_name))
            .setShowLog(app.config2.AppConfig.DEBUG)
            .setShowMain(object : Common.ShowMain {
                override fun show() {}
            })
            .build()
    }
}
