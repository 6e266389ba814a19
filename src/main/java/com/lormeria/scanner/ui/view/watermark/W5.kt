/*
 * Holds the state and builds the views for one watermark template, a display overlay and an
 * editing panel that both read and write this singleton's fields. getView inflates the overlay,
 * stamps ts with the current time when it is still unset, and, while the address is the
 * placeholder text, registers a location callback that fills location and redraws. getModifyView
 * inflates the editor, mirrors each show flag into a switch image, and wires clicks that toggle
 * flags, open the time dialogs, or launch input and location screens with the request codes below.
 * Edited texts flow back through the changeModify* methods, and complete copies the editor's texts
 * into the fields before changeStatus redraws the overlay.
 */
package com.lormeria.scanner.ui.view.watermark

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.common.anim
import app.ui.watermark.WatermarkHost
import app.util.ToastUtil
import com.lormeria.scanner.App
import com.lormeria.scanner.R
import com.lormeria.scanner.databinding.ViewW5Binding
import com.lormeria.scanner.databinding.ViewW5ModifyBinding
import com.lormeria.scanner.ui.activity.WatermarkInputActivity
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity
import com.lormeria.scanner.ui.activity.WatermarkModifyActivity
import com.lormeria.scanner.ui.dialog.ChangeTimeDialog
import app.scanner.files.WatermarkCameraUtil
import app.ui.watermark.TranslateState as WLocation

object W5 {
    /**
     * Request codes passed to startActivityForResult by jumpInputActivity and the address row, one
     * per editable field, so the returning result can be matched to the field it was opened for.
     */
    const val changeNameCode = 500000
    const val changeWorkContentCode = 500001
    const val changeWorkAreaCode = 500002
    const val changeWorkBossCode = 500003
    const val changeLocationCode = 500004
    const val changeRemarkCode = 500005
    const val changeCompanyCode = 500006
    /**
     * Both bindings are replaced on every getView or getModifyView call, and each method that
     * reads one checks isInitialized first, so calls made before inflation return without doing
     * anything.
     */
    private lateinit var showView: ViewW5Binding
    private lateinit var modifyView: ViewW5ModifyBinding
    private val host = WatermarkHost()
    /**
     * Reads and writes host.activity, which is used below to start the input, location and edit
     * screens and to show the time dialogs.
     */
    private var activity: AppCompatActivity? by host::activity
    var showWorkName = true
    var workNameValue = "日常保洁"
    var showTime = true
    /**
     * Watermark time in epoch milliseconds; 0 means unset. initValue does not reset it, so a time
     * picked in the dialog survives a reset.
     */
    var ts = 0L
    var showWorkContent = false
    var workContentValue = "点击编辑本条内容"
    var showWorkArea = false
    var workAreaValue = "点击编辑本条内容"
    var showWorkBoss = false
    var workBossValue = "点击编辑本条内容"

    var showAddress = true
    /**
     * As filled by the location callback, sampleText holds the address, amount the latitude, total
     * the longitude, sourceText the province and remark the city.
     */
    var location: WLocation = WLocation()
    var showLatLng = true
    var showRemark = true
    var remarkValue = "点击编辑本条内容"
    var showCompany = true
    var companyValue = "点击编辑本条内容"
    /**
     * Creates a new Typeface from the asset on each call, and getView calls it twice, once for
     * each time label.
     */
    private fun getTimeTypeface(): Typeface =
        Typeface.createFromAsset(App.context.assets, "font/418-CAI978.ttf")

