/*
 * A singleton holds one watermark template's state: time, address, coordinates and remark, each
 * with an on/off switch. It drives two views built from that state: a preview made by getView and
 * an edit panel made by getModifyView. Panel actions (switch taps, the time dialogs, the location
 * and remark pages) write into the shared fields, then call changeStatus to redraw the preview.
 * Both bindings are lateinit, so most methods return early until the matching getter has run. The
 * host activity is reached through WatermarkHost.
 */
package app.ui.watermark

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.anim
import app.scanner.files.WatermarkCameraUtil
import app.util.ToastUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ViewW1Binding
import com.lormeria.scanner.databinding.ViewW1ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity
import com.lormeria.scanner.ui.dialog.ChangeTimeDialog
import com.common.base.BaseDialog

object WatermarkView {
    // 选择位置、输入备注页面的请求码
    const val LOCATION_REQUEST_CODE = 100000
    /**
     * Besides tagging the remark page result, openModifyPage also sends this value as the "type"
     * extra.
     */
    const val REMARK_REQUEST_CODE = 100001

    private val host = WatermarkHost()
    /**
     * Reads and writes are delegated to host.activity; both view getters pass their page to
     * host.attach.
     */
    private var activity: AppCompatActivity? by host::activity
    /**
     * Only getView assigns this; changeStatus and changeShowAddress check isInitialized before
     * touching it.
     */
    private lateinit var showView: ViewW1Binding
    /**
     * Only getModifyView assigns this; the toggle objects and onTimeChanged use it unchecked, so
     * they must run only after the panel exists.
     */
    private lateinit var modifyView: ViewW1ModifyBinding
    /**
     * Zero means no time chosen yet; getView then fills in the current time, and later calls keep
     * an edited value.
     */
    var timestamp = 0L

    // 水印各项的显示开关及内容
    var showTime = true
    var showAddress = true
    var showLatLng = false
    var showRemark = false
    /**
     * The location callback in getView fills sampleText with the address, amount with latitude,
     * total with longitude, sourceText with province and remark with city.
     */
    var location = TranslateState()
    var remarkValue = "点击编辑本条内容"

    /**
     * Loads a new Typeface from the asset on every call.
     */
    private fun getTimeTypeface(): Typeface {
        return Typeface.createFromAsset(App.context.assets, "font/ArialHB.ttc");
    }

    fun openModifyPage(){
        val intent = Intent(App.context, WatermarkModifyActivity::class.java)
        intent.putExtra("type", REMARK_REQUEST_CODE)
        intent.putExtra("title", "经典时间地点")
        activity?.startActivity(intent)
    }

    /**
     * Updates only the panel and the shared address; the preview changes on the next changeStatus
     * or complete.
     */
    fun changeModifyAddress(address: String) {
        if (!::modifyView.isInitialized) return
        val binding = modifyView
        binding.tvAddress.text = address
        location.sampleText = address
    }

    fun changeModifyRemark(remark: String) {
        if (!::modifyView.isInitialized) return
        val binding = modifyView
        binding.tvRemark.text = remark
        remarkValue = remark
    }

    /**
     * Returns before writing location if no preview exists, unlike changeModifyAddress, which
     * updates the field only when the panel exists.
     */
    fun changeShowAddress(address: String) {
        if (!::showView.isInitialized) return
        location.sampleText = address
        val binding = showView
        binding.tvAddress.text = address
    }

    /**
     * Redraws the whole preview from the shared fields, so any field change shows up on the next
     * call. For example, with showTime false the three time views are hidden, but their text is
     * still refreshed from timestamp.
     */
    fun changeStatus() {
        if (!::showView.isInitialized) return
        val binding = showView
        binding.tvMinuteSecond.visibility = if (showTime) View.VISIBLE else View.GONE
        binding.tvToday.visibility = if (showTime) View.VISIBLE else View.GONE
        binding.tvWeek.visibility = if (showTime) View.VISIBLE else View.GONE

        binding.ivAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        binding.tvAddress.visibility = if (showAddress) View.VISIBLE else View.GONE

        binding.tvLatLng.visibility = if (showLatLng) View.VISIBLE else View.GONE

        binding.tvRemark.visibility = if (showRemark) View.VISIBLE else View.GONE

        binding.tvMinuteSecond.text = WatermarkCameraUtil.getHourMinute(timestamp)
        binding.tvToday.text = WatermarkCameraUtil.getToday(timestamp)
        binding.tvWeek.text = WatermarkCameraUtil.getWeek(timestamp)
        binding.tvAddress.text = location.sampleText
        binding.tvLatLng.text = "经度" + location.total + ",纬度" + location.amount
        binding.tvRemark.text = remarkValue
    }

