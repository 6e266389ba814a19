/*
 * Asks WatermarkW4 to open text input for the work area, passing its current value.
 */
package app.ui.watermark

object WorkAreaInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入施工区域", 400000, WatermarkW4.workAreaValue)
    }
}