    fun getView(page: AppCompatActivity): View {
        // Drops any callback registered by an earlier call before deciding below whether a new one
        // is needed.
        WatermarkCameraUtil.setLocationCallback(null)
        // Only the first call sets the current time; later calls keep the existing value,
        // including one chosen through ChangeTimeDialog.
        if (0L == ts) {
            ts = System.currentTimeMillis()
        }

        val d = ViewW5Binding.inflate(LayoutInflater.from(App.context))
        showView = d
        host.attach(page, d.root)
        d.tvHourMinute.text = WatermarkCameraUtil.getHourMinute(ts)
        d.tvHourMinute.typeface = getTimeTypeface()
        d.tvToday.text = WatermarkCameraUtil.getTodaySlashed(ts)
        d.tvToday.typeface = getTimeTypeface()
        d.tvRemark.text = remarkValue
        // While the address is still the placeholder, request the current location
        if (location.sampleText == "我在这里") {
            WatermarkCameraUtil.setLocationCallback(object : WatermarkCameraUtil.LocationCallback {
                override fun call(
                    address: String,
                    lat: Double,
                    lng: Double,
                    province: String,
                    city: String
                ) {
                    // Copies each callback argument into location using the field mapping
                    // described at the location property.
                    location.amount=lat
                    location.total=lng
                    location.sourceText=province
                    location.remark=city
                    location.sampleText=address
                    // A latitude of exactly 0.0 hides the coordinates row; nothing in this
                    // callback sets showLatLng back to true.
                    if (lat == 0.0) showLatLng=false
                    // Redraws the overlay with the new address and coordinates, which may arrive
                    // after getView has already returned.
                    changeStatus()
                }
            })
            WatermarkCameraUtil.getLocation()
        }
        // Applies the current flags and texts right away so the overlay is complete even before
        // any location result arrives.
        changeStatus()
        return d.root
    }

    /**
     * Updates only the editor text and the backing field; the overlay keeps its old text until
     * changeStatus runs, for example through complete.
     */
    fun changeModifyAddress(address: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvAddress.text = address
        location.sampleText = address
    }

    fun changeModifyCompany(company: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvCompany.text = company
        companyValue = company
    }

    fun changeModifyRemark(remark: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvRemark.text = remark
        remarkValue = remark
    }

    fun changeModifyWorkArea(workArea: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvWorkArea.text = workArea
        workAreaValue = workArea
    }

    fun changeModifyWorkBoss(workBoss: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvWorkBoss.text = workBoss
        workBossValue = workBoss
    }

    fun changeModifyWorkContent(workContent: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvWorkContent.text = workContent
        workContentValue = workContent
    }

    fun changeModifyWorkName(workName: String) {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        m.tvName.text = workName
        workNameValue = workName
    }

    /**
     * Unlike changeModifyAddress, this writes the address straight into the overlay and leaves the
     * editor untouched.
     */
    fun changeShowAddress(address: String) {
        if (!::showView.isInitialized) return
        val s = showView
        location.sampleText = address
        s.tvAddress.text = address
    }

    /**
     * Rewrites every row's visibility and text from the fields, so it is safe to call repeatedly
     * after any change; GONE rows take no space in the layout.
     */
    fun changeStatus() {
        if (!::showView.isInitialized) return
        val v = showView
        v.tvName.visibility = if (showWorkName) View.VISIBLE else View.GONE
        v.tvName.text = workNameValue
        v.llTime.visibility = if (showTime) View.VISIBLE else View.GONE
        // The time labels are recomputed from ts on every call, so a new time from the dialog
        // shows without re-inflating.
        v.tvHourMinute.text = WatermarkCameraUtil.getHourMinute(ts)
        v.tvToday.text = WatermarkCameraUtil.getTodaySlashed(ts)

        v.llWorkContent.visibility = if (showWorkContent) View.VISIBLE else View.GONE
        v.tvWorkContent.text = workContentValue
        v.llWorkArea.visibility = if (showWorkArea) View.VISIBLE else View.GONE
        v.tvWorkArea.text = workAreaValue
        v.llWorkBoss.visibility = if (showWorkBoss) View.VISIBLE else View.GONE
        v.tvWorkBoss.text = workBossValue

        v.llAddress.visibility = if (showAddress) View.VISIBLE else View.GONE
        v.tvAddress.text = location.sampleText
        v.llLatLng.visibility = if (showLatLng) View.VISIBLE else View.GONE
        // Longitude comes first: with total 116.4 and amount 39.9 the row reads 经度116.4,纬度39.9.
        v.tvLatLng.text = "经度" + location.total + ",纬度" + location.amount
        v.llRemark.visibility = if (showRemark) View.VISIBLE else View.GONE
        v.tvRemark.text = remarkValue
        v.rlCompany.visibility = if (showCompany) View.VISIBLE else View.GONE
        v.tvCompany.text = companyValue
    }

    /**
     * Reads every editor text back, trimmed, and overwrites the fields, so whatever the editor
     * shows wins; for example "  A  " is stored as "A". The fields must be written before
     * changeStatus runs so the overlay shows the new values.
     */
    fun complete() {
        if (!::modifyView.isInitialized) return
        val m = modifyView
        workNameValue = m.tvName.text.toString().trim()
        workAreaValue = m.tvWorkArea.text.toString().trim()
        workContentValue = m.tvWorkContent.text.toString().trim()
        workBossValue = m.tvWorkBoss.text.toString().trim()
        location.sampleText = m.tvAddress.text.toString().trim()
        remarkValue = m.tvRemark.text.toString().trim()
        companyValue = m.tvCompany.text.toString().trim()
        changeStatus()
    }

