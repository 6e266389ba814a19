/*
 * Holds the state and views of one watermark template as a singleton: a show flag and a text for
 * each row, a shared location record, and one timestamp. getView inflates the preview and may
 * start a location request; ViewLocationCallback fills the location and redraws. createModifyView
 * inflates the edit form seeded from the same state, and its switch and row clicks hand action
 * objects to anim. Edited text returns through the changeModify methods or saveModifyValues, and
 * refreshView pushes the state into the preview. Both bindings are single fields, so each inflate
 * replaces the previous view, and the refresh and change methods return early while their binding
 * is null.
 */
package app.ui.watermark

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.anim
import app.scanner.files.WatermarkCameraUtil
import app.scanner.files.WatermarkCameraUtil.LocationCallback
import app.util.ToastUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ViewW4Binding
import com.lormeria.scanner.databinding.ViewW4ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity

/** The action objects of this template name it WatermarkW4. */
typealias WatermarkW4 = WatermarkPanel2

object WatermarkPanel2 {
    /**
     * activity reads and writes host's activity property through the delegate. So whatever host
     * holds is what jumpModifyActivity and launchInputActivity start from, and both do nothing
     * while it is null.
     */
    private val host = WatermarkHost()
    var activity: AppCompatActivity? by host::activity
    /**
     * The timestamp shown on the watermark, in milliseconds; 0 means unset. getView assigns it
     * only while it is 0, so rebuilding the preview keeps the first time until something else sets
     * it.
     */
    var ts: Long = 0
    /**
     * Binding of the preview from the latest getView. refreshView and changeShowAddress do nothing
     * while it is null.
     */
    private var showView: ViewW4Binding? = null
    /**
     * Binding of the edit form from the latest createModifyView. saveModifyValues and the
     * changeModify methods skip their work while it is null, and the toggle objects dereference it
     * with !!.
     */
    var modifyView: ViewW4ModifyBinding? = null

    /**
     * Each row pairs a show flag with a text. resetValues restores these same defaults, so a new
     * row must also be added there and in refreshView, saveModifyValues, createModifyView and
     * isAllClosed.
     */
    var showWorkArea = false
    var workAreaValue = "点击编辑本条内容"

    var showWorkContent = false
    var workContentValue = "点击编辑本条内容"

    var showWorkBoss = false
    var workBossValue = "点击编辑本条内容"

    var showSupervisionBoss = false
    var supervisionBossValue = "点击编辑本条内容"

    var showAddress = true
    /**
     * Shared location record. ViewLocationCallback stores latitude in amount, longitude in total,
     * the address in sampleText, the province in sourceText and the city in remark.
     */
    var location = TranslateState()

    var showLatLng = true

    var showTime = true

    var showRemark = true
    var remarkValue = "点击编辑本条内容"
    var showConstructionUnit = false
    var constructionUnitValue = "点击编辑本条内容"
    var showSupervisionUnit = false
    var supervisionUnitValue = "点击编辑本条内容"
    var showWorkUnit = true
    var workUnitValue = "点击编辑本条内容"
    var showDesignUnit = false
    var designUnitValue = "点击编辑本条内容"
    var showExplorationUnit = false
    var explorationUnitValue = "点击编辑本条内容"

    fun getView(page: AppCompatActivity): View {
        // Clears any callback left from an earlier request. WatermarkCameraUtil reads its callback
        // only when a result arrives, so a stale one would otherwise still get the next fix.
        WatermarkCameraUtil.setLocationCallback(null)
        if (ts == 0L) {
            ts = System.currentTimeMillis()
        }
        showView = ViewW4Binding.inflate(LayoutInflater.from(App.context))
        val binding = showView!!
        host.attach(page, binding.root)
        binding.tvTime.text = WatermarkCameraUtil.getTodayDotted(ts) + " " + WatermarkCameraUtil.getHourMinute(ts)
        binding.tvRemark.text = remarkValue
        // Only request a location while the address still shows the placeholder text
        if (location.sampleText == "我在这里") {
            // Without permission, getLocation replies at once with this same placeholder and 0.0
            // coordinates. The address therefore stays the placeholder and the next getView asks
            // again, while ViewLocationCallback hides the lat/lng row because the latitude is 0.0.
            WatermarkCameraUtil.setLocationCallback(ViewLocationCallback)
            WatermarkCameraUtil.getLocation()
        }
        // Applies every flag and text to the freshly inflated layout, which otherwise shows only
        // the time and remark set above.
        refreshView()
        return binding.root
    }