    /**
     * The panel's trimmed texts overwrite the fields, so whatever the panel shows wins over values
     * set earlier elsewhere.
     */
    fun complete(){
        if (!::modifyView.isInitialized) return
        location.sampleText = modifyView.tvAddress.text.toString().trim()
        remarkValue = modifyView.tvRemark.text.toString().trim()
        changeStatus()
    }

    /**
     * Each call inflates a new binding and replaces the previous one, so later panel updates reach
     * only the newest panel. Every click goes through anim with one of the action objects below.
     */
    fun getModifyView(page: AppCompatActivity): View {
        modifyView = ViewW1ModifyBinding.inflate(LayoutInflater.from(App.context))
        host.attach(page, modifyView.root)
        val binding = modifyView
        binding.ivSwitchTime.setImageResource(if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        binding.ivSwitchAddress.setImageResource(if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        binding.ivSwitchLatLng.setImageResource(if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        binding.ivSwitchRemark.setImageResource(if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)

        binding.tvTime.text = WatermarkCameraUtil.getDateTime(timestamp)
        binding.tvAddress.text = location.sampleText
        binding.tvLatLng.text = "经度" + location.total + ",纬度" + location.amount
        binding.tvRemark.text = remarkValue

        binding.ivSwitchTime.setOnClickListener { anim(it, TimeSwitchToggle) }
        binding.ivSwitchAddress.setOnClickListener { anim(it, AddressSwitchToggle) }
        binding.ivSwitchLatLng.setOnClickListener { anim(it, LatLngSwitchToggle) }
        binding.ivSwitchRemark.setOnClickListener { anim(it, RemarkSwitchToggle) }

        binding.rlTime.setOnClickListener { anim(it, TimeEditAction) }
        binding.rlAddress.setOnClickListener { anim(it, LocationPickAction) }
        binding.rlRemark.setOnClickListener { anim(it, RemarkInputAction) }

        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    fun getView(page: AppCompatActivity): View {
        WatermarkCameraUtil.setLocationCallback(null)
        // Runs only on the first call or after timestamp is set back to zero; initValue does not
        // clear it.
        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis()
        }
        showView = ViewW1Binding.inflate(LayoutInflater.from(App.context))
        host.attach(page, showView.root)
        val binding = showView

        binding.tvMinuteSecond.text = WatermarkCameraUtil.getHourMinute(timestamp)
        binding.tvMinuteSecond.typeface = getTimeTypeface()
        binding.tvToday.text = WatermarkCameraUtil.getToday(timestamp)
        binding.tvWeek.text = WatermarkCameraUtil.getWeek(timestamp)
        // 获取地址信息需要异步操作，结果在回调中刷新
        if (location.sampleText == "我在这里") {
            WatermarkCameraUtil.setLocationCallback(object : WatermarkCameraUtil.LocationCallback {
                override fun call(address: String, lat: Double, lng: Double, province: String, city: String) {
                    location.sampleText = address
                    location.amount = lat
                    location.total = lng
                    location.sourceText = province
                    location.remark = city

                    // A latitude of exactly 0.0 turns the coordinates line off, but that line is
                    // not turned on again when a fix arrives.
                    if (lat == 0.0) {
                        showLatLng = false
                    }

                    // This redraws the preview inside the callback, after the synchronous draw
                    // below has already shown the placeholder values.
                    changeStatus()
                }
            })
            WatermarkCameraUtil.getLocation()
        }
        changeStatus()
        return binding.root
    }

    /**
     * The four toggles use this to refuse a change that would leave no item visible.
     */
    fun isAllClose(): Boolean {
        return !showTime && !showAddress && !showLatLng && !showRemark
    }

    /**
     * Resets the switches, the remark and location, but keeps timestamp and the current views
     * untouched.
     */
    fun initValue() {
        // 恢复各项显示开关与备注的默认值，并重置位置信息
        showTime = true
        showAddress = true
        showLatLng = false
        showRemark = false
        remarkValue = "点击编辑本条内容"
        location.reset()
    }

    internal object TimeEditAction : Function0<Unit> {
        override fun invoke() {
            // 时间编辑流程：
            // 1) 打开第一个时间弹窗，其回调为 showChangeTimeDialog；
            // 2) 第二个弹窗确认后在 onTimeChanged 中读取新时间戳并刷新。
            val d: BaseDialog = ChangeTimeDialog(activity, timestamp, true, TimeEditAction::showChangeTimeDialog)
            d.show(activity!!.supportFragmentManager, "")
        }

        private fun showChangeTimeDialog() {
            // 第一个弹窗回调后再打开第二个时间弹窗，确认后回调 onTimeChanged
            val dialog: BaseDialog = ChangeTimeDialog(activity, timestamp, false, TimeEditAction::onTimeChanged)
            dialog.show(activity!!.supportFragmentManager, "")
        }

        private fun onTimeChanged() {
            // 从弹窗取出新的时间戳，更新修改页时间并调用 changeStatus() 刷新预览
            val ts = ChangeTimeDialog.getTs()
            // A non-positive value from the dialog is ignored, so the old time and text stay.
            if (ts > 0L) {
                timestamp = ts
                // The panel shows the full date and time, while changeStatus writes the hour and
                // minute, date and weekday onto the preview.
                modifyView.tvTime.text = WatermarkCameraUtil.getDateTime(timestamp)
                changeStatus()
            }
        }
    }

    internal object LocationPickAction : Function0<Unit> {
        override fun invoke() {
            val intent = Intent(App.context, WatermarkLocationActivity::class.java)
            // The result arrives in the activity's onActivityResult with LOCATION_REQUEST_CODE;
            // changeModifyAddress is the matching setter.
            activity?.startActivityForResult(intent, LOCATION_REQUEST_CODE)
        }
    }

    internal object RemarkInputAction : Function0<Unit> {
        override fun invoke() {
            val intent = Intent(App.context, WatermarkInputActivity::class.java)
            intent.putExtra("title", "请输入备注")
            // Passes the current remark so the input page starts from it; the result comes back
            // under REMARK_REQUEST_CODE.
            intent.putExtra("inputDefaultValue", remarkValue)
            activity?.startActivityForResult(intent, REMARK_REQUEST_CODE)
        }
    }

    internal object TimeSwitchToggle : Function0<Unit> {
        override fun invoke() {
            // The toggles flip first and then check. Example: only showTime is on, a tap sets it
            // false, isAllClose returns true, the toast shows and the flag is flipped back,
            // leaving both the icon and the preview as they were.
            showTime = !showTime
            if (isAllClose()) {
                ToastUtil.show("请至少保留一项内容")
                showTime = !showTime
                return
            }
            modifyView.ivSwitchTime.setImageResource(if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            changeStatus()
        }
    }

    internal object AddressSwitchToggle : Function0<Unit> {
        override fun invoke() {
            // Same flip, check and revert pattern as TimeSwitchToggle, applied to the address
            // line.
            showAddress = !showAddress
            if (isAllClose()) {
                ToastUtil.show("请至少保留一项内容")
                showAddress = !showAddress
                return
            }
            modifyView.ivSwitchAddress.setImageResource(if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            changeStatus()
        }
    }

    internal object LatLngSwitchToggle : Function0<Unit> {
        override fun invoke() {
            // Same flip, check and revert pattern; turning this on does not start a location
            // lookup, so it shows whatever total and amount hold.
            showLatLng = !showLatLng
            if (isAllClose()) {
                ToastUtil.show("请至少保留一项内容")
                showLatLng = !showLatLng
                return
            }
            modifyView.ivSwitchLatLng.setImageResource(if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            changeStatus()
        }
    }

    internal object RemarkSwitchToggle : Function0<Unit> {
        override fun invoke() {
            // Same pattern for the remark line, which shows remarkValue even while it still holds
            // the default prompt text.
            showRemark = !showRemark
            if (isAllClose()) {
                ToastUtil.show("请至少保留一项内容")
                showRemark = !showRemark
                return
            }
            modifyView.ivSwitchRemark.setImageResource(if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            changeStatus()
        }
    }
}
