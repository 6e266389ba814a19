/*
 * Toggles whether the time shows on the watermark, then sets its switch icon and redraws the
 * preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object TimeSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showTime = !WatermarkW4.showTime
        // Tested after the flip; if no item would remain visible, the change is undone with a
        // toast.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showTime = !WatermarkW4.showTime
            return
        }
        WatermarkW4.modifyView!!.ivSwitchTime.setImageResource(if (WatermarkW4.showTime) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()
    }

}
