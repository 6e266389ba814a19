/*
 * Formats millisecond timestamps into fixed date and time patterns, gives weekday names, and
 * fetches one location fix through the Baidu LocationClient. Location results go to a single
 * shared callback field. The callback is read when a result arrives, not when getLocation is
 * called. So the caller must set the callback before calling getLocation, and whichever callback
 * is installed at delivery time receives the result.
 */
package app.scanner.files

import app.util.PermissionUtil
import com.lormeria.scanner.App
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

object WatermarkCameraUtil {
    /**
     * The one receiver for location results. setLocationCallback replaces it, and a null value
     * makes getLocation deliver nothing.
     */
    private var callback: LocationCallback? = null

    /**
     * These formatters use the default locale and time zone, and every call shares the same
     * instances.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
    private val hourMinuteFormat = SimpleDateFormat("HH:mm")
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
    private val hourMinuteSecondFormat = SimpleDateFormat("HH:mm:ss")
    private val compactDateFormat = SimpleDateFormat("yyyyMMdd")
    private val dotDateFormat = SimpleDateFormat("yyyy.MM.dd")
    private val slashDateFormat = SimpleDateFormat("yyyy/MM/dd")

    fun getHourMinute(timeMillis: Long): String {
        return hourMinuteFormat.format(Date(timeMillis))
    }

    fun getHourMinuteSecond(timeMillis: Long): String {
        return hourMinuteSecondFormat.format(Date(timeMillis))
    }

    /**
     * Without location permission it answers immediately with the placeholder address, 0.0 for
     * both coordinates, and empty province and city, and starts no client.
     */
    fun getLocation() {
        if (!PermissionUtil.hasLocationPermission()) {
            callback?.call("我在这里", 0.0, 0.0, "", "")
            return
        }

        val locationClientOption = LocationClientOption().apply {
            setIsNeedAddress(true)
        }

        val locationClient = LocationClient(App.getContext(), locationClientOption)
        locationClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                // The request is one-shot: the listener removes itself and stops the client on the
                // first result, so each call delivers at most one fix.
                locationClient.unRegisterLocationListener(this)
                locationClient.stop()
                // A result without an address object is dropped and the callback is never called,
                // so the receiver keeps whatever values it already had.
                if (location?.address == null) return
                callback?.call(
                    location.address.address ?: "",
                    location.latitude,
                    location.longitude,
                    location.province ?: "",
                    location.city ?: "",
                )
            }
        })

        locationClient.stop()
        locationClient.start()
    }

    fun getToday(timeMillis: Long): String {
        return dateFormat.format(Date(timeMillis))
    }

    fun getToday2(timeMillis: Long): String {
        // The yyyyMMdd pattern gives eight digits with no separators.
        return compactDateFormat.format(Date(timeMillis))
    }

    fun getToday3(timeMillis: Long): String {
        return dotDateFormat.format(Date(timeMillis))
    }

    fun getToday4(timeMillis: Long): String {
        return slashDateFormat.format(Date(timeMillis))
    }

    fun getTodayMinuteSecond(timeMillis: Long): String {
        return dateTimeFormat.format(Date(timeMillis))
    }

    // The names the watermark templates call.
    fun getTodayCompact(timeMillis: Long) = getToday2(timeMillis)
    fun getTodayDotted(timeMillis: Long) = getToday3(timeMillis)
    fun getTodaySlashed(timeMillis: Long) = getToday4(timeMillis)
    fun getDateTime(timeMillis: Long) = getTodayMinuteSecond(timeMillis)

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so every possible value has an
     * entry here and the !! cannot fail; the day is taken in the default time zone.
     */
    fun getWeek(timeMillis: Long): String {
        val weekArray = HashMap<Int, String>(7).apply {
            put(1, "星期日")
            put(2, "星期一")
            put(3, "星期二")
            put(4, "星期三")
            put(5, "星期四")
            put(6, "星期五")
            put(7, "星期六")
        }

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeMillis
        return weekArray[calendar[Calendar.DAY_OF_WEEK]]!!
    }

    /**
     * Pass null to stop results from reaching any receiver. getLocation still runs, but its call
     * goes nowhere.
     */
    fun setLocationCallback(_callback: LocationCallback?) {
        callback = _callback
    }

    interface LocationCallback {
        fun call(address: String, lat: Double, lng: Double, province: String, city: String)
    }
}
