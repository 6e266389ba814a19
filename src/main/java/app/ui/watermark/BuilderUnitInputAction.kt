/*
 * Asks WatermarkW4 to open text input for the builder unit, passing its current value.
 */
package app.ui.watermark

object BuilderUnitInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入建设单位", 400006, WatermarkW4.constructionUnitValue)
    }
}
