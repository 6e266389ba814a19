/*
 * A screen with no content of its own that sits between its caller and
 * WatermarkLocationChangeActivity. On start it reads the location state of the current watermark
 * template and passes the four fields on as extras. It then waits for that screen's result, hands
 * back the chosen text under the same "data" key, and closes itself. The template id saved in
 * AppConfig decides which view's location is read, so callers get one entry point whatever
 * template is active.
 */
package com.lormeria.scanner.ui.activity

import android.content.Intent
import android.view.View
import app.store.AppConfig
import app.ui.watermark.TranslateState
import app.ui.watermark.WatermarkEditor
import app.ui.watermark.WatermarkPanel
import app.ui.watermark.WatermarkPanel2
import app.ui.watermark.WatermarkView
import app.ui.watermark.WatermarkView2
import com.common.base.MyBaseActivity
import com.lormeria.scanner.R
import com.lormeria.scanner.ui.view.watermark.W5

/**
 * Address choice for the watermark templates: offers the current template's located country,
 * province, city and address on WatermarkLocationChangeActivity and returns the chosen one as
 * "data" with RESULT_OK. Leaving the choice without picking returns nothing.
 */
class WatermarkLocationActivity : MyBaseActivity() {
    /**
     * Request code matched in onActivityResult; a result for any other request code is ignored
     * there.
     */
    private val changeCode = 1

    /**
     * An empty placeholder view, because the screen shows nothing itself while the change screen
     * is on top.
     */
    override fun getBindView(): View = View(this)

    override fun initView() {
        super.initView()
        // Ids not listed fall through to WatermarkView's location. This includes the classic
        // template and the negative id WatermarkCameraDialog saves.
        val location: TranslateState = when (AppConfig.getWatermarkId()) {
            R.drawable.w2_electric_img_list -> WatermarkPanel.getLocation()
            R.drawable.w3_attendance_img_list -> WatermarkEditor.getLocation()
            R.drawable.w4_engineer_img_list -> WatermarkPanel2.location
            R.drawable.w5_property_img_list -> W5.location
            R.drawable.w6_onduty_img_list -> WatermarkView2.location
            else -> WatermarkView.location
        }
        val intent = Intent(this, WatermarkLocationChangeActivity::class.java)
        intent.putExtra("country", location.sampleCountry)
        // sourceText may be null, so the province is sent as an empty string instead of a null
        // extra.
        intent.putExtra("province", location.sourceText ?: "")
        intent.putExtra("city", location.remark)
        intent.putExtra("address", location.sampleText)
        startActivityForResult(intent, changeCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != changeCode) return
        // When the change screen gives no "data" extra, an empty string is sent, so RESULT_OK
        // always carries a string. Otherwise no result is set, and the caller gets the default
        // cancelled result.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, Intent().putExtra("data", data.getStringExtra("data") ?: ""))
        }
        // Finishes on every result for this request, including a cancel, so the user goes straight
        // back to the caller and not to this blank screen.
        finish()
    }
}
