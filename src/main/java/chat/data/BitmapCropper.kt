package chat.data

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF

/**
 * Fits a picked picture into the show area: the picture keeps its scale and is centred on a white
 * canvas of the show area's aspect. rect is where the picture lies, as fractions of the canvas.
 */
object BitmapCropper {

    class Result(val bitmap: Bitmap, val rect: RectF)

    fun crop(bitmap: Bitmap, showWidth: Int, showHeight: Int): Result {
        val w = bitmap.width
        val h = bitmap.height
        // The side that is relatively longer fills the canvas; the other is padded.
        val canvasW: Int
        val canvasH: Int
        if (w.toLong() * showHeight >= h.toLong() * showWidth) {
            canvasW = w
            canvasH = maxOf(h, (w.toLong() * showHeight / showWidth).toInt())
        } else {
            canvasH = h
            canvasW = maxOf(w, (h.toLong() * showWidth / showHeight).toInt())
        }
        val out = Bitmap.createBitmap(canvasW, canvasH, Bitmap.Config.ARGB_8888)
        val left = (canvasW - w) / 2f
        val top = (canvasH - h) / 2f
        Canvas(out).apply {
            drawColor(Color.WHITE)
            drawBitmap(bitmap, left, top, null)
        }
        val rect = RectF(left / canvasW, top / canvasH, (left + w) / canvasW, (top + h) / canvasH)
        return Result(out, rect)
    }
}
