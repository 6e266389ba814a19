/*
 * Starts the location picker activity for a result with request code 400004; nothing happens while
 * WatermarkW4.activity is null.
 */
package app.ui.watermark

import android.content.Intent

import com.lormeria.scanner.App
import com.lormeria.scanner.ui.activity.WatermarkLocationActivity

object LocationPickerAction: () -> Unit {
    override fun invoke() {
        WatermarkW4.activity?.startActivityForResult(Intent(App.getContext(), WatermarkLocationActivity::class.java), 400004)
    }
}
