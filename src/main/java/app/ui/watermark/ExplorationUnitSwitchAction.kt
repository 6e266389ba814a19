/*
 * Toggles whether the exploration unit shows on the watermark, then sets its switch icon and
 * redraws the preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object ExplorationUnitSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showExplorationUnit = !WatermarkW4.showExplorationUnit
        // isAllClosed sees the new flag, so hiding the last visible item is reverted and only the
        // toast appears.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showExplorationUnit = !WatermarkW4.showExplorationUnit
            return
        }
        WatermarkW4.modifyView!!.ivSwitchExplorationUnit.setImageResource(if (WatermarkW4.showExplorationUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()
    }

}
