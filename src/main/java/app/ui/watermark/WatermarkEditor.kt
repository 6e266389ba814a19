/*
 * Holds one watermark's state (timestamp, location, remark text and four visibility flags) in a
 * singleton and renders it into two views: a preview and an edit form. getView inflates the
 * preview, sets the time fields and may start a location lookup whose callback fills the shared
 * location and redraws. getModifyView inflates the edit form, and its rows launch activities for
 * results; the results come back through changeModifyAddress and changeModifyRemark. complete
 * copies the edited text back into state and calls changeStatus, which redraws the preview only
 * after getView has run.
 */
package app.ui.watermark

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.anim
import app.scanner.files.WatermarkCameraUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ViewW3Binding
import com.lormeria.scanner.databinding.ViewW3ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity

/**
 * 水印编辑器 — 管理水印模板的显示、编辑和状态追踪。
 *
 *   showView: 水印预览视图 (ViewW3Binding)
 * modifyView: 水印编辑修改视图 (ViewW3ModifyBinding)
 */
object WatermarkEditor {

    /**
     * Request codes passed to startActivityForResult by the address and remark rows; result
     * handling must compare against these values.
     */
    const val REQUEST_CODE_LOCATION = 300000
    const val REQUEST_CODE_REMARK = 300001

    /**
     * Replaced on every getView or getModifyView call. Each method that touches a binding checks
     * isInitialized and silently returns before the first inflate.
     */
    private lateinit var showView: ViewW3Binding
    private lateinit var modifyView: ViewW3ModifyBinding
    /**
     * Activities are launched from the page most recently passed to getView or getModifyView that
     * is not destroyed yet. While it is null, clicks launch nothing.
     */
    private val host = WatermarkHost()
    /**
     * Delegates to host's property, so reads and writes go through host rather than a field here.
     */
    private var activity: AppCompatActivity? by host::activity

    // ── 状态变量 ──
    private var ts: Long = 0
    /**
     * The location callback stores the address in sampleText, latitude in amount and longitude in
     * total. It is mutated in place and shared with anyone holding getLocation().
     */
    private var location = TranslateState()
    private var showTime = true
    private var showAddress = true
    private var showLatLng = true
    private var showRemark = false
    private var remarkValue = "点击编辑本条内容"

    // ── 编辑视图事件处理 ──

    private fun onLatLngSwitchClick(view: View) = anim(view) {
        // The switch icon updates at once, and changeStatus then shows or hides the matching
        // preview row.
        showLatLng = !showLatLng
        modifyView.ivSwitchLatLng.setImageResource(
            if (showLatLng) R.drawable.wm_open_btn_switch
            else R.drawable.wm_close_btn_switch
        )
        changeStatus()
    }

    private fun onRemarkSwitchClick(view: View) = anim(view) {
        showRemark = !showRemark
        modifyView.ivSwitchRemark.setImageResource(
            if (showRemark) R.drawable.wm_open_btn_switch
            else R.drawable.wm_close_btn_switch
        )
        changeStatus()
    }

    /**
     * Does nothing when no host page is attached; otherwise the result arrives under
     * REQUEST_CODE_LOCATION.
     */
    private fun onAddressClick(view: View) = anim(view) {
        val intent = Intent(App.context, WatermarkLocationActivity::class.java)
        activity?.startActivityForResult(intent, REQUEST_CODE_LOCATION)
    }

    private fun onRemarkClick(view: View) = anim(view) {
        val intent = Intent(App.context, WatermarkInputActivity::class.java)
        intent.putExtra("title", "请输入备注")
        // Prefills the input page with the current remark.
        intent.putExtra("inputDefaultValue", remarkValue)
        activity?.startActivityForResult(intent, REQUEST_CODE_REMARK)
    }

    // ── 公开 API ──

    fun setLocation(location: TranslateState) { this.location = location }
    fun setRemarkValue(remarkValue: String) { this.remarkValue = remarkValue }
    fun setShowAddress(showAddress: Boolean) { this.showAddress = showAddress }
    fun setShowLatLng(showLatLng: Boolean) { this.showLatLng = showLatLng }
    fun setShowRemark(showRemark: Boolean) { this.showRemark = showRemark }
    fun setShowTime(showTime: Boolean) { this.showTime = showTime }
    fun setTs(ts: Long) { this.ts = ts }

    /**
     * Updates only the edit form and location; the preview keeps its old address until
     * changeStatus or complete runs.
     */
    fun changeModifyAddress(address: String) {
        if (!this::modifyView.isInitialized) return
        modifyView.tvAddress.text = address
        location.sampleText = address
    }

    fun changeModifyRemark(remark: String) {
        if (!this::modifyView.isInitialized) return
        modifyView.tvRemark.text = remark
        remarkValue = remark
    }

    /**
     * Writes the address straight into the preview without touching the edit form.
     */
    fun changeShowAddress(address: String) {
        if (!this::showView.isInitialized) return
        location.sampleText = address
        showView.tvAddress.text = address
    }

