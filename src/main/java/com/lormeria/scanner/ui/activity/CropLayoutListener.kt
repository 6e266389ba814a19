/*
 * Applies the crop configuration from AppConfig to a crop view once layout gives it a non-zero
 * size, then stops listening.
 */
package com.lormeria.scanner.ui.activity

import android.view.ViewTreeObserver
import com.lormeria.scanner.databinding.ItemWatermarkCropBinding
import app.store.AppConfig

class CropLayoutListener(private val binding: ItemWatermarkCropBinding) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val cropScaleViewW = binding.cropView.width
        val cropScaleViewH = binding.cropView.height
        if (cropScaleViewW > 0 && cropScaleViewH > 0) {
            // Removed first so the config is set only once.
            binding.cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val config = AppConfig.getCropConfig()
            binding.cropView.setConfig(config)
        }
    }

}
