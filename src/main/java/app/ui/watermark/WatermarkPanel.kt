/*
 * Keeps one process-wide set of watermark settings: time, address, coordinates, remark and a
 * visibility flag for each. It builds two views from those settings: a preview inflated by getView
 * and an editing panel inflated by getModifyView. Edits come from the panel's switches, the time
 * dialogs and the activities that return results. Each edit writes into the shared fields, and
 * refreshShowView then repaints the preview from them. Public methods that touch a view do nothing
 * while the matching binding is null.
 */
package app.ui.watermark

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
import com.lormeria.scanner.databinding.ViewW2Binding
import com.lormeria.scanner.databinding.ViewW2ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity
import com.lormeria.scanner.ui.dialog.ChangeTimeDialog

/**
 * As a Kotlin object, its fields last for the whole process, so settings carry over between views
 * until initValue resets them. Each binding refers only to the most recently inflated view.
 */
object WatermarkPanel {

    /**
     * Zero means unset. getView replaces it with the current time on first use, and initValue
     * leaves it as it is.
     */
    private var timestamp = 0L
    private var showBinding: ViewW2Binding? = null
    private var modifyBinding: ViewW2ModifyBinding? = null
    private var showTime = true
    private var showAddress = true
    /**
     * Mutable location record. The getView callback stores latitude in amount, longitude in total,
     * province in sourceText and city in remark, while sampleText holds the displayed address.
     */
    private var location = TranslateState()
    private var showLatLng = true
    private var showRemark = true
    private var remarkValue = "记录这一刻｜水印相机"
    private val host = WatermarkHost()
    /**
     * Reads and writes go to host's activity property, which the click handlers use to start
     * activities and show dialogs.
     */
    private var activity: AppCompatActivity? by host::activity

    /**
     * 打开水印修改页面
     */
    fun openModifyActivity() {
        val intent =
            Intent(App.context, WatermarkModifyActivity::class.java).apply {
                putExtra("type", 100002)
                putExtra("title", "电子时钟")
            }
        // Nothing starts when no activity is held.
        activity?.startActivity(intent)
    }

    /**
     * Updates the panel label and the shared address only while the editing panel exists. With a
     * null binding the address is not stored either.
     */
    fun changeModifyAddress(address: String) {
        modifyBinding?.apply {
            this.tvAddress.text = address
            location.sampleText = address
        }
    }

    /**
     * Same rule as changeModifyAddress: the remark is stored only while the editing panel exists.
     */
    fun changeModifyRemark(remark: String) {
        modifyBinding?.apply {
            this.tvRemark.text = remark
            this@WatermarkPanel.remarkValue = remark
        }
    }

    /**
     * Stores the address only while a preview exists, then sets its label directly without a full
     * repaint.
     */
    fun changeShowAddress(address: String) {
        showBinding?.apply {
            location.sampleText = address
            this.tvAddress.text = address
        }
    }

    /**
     * Rebuilds every preview field from shared state, and every edit path calls it after changing
     * fields. Hidden rows still get their text. Example: with total 116.4 and amount 39.9, the
     * coordinate line shows 116.4 after the longitude label and 39.9 after the latitude label.
     */
    fun refreshShowView() {

        showBinding?.apply {

            rlTime.setVisibility(if (showTime) View.VISIBLE else View.GONE)
            ivAddress.setVisibility(if (showAddress) View.VISIBLE else View.GONE)
            tvAddress.setVisibility(if (showAddress) View.VISIBLE else View.GONE)
            tvLatLng.setVisibility(if (showLatLng) View.VISIBLE else View.GONE)
            tvRemark.setVisibility(if (showRemark) View.VISIBLE else View.GONE)

            this.tvToday.text = WatermarkCameraUtil.getTodayCompact(this@WatermarkPanel.timestamp)
            this.tvTime.text = WatermarkCameraUtil.getHourMinuteSecond(this@WatermarkPanel.timestamp)

            this.tvAddress.text = location.sampleText
            this.tvLatLng.text = "经度${location.total},纬度${location.amount}"
            this.tvRemark.text = remarkValue
        }
    }

    /**
     * Copies the trimmed panel label texts back into shared state, so text placed on the panel
     * reaches the preview. Does nothing when no panel has been built.
     */
    fun complete() {
        modifyBinding?.apply {
            location.sampleText = this.tvAddress.text.toString().trim()
            remarkValue = this.tvRemark.text.toString().trim()
            refreshShowView()
        }
    }

