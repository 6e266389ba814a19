/*
 * Holds one shared set of watermark settings (which items to show, title, time, address and
 * coordinates, remark, work content) and binds it into two inflated layouts: a preview view and an
 * edit panel. createShowView and createModifyView each record the hosting page and inflate their
 * binding, and every later update is skipped while the matching binding is null. Switch taps flip
 * a show flag, refuse to turn off the last visible item, and redraw the preview through
 * refreshShowView. Row taps open input, location or time-picker screens, and text that comes back
 * is written into the edit panel, then copied into state by readModifyValues.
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
import com.lormeria.scanner.databinding.ViewW6Binding
import com.lormeria.scanner.databinding.ViewW6ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity
import com.lormeria.scanner.ui.dialog.ChangeTimeDialog

/**
 * Because this is an object, every field below is process-wide, so values set on one page are
 * still there when either view is created again later.
 */
object WatermarkView2 {
    var showName: Boolean = true
    var workName: String = "点击编辑本条内容"

    var showTime: Boolean = true
    /**
     * Zero means no time has been chosen yet; createShowView replaces it with the current clock
     * time, and resetValues leaves it unchanged.
     */
    var timeMillis = 0L

    var showAddress: Boolean = true
    /**
     * The location callback stores latitude in amount, longitude in total, province in sourceText,
     * city in remark and the address text in sampleText, and the preview reads them back from
     * there.
     */
    var location: TranslateState = TranslateState()

    var showLatLng: Boolean = true

    var showRemark: Boolean = true
    var remarkValue: String = "点击编辑本条内容"

    var showWorkContent: Boolean = true
    var workContentValue: String = "点击编辑本条内容"

    /**
     * Both bindings and the page are held in this object until that page is destroyed. Every update
     * method checks for null before touching a view.
     */
    private var showBinding: ViewW6Binding? = null
    private var modifyBinding: ViewW6ModifyBinding? = null
    /** 当前页面，用于打开输入页、定位页与时间弹窗 */
    private val host = WatermarkHost()
    /**
     * Delegated to the host, so reading or assigning this property reads or writes host.activity
     * rather than a field of its own.
     */
    private var activity: AppCompatActivity? by host::activity

    /**
     * Passed to startActivityForResult, so the page that started the screen gets its result back
     * under one of these codes.
     */
    const val REQUEST_TITLE = 600000
    const val REQUEST_LOCATION = 600001
    const val REQUEST_REMARK = 600002
    const val REQUEST_WORK_CONTENT = 600003

    /**
     * Opens the font from assets again on every call; createShowView calls it once for each of the
     * two digital clock fields.
     */
    private fun loadDigitalTypeface(): Typeface =
        Typeface.createFromAsset(App.context.assets, "font/DS-DIGIB-2.ttf")


    fun createShowView(page: AppCompatActivity): View {
        activity = page
        // Clears any callback left by an earlier call, so when the address check below fails, no
        // older listener can still write into location.
        WatermarkCameraUtil.setLocationCallback(null)
        // 时间默认当前时间
        if (timeMillis == 0L) {
            timeMillis = System.currentTimeMillis()
        }
        // Inflated with the application context rather than the page, and the previous preview
        // binding, if any, is simply replaced.
        showBinding = ViewW6Binding.inflate(LayoutInflater.from(App.context))
        val binding = showBinding!!
        // The identity check stops an older view's callback from clearing a newer binding that has
        // since been stored in showBinding.
        host.attach(page, binding.root) { if (showBinding === binding) showBinding = null }
        binding.tvName.text = workName
        binding.tvHourMinute.text = WatermarkCameraUtil.getHourMinute(timeMillis)
        binding.tvHourMinute.typeface = loadDigitalTypeface()
        binding.tvToday.text = WatermarkCameraUtil.getTodaySlashed(timeMillis)
        binding.tvToday.typeface = loadDigitalTypeface()
        binding.tvRemark.text = remarkValue
        // Location is only requested while the address still equals this placeholder text, so once
        // an address has been filled in, later previews keep it.
        if (location.sampleText == "我在这里") {
            WatermarkCameraUtil.setLocationCallback(object : WatermarkCameraUtil.LocationCallback {
                override fun call(address: String, lat: Double, lng: Double, province: String, city: String) {
                    location.apply {
                        amount = lat
                        total = lng
                        sourceText = province
                        remark = city
                        sampleText = address
                        // A latitude of exactly 0.0 is taken as no fix and hides the coordinate
                        // row; it is not turned back on here when a later fix arrives.
                        if (lat == 0.0) showLatLng = false
                    }
                    // The callback updates the preview again on its own, because the result may
                    // arrive after createShowView has already returned.
                    refreshShowView()
                }
            })
            WatermarkCameraUtil.getLocation()
        }
        // Applies the show flags and the remaining fields that were not set above, such as
        // address, coordinates and work content.
        refreshShowView()
        return binding.root
    }