    /**
     * Makes each row container VISIBLE or GONE by its flag and writes the stored text into it. The
     * lat/lng line puts total (longitude) first and amount (latitude) second: total 1.5 and amount
     * 2.5 give "经度1.5,纬度2.5".
     */
    fun refreshView() {
        val binding = showView ?: return
        binding.tvTime.visibility = if (showTime) View.VISIBLE else View.GONE
        binding.tvTime.text = WatermarkCameraUtil.getTodayDotted(ts) + " " + WatermarkCameraUtil.getHourMinute(ts)
        binding.llWorkArea.visibility = if (showWorkArea) View.VISIBLE else View.GONE
        binding.tvWorkArea.text = workAreaValue
        binding.llWorkContent.visibility = if (showWorkContent) View.VISIBLE else View.GONE
        binding.tvWorkContent.text = workContentValue
        binding.llWorkBoss.visibility = if (showWorkBoss) View.VISIBLE else View.GONE
        binding.tvWorkBoss.text = workBossValue
        binding.llSupervisionBoss.visibility = if (showSupervisionBoss) View.VISIBLE else View.GONE
        binding.tvSupervisionBoss.text = supervisionBossValue
        binding.llAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        binding.tvAddress.text = location.sampleText
        binding.llLatLng.visibility = if (showLatLng) View.VISIBLE else View.GONE
        binding.tvLatLng.text = "经度" + location.total + ",纬度" + location.amount
        binding.llRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
        binding.tvRemark.text = remarkValue
        binding.llConstructionUnit.visibility = if (showConstructionUnit) View.VISIBLE else View.GONE
        binding.tvConstructionUnit.text = constructionUnitValue
        binding.llSupervisionUnit.visibility = if (showSupervisionUnit) View.VISIBLE else View.GONE
        binding.tvSupervisionUnit.text = supervisionUnitValue
        binding.llWorkUnit.visibility = if (showWorkUnit) View.VISIBLE else View.GONE
        binding.tvWorkUnit.text = workUnitValue
        binding.llDesignUnit.visibility = if (showDesignUnit) View.VISIBLE else View.GONE
        binding.tvDesignUnit.text = designUnitValue
        binding.llExplorationUnit.visibility = if (showExplorationUnit) View.VISIBLE else View.GONE
        binding.tvExplorationUnit.text = explorationUnitValue
    }

    /**
     * Copies every editable text from the form back into the state, trimmed, then redraws the
     * preview. Time and lat/lng are not read back, so they keep their stored values.
     */
    fun saveModifyValues() {
        val binding = modifyView ?: return
        // A field the user cleared is stored as "". For the rows guarded by isNotEmpty,
        // createModifyView then leaves the layout's own text in place instead of showing the empty
        // value.
        workAreaValue = binding.tvWorkArea.text.toString().trim()
        workContentValue = binding.tvWorkContent.text.toString().trim()
        workBossValue = binding.tvWorkBoss.text.toString().trim()
        supervisionBossValue = binding.tvSupervisionBoss.text.toString().trim()
        location.sampleText = binding.tvAddress.text.toString().trim()
        remarkValue = binding.tvRemark.text.toString().trim()
        constructionUnitValue = binding.tvConstructionUnit.text.toString().trim()
        supervisionUnitValue = binding.tvSupervisionUnit.text.toString().trim()
        workUnitValue = binding.tvWorkUnit.text.toString().trim()
        designUnitValue = binding.tvDesignUnit.text.toString().trim()
        explorationUnitValue = binding.tvExplorationUnit.text.toString().trim()
        refreshView()
    }