    /**
     * Each call inflates a fresh editor, attaches it to the page and replaces modifyView, so
     * listeners below that read modifyView act on the latest editor.
     */
    fun getModifyView(page: AppCompatActivity): View {
        val m = ViewW5ModifyBinding.inflate(LayoutInflater.from(App.context))
        modifyView = m
        host.attach(page, m.root)
        m.ivSwitchName.setImageResource(
            if (showWorkName) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchTime.setImageResource(
            if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchWorkArea.setImageResource(
            if (showWorkArea) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchWorkContent.setImageResource(
            if (showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchWorkBoss.setImageResource(
            if (showWorkBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchAddress.setImageResource(
            if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchLatLng.setImageResource(
            if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchRemark.setImageResource(
            if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.ivSwitchCompany.setImageResource(
            if (showCompany) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
        )
        m.tvTime.text = WatermarkCameraUtil.getDateTime(ts)
        // Empty values are skipped, which leaves the layout's own text in place; address and
        // remark are copied even when empty.
        if (workNameValue.isNotEmpty()) m.tvName.text = workNameValue
        if (workAreaValue.isNotEmpty()) m.tvWorkArea.text = workAreaValue
        if (workContentValue.isNotEmpty()) m.tvWorkContent.text = workContentValue
        if (workBossValue.isNotEmpty()) m.tvWorkBoss.text = workBossValue

        m.tvAddress.text = location.sampleText
        m.tvLatLng.text = "经度" + location.total + ",纬度" + location.amount
        m.tvRemark.text = remarkValue

        if (companyValue.isNotEmpty()) m.tvCompany.text = companyValue

        m.ivSwitchName.setOnClickListener {
            anim(it) {
                showWorkName = !showWorkName
                // Each switch flips its flag first and then tests the combined state: with only
                // showTime on, tapping the time switch makes all nine false, so the toast appears
                // and the flag is flipped back, keeping at least one row visible.
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showWorkName = !showWorkName
                    return@anim
                }
                // The switch image is updated only after the check passes, so a rejected tap
                // leaves the image unchanged.
                modifyView.ivSwitchName.setImageResource(
                    if (showWorkName) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchTime.setOnClickListener {
            anim(it) {
                showTime = !showTime
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showTime = !showTime
                    return@anim
                }
                modifyView.ivSwitchTime.setImageResource(
                    if (showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchWorkArea.setOnClickListener {
            anim(it) {
                showWorkArea = !showWorkArea
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showWorkArea = !showWorkArea
                    return@anim
                }
                modifyView.ivSwitchWorkArea.setImageResource(
                    if (showWorkArea) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchWorkContent.setOnClickListener {
            anim(it) {
                showWorkContent = !showWorkContent
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showWorkContent = !showWorkContent
                    return@anim
                }
                modifyView.ivSwitchWorkContent.setImageResource(
                    if (showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchWorkBoss.setOnClickListener {
            anim(it) {
                showWorkBoss = !showWorkBoss
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showWorkBoss = !showWorkBoss
                    return@anim
                }
                modifyView.ivSwitchWorkBoss.setImageResource(
                    if (showWorkBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchAddress.setOnClickListener {
            anim(it) {
                showAddress = !showAddress
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showAddress = !showAddress
                    return@anim
                }
                modifyView.ivSwitchAddress.setImageResource(
                    if (showAddress) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchLatLng.setOnClickListener {
            anim(it) {
                showLatLng = !showLatLng
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showLatLng = !showLatLng
                    return@anim
                }
                modifyView.ivSwitchLatLng.setImageResource(
                    if (showLatLng) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchRemark.setOnClickListener {
            anim(it) {
                showRemark = !showRemark
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showRemark = !showRemark
                    return@anim
                }
                modifyView.ivSwitchRemark.setImageResource(
                    if (showRemark) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        m.ivSwitchCompany.setOnClickListener {
            anim(it) {
                showCompany = !showCompany
                if (isAllClose()) {
                    ToastUtil.show("请至少保留一项内容")
                    showCompany = !showCompany
                    return@anim
                }
                modifyView.ivSwitchCompany.setImageResource(
                    if (showCompany) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch
                )
                changeStatus()
            }
        }
        // Picking a time takes two dialogs: the one built with true is shown first, and its
        // callback opens one built with false, whose callback runs onTimeChanged.
        m.rlTime.setOnClickListener {
            anim(it) {
                fun onTimeChanged() {
                    // A non-positive value means no time was picked, so ts stays unchanged. The
                    // value is read from ChangeTimeDialog.getTs(), not passed to the callback.
                    if (ChangeTimeDialog.getTs() > 0) {
                        ts = ChangeTimeDialog.getTs()
                        modifyView.tvTime.text = WatermarkCameraUtil.getDateTime(ts)
                        changeStatus()
                    }
                }
                fun showChangeTimeDialog() {
                    ChangeTimeDialog(activity, ts, false) {
                        onTimeChanged()
                    }.show(activity!!.supportFragmentManager, "")
                }

                ChangeTimeDialog(activity, ts, true) {
                    showChangeTimeDialog()
                }.show(activity!!.supportFragmentManager, "")
            }
        }
        m.rlName.setOnClickListener {
            anim(it) {
                // Each text row opens the input screen with its own request code, and the current
                // field value is passed as the default input.
                jumpInputActivity("请输入标题", changeNameCode, workNameValue)
            }
        }
        m.rlWorkContent.setOnClickListener {
            anim(it) {
                jumpInputActivity("请输入工作内容", changeWorkContentCode, workContentValue)
            }
        }
        m.rlWorkArea.setOnClickListener {
            anim(it) {
                jumpInputActivity("请输入工作区域", changeWorkAreaCode, workAreaValue)
            }
        }
        m.rlWorkBoss.setOnClickListener {
            anim(it) {
                jumpInputActivity("请输入负责人", changeWorkBossCode, workBossValue)
            }
        }
        m.rlAddress.setOnClickListener {
            anim(it) {
                val i = Intent(App.context, WatermarkLocationActivity::class.java)
                // The address row starts the location screen with no extras; if activity is null
                // the safe call skips the launch.
                activity?.startActivityForResult(i, changeLocationCode)
            }
        }
        m.rlRemark.setOnClickListener {
            anim(it) {
                jumpInputActivity("请输入备注", changeRemarkCode, remarkValue)
            }
        }
        m.rlCompany.setOnClickListener {
            anim(it) {
                jumpInputActivity("请输入单位名称", changeCompanyCode, companyValue)
            }
        }
        return m.root
    }

    /**
     * Passes the title and current value as the extras "title" and "inputDefaultValue"; the result
     * arrives with the given code at the activity that started the screen.
     */
    private fun jumpInputActivity(title: String, code: Int, defaultValue: String) {
        val i = Intent(App.context, WatermarkInputActivity::class.java)
        i.putExtra("title", title)
        i.putExtra("inputDefaultValue", defaultValue)
        activity?.startActivityForResult(i, code)
    }

    /**
     * Restores the default flags and texts and resets location, but leaves ts alone and redraws
     * neither view, so callers need changeStatus or a fresh getView to see the defaults.
     */
    fun initValue() {
        showWorkName = true
        workNameValue = "日常保洁"
        showTime = true

        showWorkContent = false
        workContentValue = "点击编辑本条内容"
        showWorkArea = false
        workAreaValue = "点击编辑本条内容"
        showWorkBoss = false
        workBossValue = "点击编辑本条内容"
        showAddress = true
        location.reset()
        showLatLng = true
        showRemark = true
        remarkValue = "点击编辑本条内容"
        showCompany = true
        companyValue = "点击编辑本条内容"
    }

    /**
     * Opens the modify screen with a fixed type and title, without a request code, so no result is
     * expected back here.
     */
    fun jumpEdit() {
        val i = Intent(App.context, WatermarkModifyActivity::class.java)
        i.putExtra("type", 100005)
        i.putExtra("title", "物业管理")
        activity?.startActivity(i)
    }

    /**
     * True only when all nine show flags are false; every switch listener uses it to roll back a
     * toggle that would hide the last visible row.
     */
    fun isAllClose(): Boolean {
        return !(showWorkName || showTime || showWorkContent || showWorkArea || showWorkBoss || showAddress || showLatLng || showRemark || showCompany)
    }
}
