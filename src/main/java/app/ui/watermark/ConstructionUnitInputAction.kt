/*
 * Asks WatermarkW4 to open text input for the construction unit, passing its current value.
 */
package app.ui.watermark

object ConstructionUnitInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入施工单位", 400008, WatermarkW4.workUnitValue)
    }
}
