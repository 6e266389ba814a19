/*
 * Toggles whether the work boss shows on the watermark, then sets its switch icon and redraws the
 * preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object WorkBossSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showWorkBoss = !WatermarkW4.showWorkBoss
        // Evaluated after the flip, so turning off the only visible item restores the flag and
        // shows a toast.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showWorkBoss = !WatermarkW4.showWorkBoss
            return
        }
        WatermarkW4.modifyView!!.ivSwitchWorkBoss.setImageResource(if (WatermarkW4.showWorkBoss) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()
    }

}