    /**
     * 重置为默认状态
     */
    fun resetValues() {
        // Sets every show flag back to true and every text back to its default; resetting is the
        // only place workName gets this value instead of its declared initial text.
        showName = true
        workName = "执勤巡逻"

        showTime = true

        showAddress = true
        location.reset()

        showLatLng = true

        showRemark = true
        remarkValue = "点击编辑本条内容"

        showWorkContent = true
        workContentValue = "点击编辑本条内容"

    }


    /**
     * 是否全部关闭（任意一项开即为 false）
     */
    fun isAllClosed(): Boolean = !showName && !showTime && !showAddress && !showLatLng && !showRemark && !showWorkContent

    /**
     * 打开修改页
     */
    fun openEditActivity() {
        // Built from the application context but started through the stored page, so nothing
        // happens if no page is attached.
        val intent = Intent(App.context, WatermarkModifyActivity::class.java).apply {
            putExtra("type", 100006)
            putExtra("title", "执勤记录")
        }
        activity?.startActivity(intent)
    }

    /**
     * 修改区 - 修改位置
     */
    fun changeModifyAddress(address: String) {
        // With no edit panel the method returns before touching state, so the value is dropped;
        // the preview is not refreshed here, and that only happens through readModifyValues.
        val b = modifyBinding ?: return
        b.tvAddress.text = address
        location.sampleText = address
    }

    /**
     * 修改区 - 备注
     */
    fun changeModifyRemark(remark: String) {
        val b = modifyBinding ?: return
        b.tvRemark.text = remark
        remarkValue = remark
    }

    /**
     * 修改区 - 工作内容
     */
    fun changeModifyWorkContent(workContent: String) {
        val b = modifyBinding ?: return
        b.tvWorkContent.text = workContent
        workContentValue = workContent
    }

    /**
     * 修改区 - 改名字
     */
    fun changeModifyWorkName(workName: String) {
        val b = modifyBinding ?: return
        b.tvName.text = workName
        this.workName = workName
    }


    /**
     * 预览区 - 改位置
     */
    fun changeShowAddress(address: String) {
        // Unlike the edit-panel setters, this writes state and view but does not call
        // refreshShowView, so visibility flags are not reapplied.
        val b = showBinding ?: return
        location.sampleText = address
        b.tvAddress.text = address
    }

    /**
     * 预览区 - 按开关与当前值刷新
     */
    fun refreshShowView() {
        // Visibility and text are set together for each row, so hidden rows still hold current
        // values and show them at once when switched back on.
        val b = showBinding ?: return
        b.tvName.visibility = if (showName) View.VISIBLE else View.GONE
        b.tvName.text = workName
        b.llTime.visibility = if (showTime) View.VISIBLE else View.GONE
        b.tvHourMinute.text = WatermarkCameraUtil.getHourMinute(timeMillis)
        b.tvToday.text = WatermarkCameraUtil.getTodaySlashed(timeMillis)
        b.llAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        b.tvAddress.text = location.sampleText
        b.llLatLng.visibility = if (showLatLng) View.VISIBLE else View.GONE
        // Longitude comes first here because total holds longitude and amount holds latitude.
        b.tvLatLng.text = "经度${location.total},纬度${location.amount}"
        b.llRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
        b.tvRemark.text = remarkValue
        b.llWorkContent.visibility = if (showWorkContent) View.VISIBLE else View.GONE
        b.tvWorkContent.text = workContentValue
    }


