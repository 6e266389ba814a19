/*
 * Asks WatermarkW4 to open text input for the design unit, passing its current value.
 */
package app.ui.watermark

object DesignUnitInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入设计单位", 400009, WatermarkW4.designUnitValue)
    }
}
