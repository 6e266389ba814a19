/*
 * Edits the watermark time in two ChangeTimeDialog steps: invoke shows one with flag true, and its
 * callback opens a second with flag false.
 */
package app.ui.watermark

import app.scanner.files.WatermarkCameraUtil

import com.lormeria.scanner.ui.dialog.ChangeTimeDialog

object TimePickerAction: () -> Unit {
    private fun showTimePickerDialog() {
        ChangeTimeDialog(WatermarkW4.activity, WatermarkW4.ts, false) {
            applyPickedTime()
        }.show(WatermarkW4.activity!!.supportFragmentManager, "")
    }

    /**
     * Reads the value the dialog stores statically, then writes it to WatermarkW4.ts, the time
     * label and the preview.
     */
    private fun applyPickedTime() {
        val ts = ChangeTimeDialog.getTs()

        // A value of zero or below leaves the current time, label and preview unchanged.
        if (ts > 0){
            WatermarkW4.ts = ts
            WatermarkW4.modifyView!!.tvTime.text = WatermarkCameraUtil.getDateTime(WatermarkW4.ts)
            WatermarkW4.refreshView()
        }
    }

    override fun invoke() {
        ChangeTimeDialog(WatermarkW4.activity, WatermarkW4.ts, true) {
            showTimePickerDialog()
        }.show(WatermarkW4.activity!!.supportFragmentManager, "")
    }
}