    /**
     * Each call inflates a fresh panel and replaces modifyBinding, so earlier panels stop
     * receiving updates. Icons and labels are filled from current state before the listeners are
     * wired.
     */
    fun getModifyView(page: AppCompatActivity): View {
        val modifyBinding = ViewW2ModifyBinding.inflate(LayoutInflater.from(App.context))
        this.modifyBinding = modifyBinding
        // Registers the page and root with host before any listener that relies on activity is
        // set.
        host.attach(page, modifyBinding.root)

        modifyBinding.apply {
            ivSwitchTime.setImageResource(if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            ivSwitchAddress.setImageResource(if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            ivSwitchLatLng.setImageResource(if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            ivSwitchRemark.setImageResource(if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)

            // The panel shows the full date-time, while the preview splits it into date and clock
            // fields.
            this.tvTime.text = WatermarkCameraUtil.getDateTime(timestamp)
            this.tvAddress.text = location.sampleText
            this.tvLatLng.text = "经度${location.total},纬度${location.amount}"
            this.tvRemark.text = remarkValue

            this.ivSwitchTime.setOnClickListener { v -> onTimeSwitchClick(v) }
            this.ivSwitchAddress.setOnClickListener { v -> onAddressSwitchClick(v) }
            this.ivSwitchLatLng.setOnClickListener { v -> onLatLngSwitchClick(v) }
            this.ivSwitchRemark.setOnClickListener { v -> onRemarkSwitchClick(v) }
            this.rlTime.setOnClickListener { v -> onTimeRowClick(v) }
            this.rlAddress.setOnClickListener { v -> onAddressRowClick(v) }
            this.rlRemark.setOnClickListener { v -> onRemarkRowClick(v) }
        }
        return modifyBinding.root
    }

    fun getView(page: AppCompatActivity): View {
        // Clears any earlier callback first, so a result meant for an older preview is not
        // applied. A new callback is registered below only when the address is still the default.
        WatermarkCameraUtil.setLocationCallback(null)

        if (timestamp == 0L) {
            timestamp = System.currentTimeMillis()
        }
        val showBinding = ViewW2Binding.inflate(LayoutInflater.from(App.context))
        this.showBinding = showBinding
        host.attach(page, showBinding.root)
        showBinding.apply {
            this.tvToday.text = WatermarkCameraUtil.getTodayCompact(timestamp)
            this.tvToday.typeface = getTodayTypeface()

            this.tvTime.text = WatermarkCameraUtil.getHourMinuteSecond(timestamp)
            this.tvTime.typeface = getTimeTypeface()

            this.tvRemark.text = remarkValue

            // 地址仍为默认值时才请求定位
            if (this@WatermarkPanel.location.sampleText == "我在这里") {
                // The callback fills location, then repaints. A latitude of exactly 0.0 turns the
                // coordinate row off, and it stays off until its switch or initValue turns it back
                // on.
                WatermarkCameraUtil.setLocationCallback(object :
                    WatermarkCameraUtil.LocationCallback {
                    override fun call(
                        address: String,
                        latitude: Double,
                        longitude: Double,
                        province: String,
                        city: String,
                    ) {
                        this@WatermarkPanel.location.amount = latitude
                        this@WatermarkPanel.location.total = longitude
                        this@WatermarkPanel.location.sourceText = province
                        this@WatermarkPanel.location.remark = city
                        this@WatermarkPanel.location.sampleText = address

                        if (latitude == 0.0) {
                            showLatLng = false
                        }

                        refreshShowView()
                    }
                })
                WatermarkCameraUtil.getLocation()
            }
            // Paints the preview at once from current state. If a location request is pending, the
            // callback repaints again when the result arrives.
            refreshShowView()
        }
        return showBinding.root
    }

    /**
     * Loads the font from assets on every call, so each getView creates both typefaces again.
     */
    private fun getTimeTypeface(): Typeface {
        return Typeface.createFromAsset(App.context.assets, "font/DS-DIGIT-4.ttf")
    }

    private fun getTodayTypeface(): Typeface {
        return Typeface.createFromAsset(App.context.assets, "font/DS-DIGIB-2.ttf")
    }

    /**
     * Flips the flag, then undoes the flip if all four items would be hidden. Example: with only
     * time on, a tap sets showTime false and isAllClosed returns true. A toast is shown, showTime
     * goes back to true, and the icon stays unchanged.
     */
    private fun onTimeSwitchClick(view: View) {
        anim(view) {
            showTime = if (showTime) {
                false
            } else {
                true
            }

            if (isAllClosed()) {
                ToastUtil.show("请至少保留一项内容")
                showTime = if (showTime) {
                    false
                } else {
                    true
                }
                return@anim
            }

            modifyBinding!!.apply {
                // Updates the switch icon on the current panel, then repaints the preview with the
                // new visibility.
                ivSwitchTime.setImageResource(if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
                refreshShowView()
            }
        }
    }

    /**
     * Same flip-and-revert rule as onTimeSwitchClick. Here the flag also controls the address icon
     * in the preview.
     */
    private fun onAddressSwitchClick(view: View) {
        anim(view) {
            showAddress = if (showAddress) {
                false
            } else {
                true
            }

            if (isAllClosed()) {
                ToastUtil.show("请至少保留一项内容")
                showAddress = if (showAddress) {
                    false
                } else {
                    true
                }
                return@anim
            }

            modifyBinding!!.apply {
                ivSwitchAddress.setImageResource(if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
                refreshShowView()
            }
        }
    }

    /**
     * Same flip-and-revert rule for the coordinate row. It also lets the user turn the row back on
     * after a 0.0 latitude hid it.
     */
    private fun onLatLngSwitchClick(view: View) {
        anim(view) {
            showLatLng = if (showLatLng) {
                false
            } else {
                true
            }

            if (isAllClosed()) {
                ToastUtil.show("请至少保留一项内容")
                showLatLng = if (showLatLng) {
                    false
                } else {
                    true
                }
                return@anim
            }

            modifyBinding!!.apply {
                ivSwitchLatLng.setImageResource(if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
                refreshShowView()
            }
        }
    }

    /**
     * Same flip-and-revert rule for the remark row.
     */
    private fun onRemarkSwitchClick(view: View) {
        anim(view) {
            showRemark = if (showRemark) {
                false
            } else {
                true
            }

            if (isAllClosed()) {
                ToastUtil.show("请至少保留一项内容")
                showRemark = if (showRemark) {
                    false
                } else {
                    true
                }
                return@anim
            }
            modifyBinding!!.apply {
                ivSwitchRemark.setImageResource(if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
                refreshShowView()
            }
        }
    }

    /**
     * Request codes for the address picker and the remark input, passed to startActivityForResult
     * so the two results can be told apart.
     */
    const val REQUEST_LOCATION = 200000
    const val REQUEST_REMARK = 200001

    private fun onTimeRowClick(view: View) {
        anim(view) {
            // Two-step edit. The first dialog gets the current timestamp and true, and its
            // callback opens a second dialog with false. Only the second dialog's callback applies
            // the change, through onTimeChanged.
            val changeTimeDialog = ChangeTimeDialog(this@WatermarkPanel.activity, getTs(), true) {
                showTimeDialog()
            }
            changeTimeDialog.show(this@WatermarkPanel.activity!!.supportFragmentManager, "")
        }
    }

    private fun onAddressRowClick(view: View) {
        anim(view) {
            val intent = Intent(App.context, WatermarkLocationActivity::class.java)
            this@WatermarkPanel.activity?.startActivityForResult(intent, REQUEST_LOCATION)
        }
    }

    private fun onRemarkRowClick(view: View) {
        anim(view) {
            val intent = Intent(App.context, WatermarkInputActivity::class.java).apply {
                putExtra("title", "请输入备注")
                // Fills the input with the current remark so the user edits rather than retypes
                // it.
                putExtra("inputDefaultValue", getRemarkValue())
            }
            this@WatermarkPanel.activity?.startActivityForResult(intent, REQUEST_REMARK)
        }
    }

    /**
     * True only when all four visibility flags are off. The switch handlers use it to keep at
     * least one item visible.
     */
    fun isAllClosed(): Boolean {
        return (!showTime) && (!showAddress) && (!showLatLng) && (!showRemark)
    }

    /**
     * Restores default visibility, remark and location, but keeps timestamp and repaints no view.
     */
    fun initValue() {
        showTime = true
        showAddress = true
        showLatLng = true
        showRemark = true
        remarkValue = "记录这一刻｜水印相机"
        location.reset()
    }

    fun setTs(ts: Long) {
        timestamp = ts
    }

    fun getTs(): Long {
        return timestamp
    }

    /**
     * Returns the live instance, so changes the caller makes alter the panel's state directly.
     */
    fun getLocation(): TranslateState {
        return location
    }

    fun getShowTime(): Boolean {
        return showTime
    }

    fun getShowAddress(): Boolean {
        return showAddress
    }

    fun getShowLatLng(): Boolean {
        return showLatLng
    }

    fun getRemarkValue(): String {
        return remarkValue
    }

    fun getShowRemark(): Boolean {
        return showRemark
    }

    fun setLocation(value: TranslateState) {
        // Replaces the reference, so a callback that getView registers later writes into the new
        // object. No view is refreshed.
        this@WatermarkPanel.location = value
    }

    fun setShowAddress(value: Boolean) {
        // Like the other setters here, it changes only the field. Call refreshShowView to update
        // the preview.
        this@WatermarkPanel.showAddress = value
    }

    fun setShowLatLng(value: Boolean) {
        this@WatermarkPanel.showLatLng = value
    }

    fun setRemarkValue(value: String) {
        this@WatermarkPanel.remarkValue = value
    }

    fun setShowRemark(value: Boolean) {
        this@WatermarkPanel.showRemark = value
    }

    fun setShowTime(value: Boolean) {
        this@WatermarkPanel.showTime = value
    }

    private fun showTimeDialog() {
        val changeTimeDialog = ChangeTimeDialog(activity, getTs(), false) {
            onTimeChanged()
        }
        changeTimeDialog.show(this@WatermarkPanel.activity!!.supportFragmentManager, "")
    }

    private fun onTimeChanged() {
        // Reads the chosen time from ChangeTimeDialog's shared state. Values of zero or below are
        // ignored, and the old timestamp stays.
        val newTimestamp = ChangeTimeDialog.getTs()
        if (newTimestamp > 0) {
            setTs(newTimestamp)
            modifyBinding!!.apply {
                tvTime.text = WatermarkCameraUtil.getDateTime(getTs())
                refreshShowView()
            }
        }
    }
}
