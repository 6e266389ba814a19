/*
 * Glide hands the loaded bitmap to onResourceReady, which widens any image narrower than the
 * screen to the full screen width while keeping its aspect ratio, then rounds its corners and puts
 * it in the card's question view.
 */
package com.garvevel.ai.homework.helper.math.ui.activity

import android.graphics.Bitmap
import app.util.roundCorners
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import chat.data.PromptHelper
import com.lormeria.scanner.databinding.ItemCardQuestionBinding

/**
 * Scales a question image up to the screen width before showing it.
 */
class AltQuestionBitmapTarget(private val binding: ItemCardQuestionBinding) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resource.width < PromptHelper.screenWidth()) {
            // Worked case: a 540-pixel-wide image on a 1080-pixel screen gives scale 2.0, so a
            // height of 300 becomes 600.
            val scale = PromptHelper.screenWidth() * 1f / resource.width
            val scaleResource = Bitmap.createScaledBitmap(resource, PromptHelper.screenWidth(), (resource.height * scale).toInt(), true)
            binding.ivQuestion.setImageBitmap(scaleResource.roundCorners())
        } else {
            // Images already as wide as the screen or wider are shown at their own size, never
            // shrunk.
            binding.ivQuestion.setImageBitmap(resource.roundCorners())
        }
    }

}
