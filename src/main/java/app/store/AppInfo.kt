package app.store

/**
 * The WeChat pay hand-over: a screen that starts a payment leaves its status ("noErr") and order id
 * here for the pay result to read.
 */
object AppInfo {
    @JvmField
    var appVersion = ""

    @JvmField
    var appChannel = ""

    @JvmStatic
    fun preferWechatPay(): Boolean = AppConfig.isWxPayDefault()
}