    /**
     * Redraws every preview row from current state.
     */
    fun changeStatus() {
        if (!this::showView.isInitialized) return
        showView.llTime.visibility = if (showTime) View.VISIBLE else View.GONE
        showView.tvToday.visibility = if (showTime) View.VISIBLE else View.GONE
        showView.tvAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        showView.tvLatLng.visibility = if (showLatLng) View.VISIBLE else View.GONE
        showView.tvRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
        showView.tvAddress.text = location.sampleText
        showView.tvLatLng.text = "经度${location.total},纬度${location.amount}"
        showView.tvRemark.text = remarkValue
        if (remarkValue.isEmpty()) showView.tvRemark.visibility = View.GONE
        else showView.tvRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
    }

    /**
     * Reads the edit form's texts, trimmed (" Home " becomes "Home"), as the new state, then
     * redraws the preview.
     */
    fun complete() {
        if (!this::modifyView.isInitialized) return
        location.sampleText = modifyView.tvAddress.text.toString().trim()
        remarkValue = modifyView.tvRemark.text.toString().trim()
        changeStatus()
    }

    fun getLocation(): TranslateState = location
    fun getRemarkValue(): String = remarkValue
    fun getShowAddress(): Boolean = showAddress
    fun getShowLatLng(): Boolean = showLatLng
    fun getShowRemark(): Boolean = showRemark
    fun getShowTime(): Boolean = showTime
    fun getTs(): Long = ts

    fun getView(page: AppCompatActivity, serverTs: Long): View {
        // Clears any callback from an earlier call; a new one is registered below only when
        // sampleText still equals the literal compared there.
        WatermarkCameraUtil.setLocationCallback(null)
        // Zero means unset, so the first server timestamp sticks until setTs replaces it.
        if (ts == 0L) ts = serverTs
        showView = ViewW3Binding.inflate(LayoutInflater.from(App.context))
        host.attach(page, showView.root)

        showView.tvToday.text = "${WatermarkCameraUtil.getTodayDotted(ts)} ${WatermarkCameraUtil.getWeek(ts)}"
        showView.tvMinuteSecond.text = WatermarkCameraUtil.getHourMinute(ts)
        showView.tvRemark.text = remarkValue
        // Uses emptiness alone here; the changeStatus call before returning then also applies
        // showRemark.
        if (remarkValue.isEmpty()) showView.tvRemark.visibility = View.GONE
        else showView.tvRemark.visibility = View.VISIBLE

        if (location.sampleText == "我在这里") {
            WatermarkCameraUtil.setLocationCallback(object : WatermarkCameraUtil.LocationCallback {
                override fun call(address: String, lat: Double, lng: Double, province: String, city: String) {
                    getLocation().apply {
                        this.amount = lat; this.total = lng
                        this.sourceText = province; this.remark = city
                        this.sampleText = address
                    }
                    // A latitude of exactly 0.0 is treated as no coordinates and hides the lat/lng
                    // row.
                    if (lat == 0.0) setShowLatLng(false)
                    changeStatus()
                }
            })
            WatermarkCameraUtil.getLocation()
        }
        changeStatus()
        return showView.root
    }

    /**
     * Unlike the field defaults, this turns showRemark on. It leaves ts untouched and redraws no
     * view.
     */
    fun initValue() {
        showTime = true; showAddress = true; showLatLng = true
        remarkValue = "点击编辑本条内容"; showRemark = true
        location.reset()
    }

    /**
     * True only when all four flags are false.
     */
    fun isAllClose(): Boolean = !showTime && !showAddress && !showLatLng && !showRemark

    fun getModifyView(page: AppCompatActivity): View {
        modifyView = ViewW3ModifyBinding.inflate(LayoutInflater.from(App.context))
        host.attach(page, modifyView.root)
        // Switch icons and texts mirror current state at inflate time; later state changes reach
        // this form only through the change methods or the switch handlers.
        modifyView.ivSwitchLatLng.setImageResource(
            if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        modifyView.ivSwitchRemark.setImageResource(
            if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        modifyView.tvTime.text = WatermarkCameraUtil.getDateTime(ts)
        modifyView.tvAddress.text = location.sampleText
        modifyView.tvLatLng.text = "经度${location.total},纬度${location.amount}"
        modifyView.tvRemark.text = remarkValue

        // Each listener runs its handler through anim, so the action happens inside that wrapper.
        modifyView.ivSwitchLatLng.setOnClickListener(::onLatLngSwitchClick)
        modifyView.ivSwitchRemark.setOnClickListener(::onRemarkSwitchClick)
        modifyView.rlAddress.setOnClickListener(::onAddressClick)
        modifyView.rlRemark.setOnClickListener(::onRemarkClick)
        return modifyView.root
    }

    /**
     * Opens the modify page with fixed type and title extras; does nothing if no host page is
     * attached.
     */
    fun jumpEdit() {
        val intent = Intent(App.context, WatermarkModifyActivity::class.java)
        intent.putExtra("type", 100003)
        intent.putExtra("title", "考勤打卡")
        activity?.startActivity(intent)
    }
}
