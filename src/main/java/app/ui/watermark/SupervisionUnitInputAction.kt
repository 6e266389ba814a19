/*
 * Asks WatermarkW4 to open text input for the supervision unit, passing its current value.
 */
package app.ui.watermark

object SupervisionUnitInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入监理单位", 400007, WatermarkW4.supervisionUnitValue)
    }
}