    /**
     * Restores every flag and text to its declared default and resets the location record. ts and
     * both bindings are left alone, and there is no refreshView call, so the preview shows old
     * content until the next refreshView or getView.
     */
    fun resetValues() {
        showTime = true
        showWorkArea = false
        workAreaValue = "点击编辑本条内容"
        showWorkContent = false
        workContentValue = "点击编辑本条内容"
        showWorkBoss = false
        workBossValue = "点击编辑本条内容"
        showSupervisionBoss = false
        supervisionBossValue = "点击编辑本条内容"
        showAddress = true
        location.reset()
        showLatLng = true
        showRemark = true
        remarkValue = "点击编辑本条内容"
        showConstructionUnit = false
        constructionUnitValue = "点击编辑本条内容"
        showSupervisionUnit = false
        supervisionUnitValue = "点击编辑本条内容"
        showWorkUnit = true
        workUnitValue = "点击编辑本条内容"
        showDesignUnit = false
        designUnitValue = "点击编辑本条内容"
        showExplorationUnit = false
        explorationUnitValue = "点击编辑本条内容"
    }

    /**
     * True only when all thirteen show flags are false. The toggle objects flip their flag first,
     * then ask this, and undo the flip when it returns true.
     */
    val isAllClosed: Boolean get() {
        return !showTime &&
                !showWorkArea &&
                !showWorkContent &&
                !showWorkBoss &&
                !showSupervisionBoss &&
                !showAddress &&
                !showLatLng &&
                !showRemark &&
                !showConstructionUnit &&
                !showSupervisionUnit &&
                !showWorkUnit &&
                !showDesignUnit &&
                !showExplorationUnit
    }

    /**
     * Opens WatermarkModifyActivity with numeric type and title extras, started from the host
     * activity; nothing happens while activity is null.
     */
    fun jumpModifyActivity() {
        val context = App.context
        val w = Intent(context, WatermarkModifyActivity::class.java)
        w.putExtra("type", 100004)
        w.putExtra("title", "工程记录")
        activity?.startActivity(w)
    }

