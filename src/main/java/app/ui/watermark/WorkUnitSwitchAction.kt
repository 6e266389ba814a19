/*
 * Toggles whether the work unit shows on the watermark, then sets its switch icon and redraws the
 * preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object WorkUnitSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showWorkUnit = !WatermarkW4.showWorkUnit
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showWorkUnit = !WatermarkW4.showWorkUnit
            return
        }
        // modifyView must be set by now, since the non-null assertion throws if it is null.
        WatermarkW4.modifyView!!.ivSwitchWorkUnit.setImageResource(if (WatermarkW4.showWorkUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()    }

}