    /**
     * 修改区 - 读取修改、生效
     */
    fun readModifyValues() {
        // Copies the edit panel's texts into state, trimming spaces at both ends; the time and
        // coordinates are not read back because they are never edited as text here.
        val b = modifyBinding ?: return
        workName = b.tvName.text.toString().trim()
        location.sampleText = b.tvAddress.text.toString().trim()
        remarkValue = b.tvRemark.text.toString().trim()
        workContentValue = b.tvWorkContent.text.toString().trim()

        refreshShowView()
    }
    /**
     * 创建修改区视图
     */
    fun createModifyView(page: AppCompatActivity): View {
        // Records the page so row taps can start activities and show dialogs from it.
        activity = page
        modifyBinding = ViewW6ModifyBinding.inflate(LayoutInflater.from(App.context))
        val binding = modifyBinding!!
        // Same identity guard as the preview, so only this binding's own callback can clear
        // modifyBinding.
        host.attach(page, binding.root) { if (modifyBinding === binding) modifyBinding = null }
        binding.ivSwitchName.setImageResource(
            if (showName) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        binding.ivSwitchTime.setImageResource(
            if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        binding.ivSwitchAddress.setImageResource(
            if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        binding.ivSwitchLatLng.setImageResource(
            if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        binding.ivSwitchRemark.setImageResource(
            if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        binding.ivSwitchWorkContent.setImageResource(
            if (showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )

        binding.tvTime.text = WatermarkCameraUtil.getDateTime(timeMillis)
        // An empty title or work content leaves the layout's own text in place, whereas the remark
        // is written even when empty.
        if (workName.length>0) {
            binding.tvName.text = workName
        }
        binding.tvAddress.text = location.sampleText
        binding.tvLatLng.text = "经度${location.total},纬度${location.amount}"
        binding.tvRemark.text = remarkValue
        if (workContentValue.length>0) {
            binding.tvWorkContent.text = workContentValue
        }

        // Each switch handler hands a toggle object to view.anim instead of running it directly.
        binding.ivSwitchName.setOnClickListener { onNameSwitchClick(it) }
        binding.ivSwitchTime.setOnClickListener { onTimeSwitchClick(it) }
        binding.ivSwitchAddress.setOnClickListener { onAddressSwitchClick(it) }
        binding.ivSwitchLatLng.setOnClickListener { onLatLngSwitchClick(it) }
        binding.ivSwitchRemark.setOnClickListener { onRemarkSwitchClick(it) }
        binding.ivSwitchWorkContent.setOnClickListener { onWorkContentSwitchClick(it) }

        // The time row opens the date picker, the address row opens the location screen, and the
        // other three rows open the text input screen.
        binding.rlTime.setOnClickListener { onTimeRowClick(it) }
        binding.rlName.setOnClickListener { onNameRowClick(it) }
        binding.rlWorkContent.setOnClickListener { onWorkContentRowClick(it) }
        binding.rlAddress.setOnClickListener { onAddressRowClick(it) }
        binding.rlRemark.setOnClickListener { onRemarkRowClick(it) }

        return binding.root
    }

    /**
     * Flips first and then checks: for example, with only showName on, a tap turns every flag off,
     * isAllClosed returns true, the flag is flipped back and a toast is shown, so at least one
     * item always stays visible.
     */
    private object ToggleNameAction : () -> Unit {
        override fun invoke() {
            showName = !showName
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showName = !showName
                return
            }
            // Reached only from a switch on the edit panel, which is why the binding is expected
            // to be present here.
            val b = modifyBinding!!
            b.ivSwitchName.setImageResource(
                if (showName) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }

    // ======================== 设置项开关 Switch ========================
    private fun onNameSwitchClick(view:View) = view.anim(ToggleNameAction)

    /**
     * Same flip, check and revert pattern as the name toggle, applied to the time row.
     */
    private object ToggleTimeAction : () -> Unit {
        override fun invoke() {
            showTime = !showTime
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showTime = !showTime
                return
            }
            val b = modifyBinding!!
            b.ivSwitchTime.setImageResource(
                if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }
    private fun onTimeSwitchClick(view:View) = view.anim(ToggleTimeAction)

    /**
     * Same pattern for the address row; the coordinate row below has its own independent flag.
     */
    private object ToggleAddressAction : () -> Unit {
        override fun invoke() {
            showAddress = !showAddress
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showAddress = !showAddress
                return
            }
            val b = modifyBinding!!
            b.ivSwitchAddress.setImageResource(
                if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }
    private fun onAddressSwitchClick(view:View) = view.anim(ToggleAddressAction)

    private object ToggleLatLngAction : () -> Unit {
        override fun invoke() {
            showLatLng = !showLatLng
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showLatLng = !showLatLng
                return
            }
            val b = modifyBinding!!
            b.ivSwitchLatLng.setImageResource(
                if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }
    private fun onLatLngSwitchClick(view:View) = view.anim(ToggleLatLngAction)

    private object ToggleRemarkAction : () -> Unit {
        override fun invoke() {
            showRemark = !showRemark
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showRemark = !showRemark
                return
            }
            val b = modifyBinding!!
            b.ivSwitchRemark.setImageResource(
                if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }
    private fun onRemarkSwitchClick(view:View) = view.anim(ToggleRemarkAction)

    private object ToggleWorkContentAction : () -> Unit {
        override fun invoke() {
            showWorkContent = !showWorkContent
            if (isAllClosed()) {
                ToastUtil.showToast("请至少保留一项内容")
                showWorkContent = !showWorkContent
                return
            }
            val b = modifyBinding!!
            b.ivSwitchWorkContent.setImageResource(
                if (showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            )
            refreshShowView()
        }
    }
    private fun onWorkContentSwitchClick(view:View) = view.anim(ToggleWorkContentAction)

    // ======================== 编辑项点击 Row ========================
    private object TimePickerAction : () -> Unit {
        /**
         * 第一个弹窗回调后打开的第二个时间弹窗，确认后写回所选时间
         */
        private fun showTimeDialogWithoutCallback() {
            // Second step of the picker: its callback reads the picked value and applies it.
            val dlg = ChangeTimeDialog(activity, timeMillis, false) {
                applyPickedTime()
            }
            // Both dialogs are shown on the stored page's fragment manager, with an empty tag.
            dlg.show(activity!!.supportFragmentManager, "")
        }

        /**
         * 读取弹窗所选时间并刷新
         */
        private fun applyPickedTime() {
            // Reads the result from ChangeTimeDialog.getTs(). A value of 0 or less is ignored, which
            // keeps the previous time.
            val ts = ChangeTimeDialog.getTs()
            if (ts > 0L) {
                timeMillis = ts
                // On success both the edit panel's time text and the preview's clock fields are
                // updated, so the two stay in step.
                val b = modifyBinding!!
                b.tvTime.text = WatermarkCameraUtil.getDateTime(timeMillis)
                refreshShowView()
            }
        }
        override fun invoke() {
            // First step: this dialog's callback does not apply any time itself, it only opens the
            // second dialog with the final flag set to false.
            val dlg = ChangeTimeDialog(activity, timeMillis, true) {
                showTimeDialogWithoutCallback()
            }
            dlg.show(activity!!.supportFragmentManager, "")
        }
    }
    private fun onTimeRowClick(view:View) = view.anim(TimePickerAction)

    /**
     * Opens the input screen with the current title as the default text, and the result returns
     * under REQUEST_TITLE.
     */
    private object ToggleTitleAction : () -> Unit {
        override fun invoke() {
            jumpInputActivity("请输入标题", REQUEST_TITLE, workName)
        }
    }

    private object OpenLocationAction : () -> Unit {
        override fun invoke() {
            val intent = Intent(App.context, WatermarkLocationActivity::class.java)
            // No text is passed in; the chosen location comes back to the page under
            // REQUEST_LOCATION.
            activity?.startActivityForResult(intent, REQUEST_LOCATION)
        }

    }
    private fun onNameRowClick(view:View) = view.anim(ToggleTitleAction)

    private object EditRemarkAction : () -> Unit {
        override fun invoke() {
            jumpInputActivity("请输入备注", REQUEST_REMARK, remarkValue)
        }
    }
    private fun onRemarkRowClick(view:View) = view.anim(EditRemarkAction)

    private object EditWorkContentAction : () -> Unit {
        override fun invoke() {
            jumpInputActivity("请输入工作内容", REQUEST_WORK_CONTENT, workContentValue)
        }
    }
    private fun onWorkContentRowClick(view:View) = view.anim(EditWorkContentAction)

    private fun onAddressRowClick(view:View) = view.anim(OpenLocationAction)

    // ======================== 跳转输入页 ========================
    /** 跳转输入页，结果按 code 回传 */
    private fun jumpInputActivity(title: String, code: Int, defaultValue: String) {
        // The title and the current value are sent as the extras "title" and "inputDefaultValue".
        val intent = Intent(App.context, WatermarkInputActivity::class.java).apply {
            putExtra("title", title)
            putExtra("inputDefaultValue", defaultValue)
        }
        // If no page is attached the call is skipped silently, and no result code will ever
        // arrive.
        activity?.startActivityForResult(intent, code)
    }

}