    /**
     * Replaces modifyView, so the changeModify methods and the toggles act on this newest form
     * from now on.
     */
    fun createModifyView(page: AppCompatActivity): View {
        modifyView = ViewW4ModifyBinding.inflate(LayoutInflater.from(App.context))
        val binding = modifyView!!
        host.attach(page, binding.root)

        // 1. 初始化开关图标
        run {
            binding.ivSwitchTime.setImageResource(if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchWorkArea.setImageResource(if (showWorkArea) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchWorkContent.setImageResource(if (showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchWorkBoss.setImageResource(if (showWorkBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchSupervisionBoss.setImageResource(if (showSupervisionBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchAddress.setImageResource(if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchLatLng.setImageResource(if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchRemark.setImageResource(if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchConstructionUnit.setImageResource(if (showConstructionUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchSupervisionUnit.setImageResource(if (showSupervisionUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchWorkUnit.setImageResource(if (showWorkUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchDesignUnit.setImageResource(if (showDesignUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
            binding.ivSwitchExplorationUnit.setImageResource(if (showExplorationUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        }

        // 2. 初始化文本内容
        run {
            // The form shows the time with getDateTime's year-month-day hour:minute pattern, while
            // the preview uses the dotted date plus hour:minute.
            binding.tvTime.text = WatermarkCameraUtil.getDateTime(ts)
            // Rows guarded by isNotEmpty keep the layout's own text when their stored value is
            // empty. Address, lat/lng and remark are always written.
            binding.tvWorkArea.apply { if (workAreaValue.isNotEmpty() == true) setText(workAreaValue) }
            binding.tvWorkContent.apply { if (workContentValue.isNotEmpty() == true) setText(workContentValue) }
            binding.tvWorkBoss.apply { if (workBossValue.isNotEmpty() == true) setText(workBossValue) }
            binding.tvSupervisionBoss.apply { if (supervisionBossValue.isNotEmpty() == true) setText(supervisionBossValue) }
            binding.tvAddress.setText(location.sampleText)
            binding.tvLatLng.setText("经度" + location.total + ",纬度" + location.amount)
            binding.tvRemark.setText(remarkValue)
            binding.tvConstructionUnit.apply { if (constructionUnitValue.isNotEmpty() == true) setText(constructionUnitValue) }
            binding.tvSupervisionUnit.apply { if (supervisionUnitValue.isNotEmpty() == true) setText(supervisionUnitValue) }
            binding.tvWorkUnit.apply { if (workUnitValue.isNotEmpty() == true) setText(workUnitValue) }
            binding.tvDesignUnit.apply { if (designUnitValue.isNotEmpty() == true) setText(designUnitValue) }
            binding.tvExplorationUnit.apply { if (explorationUnitValue.isNotEmpty() == true) setText(explorationUnitValue) }
        }

        // 3. 绑定点击事件
        run {
            // Every switch and every row hands its view and an action object to anim. Lat/lng has
            // a switch listener but no row listener, so tapping that row does nothing here.
            binding.ivSwitchTime.setOnClickListener { onTimeSwitchClick(it) }
            binding.ivSwitchWorkArea.setOnClickListener { onWorkAreaSwitchClick(it) }
            binding.ivSwitchWorkContent.setOnClickListener { onWorkContentSwitchClick(it) }
            binding.ivSwitchWorkBoss.setOnClickListener { onWorkBossSwitchClick(it) }
            binding.ivSwitchSupervisionBoss.setOnClickListener { onSupervisionBossSwitchClick(it) }
            binding.ivSwitchAddress.setOnClickListener { onAddressSwitchClick(it) }
            binding.ivSwitchLatLng.setOnClickListener { onLatLngSwitchClick(it) }
            binding.ivSwitchRemark.setOnClickListener { onRemarkSwitchClick(it) }
            binding.ivSwitchConstructionUnit.setOnClickListener { onConstructionUnitSwitchClick(it) }
            binding.ivSwitchSupervisionUnit.setOnClickListener { onSupervisionUnitSwitchClick(it) }
            binding.ivSwitchWorkUnit.setOnClickListener { onWorkUnitSwitchClick(it) }
            binding.ivSwitchDesignUnit.setOnClickListener { onDesignUnitSwitchClick(it) }
            binding.ivSwitchExplorationUnit.setOnClickListener { onExplorationUnitSwitchClick(it) }

            // The pairings do not follow the names. The work-boss row uses
            // ConstructionResponsibleInputAction, the construction-unit row uses
            // BuilderUnitInputAction, and the work-unit row uses ConstructionUnitInputAction. Keep
            // the pairings as wired when changing a row.
            binding.rlTime.setOnClickListener { onTimeRowClick(it) }
            binding.rlWorkArea.setOnClickListener { onWorkAreaRowClick(it) }
            binding.rlWorkContent.setOnClickListener { onWorkContentRowClick(it) }
            binding.rlWorkBoss.setOnClickListener { onWorkBossRowClick(it) }
            binding.rlSupervisionBoss.setOnClickListener { onSupervisionBossRowClick(it) }
            binding.rlAddress.setOnClickListener { onAddressRowClick(it) }
            binding.rlRemark.setOnClickListener { onRemarkRowClick(it) }
            binding.rlConstructionUnit.setOnClickListener { onConstructionUnitRowClick(it) }
            binding.rlSupervisionUnit.setOnClickListener { onSupervisionUnitRowClick(it) }
            binding.rlWorkUnit.setOnClickListener { onWorkUnitRowClick(it) }
            binding.rlDesignUnit.setOnClickListener { onDesignUnitRowClick(it) }
            binding.rlExplorationUnit.setOnClickListener { onExplorationUnitRowClick(it) }
        }

        return binding.root
    }

    /**
     * Each handler below only forwards the clicked view and one action object to anim. What a
     * click changes lives in that action object, as in the toggles at the end of this object.
     */
    private fun onTimeSwitchClick(v: View) {
        anim(v, TimeSwitchAction)
    }

    private fun onTimeRowClick(v: View) {
        anim(v, TimePickerAction)
    }

    private fun onWorkAreaSwitchClick(v: View) {
        anim(v, WorkAreaSwitchAction)
    }

    private fun onWorkAreaRowClick(v: View) {
        anim(v, WorkAreaInputAction)
    }

    private fun onWorkContentSwitchClick(v: View) {
        anim(v, WorkContentSwitchAction)
    }

    private fun onWorkContentRowClick(v: View) {
        anim(v, WorkContentInputAction)
    }

    private fun onWorkBossSwitchClick(v: View) {
        anim(v, WorkBossSwitchAction)
    }

    private fun onWorkBossRowClick(v: View) {
        anim(v, ConstructionResponsibleInputAction)
    }

    private fun onSupervisionBossSwitchClick(v: View) {
        anim(v, SupervisionBossToggle)
    }

    private fun onSupervisionBossRowClick(v: View) {
        anim(v, SupervisionResponsibleInputAction)
    }

    private fun onAddressSwitchClick(v: View) {
        anim(v, AddressToggle)
    }

    private fun onAddressRowClick(v: View) {
        anim(v, LocationPickerAction)
    }

    private fun onLatLngSwitchClick(v: View) {
        anim(v, LatLngToggle)
    }

    private fun onRemarkSwitchClick(v: View) {
        anim(v, RemarkToggle)
    }

    private fun onRemarkRowClick(v: View) {
        anim(v, RemarkInputAction)
    }

    private fun onConstructionUnitSwitchClick(v: View) {
        anim(v, ConstructionUnitToggle)
    }

    private fun onConstructionUnitRowClick(v: View) {
        anim(v, BuilderUnitInputAction)
    }

    private fun onSupervisionUnitSwitchClick(v: View) {
        anim(v, SupervisionUnitSwitchAction)
    }

    private fun onSupervisionUnitRowClick(v: View) {
        anim(v, SupervisionUnitInputAction)
    }

    private fun onWorkUnitSwitchClick(v: View) {
        anim(v, WorkUnitSwitchAction)
    }

    private fun onWorkUnitRowClick(v: View) {
        anim(v, ConstructionUnitInputAction)
    }

    private fun onDesignUnitSwitchClick(v: View) {
        anim(v, DesignUnitSwitchAction)
    }

    private fun onDesignUnitRowClick(v: View) {
        anim(v, DesignUnitInputAction)
    }

    private fun onExplorationUnitSwitchClick(v: View) {
        anim(v, ExplorationUnitSwitchAction)
    }

    private fun onExplorationUnitRowClick(v: View) {
        anim(v, ExplorationUnitInputAction)
    }

    /**
     * Opens WatermarkInputActivity with a title and prefilled text. The result is returned to the
     * host activity under code, so each field that uses this needs its own code to tell replies
     * apart.
     */
    fun launchInputActivity(title: String, code: Int, default: String) {
        val intent = Intent(App.context, WatermarkInputActivity::class.java)
        intent.putExtra("title", title)
        intent.putExtra("inputDefaultValue", default)
        activity?.startActivityForResult(intent, code)
    }

    /**
     * Eleven consecutive request codes, 400000 through 400010. Replies are matched by number, so
     * these must stay distinct from any other request code the same activity uses.
     */
    const val REQUEST_CODE_1 = 400000
    const val REQUEST_CODE_2 = 400001
    const val REQUEST_CODE_3 = 400002
    const val REQUEST_CODE_4 = 400003
    const val REQUEST_CODE_5 = 400004
    const val REQUEST_CODE_6 = 400005
    const val REQUEST_CODE_7 = 400006
    const val REQUEST_CODE_8 = 400007
    const val REQUEST_CODE_9 = 400008
    const val REQUEST_CODE_10 = 400009
    const val REQUEST_CODE_11 = 400010

    /**
     * Writes a returned value into both the form and the state, as do the other changeModify
     * methods below. If no form exists, the value is dropped and the state is left as it was. None
     * of them calls refreshView, so the preview changes only on the next refresh.
     */
    fun changeModifyWorkArea(value: String) {
        val binding = modifyView ?: return
        binding.tvWorkArea.setText(value)
        workAreaValue = value
    }

    fun changeModifyWorkContent(value: String) {
        val binding = modifyView ?: return
        binding.tvWorkContent.setText(value)
        workContentValue = value
    }

    fun changeModifyWorkBoss(value: String) {
        val binding = modifyView ?: return
        binding.tvWorkBoss.setText(value)
        workBossValue = value
    }

    fun changeModifySupervisionBoss(value: String) {
        val binding = modifyView ?: return
        binding.tvSupervisionBoss.setText(value)
        supervisionBossValue = value
    }

    /**
     * This writes location.sampleText, the value getView compares with the placeholder. Any other
     * address therefore stops later automatic location requests.
     */
    fun changeModifyAddress(value: String) {
        val binding = modifyView ?: return
        binding.tvAddress.setText(value)
        location.sampleText = value
    }

    fun changeModifyRemark(value: String) {
        val binding = modifyView ?: return
        binding.tvRemark.setText(value)
        remarkValue = value
    }

    fun changeModifyConstructionUnit(value: String) {
        val binding = modifyView ?: return
        binding.tvConstructionUnit.setText(value)
        constructionUnitValue = value
    }

    fun changeModifySupervisionUnit(value: String) {
        val binding = modifyView ?: return
        binding.tvSupervisionUnit.setText(value)
        supervisionUnitValue = value
    }

    fun changeModifyWorkUnit(value: String) {
        val binding = modifyView ?: return
        binding.tvWorkUnit.setText(value)
        workUnitValue = value
    }

    fun changeModifyDesignUnit(value: String) {
        val binding = modifyView ?: return
        binding.tvDesignUnit.setText(value)
        designUnitValue = value
    }

    fun changeModifyExplorationUnit(value: String) {
        val binding = modifyView ?: return
        binding.tvExplorationUnit.setText(value)
        explorationUnitValue = value
    }

    /**
     * Updates the preview text directly instead of through refreshView. Without a preview it
     * returns before touching the state as well.
     */
    fun changeShowAddress(value: String) {
        val binding = showView ?: return
        location.sampleText = value
        binding.tvAddress.text = value
    }

    /**
     * Flips the flag, and if that would hide every row, shows a toast and flips it back. Otherwise
     * it updates the switch icon and redraws the preview. Example: with only this row shown, a
     * click sets it false, isAllClosed returns true, and it is set back to true.
     */
    object SupervisionBossToggle : () -> Unit {
        override fun invoke() {
            showSupervisionBoss = !showSupervisionBoss
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showSupervisionBoss = !showSupervisionBoss
                return
            }
            val binding = modifyView!!
            val resId = if (showSupervisionBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchSupervisionBoss.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * Same flip, check and undo pattern for the address row; hiding the address does not stop a
     * location request already running.
     */
    object AddressToggle : () -> Unit {
        override fun invoke() {
            showAddress = !showAddress
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showAddress = !showAddress
                return
            }
            val binding = modifyView!!
            val resId = if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchAddress.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * This is also the flag ViewLocationCallback clears when the latitude is 0.0. Turning it back
     * on after a fix without permission shows 0.0 for both values.
     */
    object LatLngToggle : () -> Unit {
        override fun invoke() {
            showLatLng = !showLatLng
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showLatLng = !showLatLng
                return
            }
            val binding = modifyView!!
            val resId = if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchLatLng.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * Same flip, check and undo pattern for the remark row, which starts visible.
     */
    object RemarkToggle : () -> Unit {
        override fun invoke() {
            showRemark = !showRemark
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showRemark = !showRemark
                return
            }
            val binding = modifyView!!
            val resId = if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchRemark.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * Same pattern for the construction-unit row, whose input action in createModifyView is
     * BuilderUnitInputAction.
     */
    object ConstructionUnitToggle : () -> Unit {
        override fun invoke() {
            showConstructionUnit = !showConstructionUnit
            if (isAllClosed) {
                ToastUtil.show("请至少保留一项内容")
                showConstructionUnit = !showConstructionUnit
                return
            }
            val binding = modifyView!!
            val resId = if (showConstructionUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
            binding.ivSwitchConstructionUnit.setImageResource(resId)
            refreshView()
        }
    }

    /**
     * Stores a location result and redraws the preview. Latitude goes to amount and longitude to
     * total, matching the longitude-first text refreshView builds from total, then amount.
     */
    object ViewLocationCallback : LocationCallback {
        override fun call(address: String, lat: Double, lng: Double, province: String, city: String) {
            location.amount = lat
            location.total = lng
            location.sourceText = province
            location.remark = city
            location.sampleText = address
            // A latitude of exactly 0.0 is what getLocation sends without permission, so the
            // lat/lng row is hidden. This callback only ever turns the row off, never back on.
            if (lat == 0.0) {
                showLatLng = false
            }
            refreshView()
        }
    }
}
