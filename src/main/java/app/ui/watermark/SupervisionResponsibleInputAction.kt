/*
 * Asks WatermarkW4 to open text input for the supervision responsible person, passing its current
 * value.
 */
package app.ui.watermark

object SupervisionResponsibleInputAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.launchInputActivity("请输入监理责任人", 400003, WatermarkW4.supervisionBossValue)
    }
}
