/*
 * Asks WatermarkW4 to open text input for the exploration unit, passing its current value.
 */
package app.ui.watermark

object ExplorationUnitInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入勘查单位", 400010, WatermarkW4.explorationUnitValue)
    }
}
