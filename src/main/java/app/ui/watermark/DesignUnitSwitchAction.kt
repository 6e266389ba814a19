/*
 * Toggles whether the design unit shows on the watermark, then updates its switch icon and redraws
 * the preview.
 */
package app.ui.watermark

import app.util.ToastUtil

import com.lormeria.scanner.R

object DesignUnitSwitchAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.showDesignUnit = !WatermarkW4.showDesignUnit
        // Checked after the flip, so a toggle that would hide every item is undone with a toast
        // instead.
        if (WatermarkW4.isAllClosed) {
            ToastUtil.showToast("请至少保留一项内容")
            WatermarkW4.showDesignUnit = !WatermarkW4.showDesignUnit
            return
        }
        WatermarkW4.modifyView!!.ivSwitchDesignUnit.setImageResource(if (WatermarkW4.showDesignUnit) R.drawable.wm_open_btn_switch else R.drawable.wm_close_btn_switch)
        WatermarkW4.refreshView()
    }

}
