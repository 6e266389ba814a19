/*
 * Holds app-wide settings in a companion object and fills them through a chained Builder. Each
 * setter stores one value and returns the builder. build() copies all the values into the
 * companion, then prepares the temp folder through FileStore and sets up the LitePal database.
 * build() must run before context, channel or showMain are read, since those lateinit fields throw
 * until they are set.
 */
package app.common

import android.content.Context
import app.util.FileStore
import app.util.LoginUtil
import org.litepal.LitePal
import org.litepal.parser.LitePalAttr

class Common {
    companion object {
        /**
         * The getter gets a different JVM name so that it does not clash with the getContext()
         * function declared below.
         */
        @get:JvmName("contextValue")
        lateinit var context: Context
        lateinit var channel: String
        var launcherId = 0
        var appName = ""
        var showLog = false
        lateinit var showMain: ShowMain

        fun getContext(): Context = context

        fun isLogEnabled(): Boolean = showLog

        /** Shows the login screen. */
        fun loginDialog(): ShowMain = object : ShowMain {
            override fun show() = LoginUtil.login()
        }
    }

    //显示主界面
    interface ShowMain {
        fun show()
    }

    class Builder {

        private lateinit var context: Context
        private lateinit var channel: String
        private var launcherId = 0
        private lateinit var appName: String
        private lateinit var showMain: ShowMain
        private var showLog = false

        /**
         * Sets the database name, the three mapped class names and version 1 after initialize,
         * then calls getDatabase() last so the database opens with those settings.
         */
        private fun initDb(context: Context) {
            LitePal.initialize(context)
            val litePalAttr = LitePalAttr.getInstance()
            litePalAttr.dbName = "data"
            litePalAttr.addClassName("com.common.db.ChatDb")
            litePalAttr.addClassName("com.common.db.History")
            litePalAttr.addClassName("com.common.db.HwBuyDb")
            litePalAttr.version = 1
            LitePal.getDatabase()
        }

        //各个对象基础数据
        fun setContext(context: Context): Builder {
            this.context = context
            return this
        }

        fun setChannel(channel: String): Builder {
            this.channel = channel
            return this
        }

        fun setLauncherId(launcherId: Int): Builder {
            this.launcherId = launcherId
            return this
        }

        fun setAppName(appName: String): Builder {
            this.appName = appName
            return this
        }

        //显示log
        fun setShowLog(showLog: Boolean): Builder {
            this.showLog = showLog
            return this
        }

        //显示主界面
        fun setShowMain(showMain: ShowMain): Builder {
            this.showMain = showMain
            return this
        }

        //保存配置到全局并初始化
        fun build() {
            // Throws if setContext, setChannel, setAppName or setShowMain was never called,
            // because each unset lateinit field is read here; launcherId and showLog fall back to
            // 0 and false.
            Common.context = context
            Common.channel = channel
            Common.launcherId = launcherId
            Common.appName = appName
            Common.showMain = showMain
            Common.showLog = showLog

            //临时文件夹
            FileStore.getTempFolder(true)

            //初始化数据库
            initDb(context)

        }


    }
}
