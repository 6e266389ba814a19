/*
 * Asks WatermarkW4 to open text input for the remark, passing its current value.
 */
package app.ui.watermark

object RemarkInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入备注", 400005, WatermarkW4.remarkValue)
    }

}
