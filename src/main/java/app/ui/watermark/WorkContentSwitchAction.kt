/*
 * Toggles whether the work content shows on the watermark, then sets its switch icon and redraws
 * the preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object WorkContentSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showWorkContent = !WatermarkW4.showWorkContent
        // Checked on the flipped flag; if every item would be hidden, the flip is undone and
        // nothing is redrawn.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showWorkContent = !WatermarkW4.showWorkContent
            return
        }
        WatermarkW4.modifyView!!.ivSwitchWorkContent.setImageResource(if (WatermarkW4.showWorkContent) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()    }


}
