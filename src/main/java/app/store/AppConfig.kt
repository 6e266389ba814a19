package app.store

import android.content.Context
import app.common.Common
import org.json.JSONObject

/**
 * App settings, flags and the config modules fetched from the server, kept across starts. Several
 * readers name one value differently; each name below says which value it reads.
 */
object AppConfig {
    private val prefs get() = Common.context.getSharedPreferences("appConfig", Context.MODE_PRIVATE)

    private fun bool(key: String, def: Boolean = false) = prefs.getBoolean(key, def)
    private fun setBool(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun str(key: String) = prefs.getString(key, "")!!
    private fun setStr(key: String, value: String) = prefs.edit().putString(key, value).apply()
    private fun int(key: String, def: Int) = prefs.getInt(key, def)
    private fun setInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    private fun long(key: String, def: Long) = prefs.getLong(key, def)
    private fun setLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    @JvmField
    val instance: AppConfig = this

    @JvmField
    val Companion: AppConfig = this

    // ---- config modules (written by ConfigFetchTask / ApiConfigTask) ----

    /** app_pay: WeChat pay is the default pay method. */
    var wechatPay: Boolean
        get() = bool("wechatPay")
        set(value) = setBool("wechatPay", value)
    var appPayProfile: String
        get() = str("appPayProfile")
        set(value) = setStr("appPayProfile", value)
    var settingPageHidden: Boolean
        get() = bool("settingPageHidden")
        set(value) = setBool("settingPageHidden", value)
    var settingPageProfile: String
        get() = str("settingPageProfile")
        set(value) = setStr("settingPageProfile", value)
    var ratePopupProfile: String
        get() = str("ratePopupProfile")
        set(value) = setStr("ratePopupProfile", value)
    /** rate_popup data: show_rate, show_user, show_limit, show_interval, show_day. */
    var ratePopupData: String
        get() = str("ratePopupData")
        set(value) = setStr("ratePopupData", value)
    /** The user has answered the rate prompt (rated, or sent feedback instead). */
    @JvmStatic fun hasRated(): Boolean = bool("rated")
    @JvmStatic fun setRated(rated: Boolean) = setBool("rated", rated)
    var trialLimitProfile: String
        get() = str("trialLimitProfile")
        set(value) = setStr("trialLimitProfile", value)
    /** trial_limit data: {trial_limit, limit_times}. */
    var trialLimitData: String
        get() = str("trialLimitData")
        set(value) = setStr("trialLimitData", value)
    var retentionPopup: Boolean
        get() = bool("retentionPopup")
        set(value) = setBool("retentionPopup", value)
    var trialPopup: Boolean
        get() = bool("trialPopup")
        set(value) = setBool("trialPopup", value)
    var retentionPic: String
        get() = str("retentionPic")
        set(value) = setStr("retentionPic", value)
    var imageOcrApiKey: String
        get() = str("imageOcrApiKey")
        set(value) = setStr("imageOcrApiKey", value)
    var imageOcrSecretKey: String
        get() = str("imageOcrSecretKey")
        set(value) = setStr("imageOcrSecretKey", value)
    /** parent: the AI tools ask for the real-name (ID card) check first. */
    var parent: Boolean
        get() = bool("parent")
        set(value) = setBool("parent", value)
    var camAnswer: String
        get() = str("camAnswer")
        set(value) = setStr("camAnswer", value)

    /** The pay hand-over of UpgradeVip2Dialog: the same values the other screens leave in AppInfo. */
    var payStatus: String
        get() = AppInfo.appVersion
        set(value) { AppInfo.appVersion = value }
    var payCode: String
        get() = AppInfo.appChannel
        set(value) { AppInfo.appChannel = value }

    @JvmStatic fun saveUploadUrl(key: String, url: String) = setStr("url_$key", url)
    @JvmStatic fun getString(key: String): String = str("url_$key")
    @JvmStatic fun getPfPay(): String = appPayProfile
    @JvmStatic fun getPfRate(): String = ratePopupProfile
    @JvmStatic fun getTrial(): String = trialLimitProfile
    @JvmStatic fun getApiKey(): String = imageOcrApiKey
    @JvmStatic fun getSecretKey(): String = imageOcrSecretKey
    @JvmStatic fun getSystemPrompt(): String = camAnswer

    /** WeChat pay as the default method, under each caller's name. */
    @JvmStatic fun isWxPayDefault(): Boolean = wechatPay
    @JvmStatic fun isWxDefault(): Boolean = wechatPay
    @JvmStatic fun isWxPay(): Boolean = wechatPay
    @JvmStatic fun isPayTypeWx(): Boolean = wechatPay
    @JvmStatic fun isWxPayPreferred(): Boolean = wechatPay

    /** The retention offer (trial_popup's retention_popup and retention_pic). */
    @JvmStatic fun isDiscountShown(): Boolean = retentionPopup
    @JvmStatic fun shouldShowDiscount(): Boolean = retentionPopup
    @JvmStatic fun discountImage(): String = retentionPic

    // ---- start, privacy, guide ----

    @JvmStatic fun isFirstLaunch(): Boolean = bool("firstLaunch", true)
    @JvmStatic fun setFirstLaunch(first: Boolean) = setBool("firstLaunch", first)
    @JvmStatic fun setShowGuide(show: Boolean) = setFirstLaunch(show)
    @JvmStatic fun isPrivacyAgreed(): Boolean = bool("privacyAgreed")
    @JvmStatic fun setPrivacyAgreed() = setBool("privacyAgreed", true)
    @JvmStatic fun setShowSpaceWidth(width: Int) = setInt("showSpaceWidth", width)
    @JvmStatic fun setShowSpaceHeight(height: Int) = setInt("showSpaceHeight", height)
    @JvmStatic fun allowScreenCapture(): Boolean = true

    // ---- discount countdown: one start time under each caller's name (-1 until started) ----

    @JvmStatic fun getDiscountStartTime(): Long = long("discountStart", -1L)
    @JvmStatic fun resetDiscountStartTime() = setLong("discountStart", System.currentTimeMillis())
    @JvmStatic fun getExpireTime(): Long = getDiscountStartTime()
    @JvmStatic fun resetExpireTime() = resetDiscountStartTime()
    @JvmStatic fun getResetTime(): Long = getDiscountStartTime()
    @JvmStatic fun resetTimer() = resetDiscountStartTime()
    @JvmStatic fun priceTs(): Long = getDiscountStartTime()
    @JvmStatic fun resetPriceTs() = resetDiscountStartTime()
    @JvmStatic fun getUpgradeTime(): Long = getDiscountStartTime()
    @JvmStatic fun getFirstLaunchTs(): Long = getDiscountStartTime()
    @JvmStatic fun getLastFetchTs(): Long = getDiscountStartTime()
    @JvmStatic fun getTimestamp(): Long = getDiscountStartTime()
    @JvmStatic fun getStartTime(): Long = getDiscountStartTime()

    // ---- red packet on the main screen ----

    @JvmStatic fun isRedEnabled(): Boolean = trialPopup
    @JvmStatic fun isRedClosed(): Boolean = bool("redDialogShown")
    @JvmStatic fun setRedDialogShown(shown: Boolean) = setBool("redDialogShown", shown)
    @JvmStatic fun setCountdownStarted(started: Boolean) {
        setBool("countdownStarted", started)
        if (started && getDiscountStartTime() < 0) resetDiscountStartTime()
    }

    /** The discount window has not started, or has not yet passed. */
    @JvmStatic fun isRedTimeValid(): Boolean {
        val start = getDiscountStartTime()
        if (start < 0) return true
        val window = runCatching { JSONObject(BuyStore.getProduct()).getLong("category_discount_expire_in") }.getOrDefault(0L)
        return System.currentTimeMillis() - start <= window
    }

    @JvmStatic fun hasRedPacket(): Boolean = bool("countdownStarted") && isRedTimeValid()
    @JvmStatic fun topBase(): Int = int("showSpaceHeight", 0)

    // ---- free use: the config and the count of free uses spent ----

    @JvmStatic fun getFreeUseConfig(): String = trialLimitData
    @JvmStatic fun getLocalScanTime(): Int = int("localScanTime", 0)

    /** A free use that reached its result; each result screen calls it under its own name. */
    private fun countFreeUse() = setInt("localScanTime", getLocalScanTime() + 1)
    @JvmStatic fun recordScanFinished() = countFreeUse()
    @JvmStatic fun onResultShown() = countFreeUse()
    @JvmStatic fun onScanFinished() = countFreeUse()
    @JvmStatic fun resetRecognizeFlag() = countFreeUse()
    @JvmStatic fun markFirstScanDone() = countFreeUse()
    @JvmStatic fun clearPendingResult() = countFreeUse()

    /** A finished conversion waits to be shown until its dialog closes. */
    var hasConverted: Boolean
        get() = bool("hasConverted")
        set(value) = setBool("hasConverted", value)
    @JvmStatic fun setShowPopup(show: Boolean) { hasConverted = show }

    // ---- purchases, verification, ads ----

    @JvmStatic fun markTrialUsed() = setBool("trialUsed", true)
    @JvmStatic fun isTrialAvailable(): Boolean = !bool("trialUsed")
    @JvmStatic fun needAutoPrivacyTip(): Boolean = !bool("trialUsed")
    @JvmStatic fun setVipFirstShown(shown: Boolean) = setBool("vipFirstShown", shown)
    @JvmStatic fun setVerified() = setBool("verified", true)
    @JvmStatic fun canUseAiWrite(): Boolean = !parent || bool("verified")
    @JvmStatic fun isLoginAppConfig(): Boolean = canUseAiWrite()
    @JvmStatic fun removeAd() = setBool("adRemoved", true)
    @JvmStatic fun isAdRemoved(): Boolean = bool("adRemoved")

    // ---- camera and scan screens ----

    var isRotate: Boolean
        get() = bool("rotate")
        set(value) = setBool("rotate", value)
    var isGridLine: Boolean
        get() = bool("gridLine")
        set(value) = setBool("gridLine", value)
    var isSample: Boolean
        get() = bool("sample", true)
        set(value) = setBool("sample", value)
    @JvmStatic fun isGridLineOn(): Boolean = isGridLine
    @JvmStatic fun isScanCountSampleOn(): Boolean = isSample
    @JvmStatic fun isAutoCameraOn(): Boolean = bool("autoCamera")
    @JvmStatic fun setAutoCameraOn(on: Boolean) = setBool("autoCamera", on)
    @JvmStatic fun getPreviewMaxSize(): Int = 1600
    @JvmStatic fun getMaxPictureSize(): Int = 2400
    @JvmStatic fun getCaptureSize(): Int = 1600
    @JvmStatic fun getPictureAxis(): Int = 1600

    /** The camera preview's "width:height", which the crop view fits its frame to. */
    @JvmStatic fun setCameraScale(scale: String) = setStr("cameraScale", scale)
    @JvmStatic fun getCropConfig(): String = str("cameraScale")

    @JvmStatic fun isCropTipShown(): Boolean = bool("cropTipShown")
    @JvmStatic fun setCropTipShown(shown: Boolean) = setBool("cropTipShown", shown)
    @JvmStatic fun shouldShowCropTip(): Boolean = !isCropTipShown()
    @JvmStatic fun markCropTipShown() = setCropTipShown(true)
    @JvmStatic fun isTranslateGuideShown(): Boolean = bool("translateGuideShown")
    @JvmStatic fun dismissTranslateGuide() = setBool("translateGuideShown", true)
    @JvmStatic fun isTranslateTipClosed(): Boolean = bool("translateTipClosed")
    @JvmStatic fun setTranslateTipClosed() = setBool("translateTipClosed", true)
    @JvmStatic fun setAutoFilterTipShown(shown: Boolean) = setBool("autoFilterTipShown", shown)
    @JvmStatic fun isGridMode(): Boolean = bool("gridMode")
    @JvmStatic fun setGridMode(grid: Boolean) = setBool("gridMode", grid)
    @JvmStatic fun isPrintClicked(): Boolean = bool("printClicked")
    @JvmStatic fun setPrintClicked() = setBool("printClicked", true)
    @JvmStatic fun shouldShowCutTip(): Boolean = !bool("cutTipShown")
    @JvmStatic fun markCutTipShown() = setBool("cutTipShown", true)
    @JvmStatic fun isGuideEnabled(): Boolean = bool("scannerCountTip", true)
    @JvmStatic fun setShowScannerCountTip(show: Boolean) = setBool("scannerCountTip", show)

    // ---- watermark camera ----

    /** Seconds of the shutter countdown; -1 is off. */
    @JvmStatic fun getCountdownSecond(): Int = int("countdownSecond", -1)
    @JvmStatic fun setCountdownSecond(second: Int) = setInt("countdownSecond", second)
    @JvmStatic fun getWatermarkId(): Int = int("watermarkId", 0)
    @JvmStatic fun setWatermarkId(id: Int) = setInt("watermarkId", id)
    @JvmStatic fun isWatermarkLocationOn(): Boolean = bool("watermarkLocation", true)
    @JvmStatic fun setWatermarkLocationOn(on: Boolean) = setBool("watermarkLocation", on)

    // ---- measuring: the user's height in cm, written by InputHeightDialog ----

    @JvmStatic fun setInputHeight(height: Int) = setInt("inputHeight", height)
    @JvmStatic fun save() {}
    @JvmStatic fun getPhoneHeight(): Int = int("inputHeight", 170)
    @JvmStatic fun getUserHeight(): Int = getPhoneHeight()
    @JvmStatic fun shouldShowHeightDialog(): Boolean = !prefs.contains("inputHeight")
}
