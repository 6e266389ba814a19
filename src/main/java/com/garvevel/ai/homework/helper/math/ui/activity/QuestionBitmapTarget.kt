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
class QuestionBitmapTarget(private val binding: ItemCardQuestionBinding) : SimpleTarget<Bitmap>() {

    /**
     * When Glide delivers the bitmap, an image narrower than the screen is stretched to the screen
     * width, keeping its proportions, then gets rounded corners and goes into ivQuestion.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        if (resource.width < PromptHelper.screenWidth()) {
            // For example, a 720-wide image on a 1440-wide screen gives scale 2.0, so a height of
            // 400 becomes 800 after the int conversion.
            val scale = PromptHelper.screenWidth() * 1f / resource.width
            val scaleResource = Bitmap.createScaledBitmap(resource, PromptHelper.screenWidth(), (resource.height * scale).toInt(), true)
            binding.ivQuestion.setImageBitmap(scaleResource.roundCorners())
        } else {
            // Bitmaps at least screen-wide keep their size and only get rounded corners.
            binding.ivQuestion.setImageBitmap(resource.roundCorners())
        }
    }

}
