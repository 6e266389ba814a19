/*
 * Toggles whether the work area shows on the watermark, then sets its switch icon and redraws the
 * preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object WorkAreaSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showWorkArea = !WatermarkW4.showWorkArea
        // Because the flag is already flipped, isAllClosed reports the new state, and hiding the
        // last item is reverted.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showWorkArea = !WatermarkW4.showWorkArea
            return
        }
        WatermarkW4.modifyView!!.ivSwitchWorkArea.setImageResource(if (WatermarkW4.showWorkArea) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()    }

}
