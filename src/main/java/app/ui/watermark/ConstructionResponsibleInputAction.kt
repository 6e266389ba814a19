/*
 * Asks WatermarkW4 to open text input for the construction responsible person, passing its current
 * value.
 */
package app.ui.watermark

object ConstructionResponsibleInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入施工责任人", 400002, WatermarkW4.workBossValue)
    }
}
