package app.util

import android.graphics.Bitmap

/** The bitmap with rounded corners (ImageUtils.roundCorners). */
fun Bitmap.roundCorners(): Bitmap = ImageUtils.roundCorners(this)
