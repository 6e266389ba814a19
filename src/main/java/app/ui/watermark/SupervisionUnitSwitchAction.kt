/*
 * Toggles whether the supervision unit shows on the watermark, then sets its switch icon and
 * redraws the preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object SupervisionUnitSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showSupervisionUnit = !WatermarkW4.showSupervisionUnit
        // Runs after the flip, so if every item would be hidden the flag is flipped back and the
        // method returns early.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showSupervisionUnit = !WatermarkW4.showSupervisionUnit
            return
        }
        WatermarkW4.modifyView!!.ivSwitchSupervisionUnit.setImageResource(if (WatermarkW4.showSupervisionUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()
    }

}
