/*
 * Asks WatermarkW4 to open text input for the work content, passing its current value.
 */
package app.ui.watermark

object WorkContentInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入施工内容", 400001, WatermarkW4.workContentValue)
    }
}
