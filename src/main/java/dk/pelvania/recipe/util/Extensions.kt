/*
 * Returns a new ARGB_8888 copy of a bitmap with rounded corners, and leaves the source bitmap
 * unchanged.
 */
package dk.pelvania.recipe.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF

fun Bitmap.roundCorner(radius: Float): Bitmap {
    val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val rect = Rect(0, 0, width, height)
    val rectF = RectF(rect)
    val paint = Paint()
    paint.isAntiAlias = true

    // Prepare canvas for transfer
    canvas.drawARGB(0, 0, 0, 0)
    canvas.drawRoundRect(rectF, radius, radius, paint)
    // SRC_IN keeps bitmap pixels only where the rounded rectangle was drawn, so the corners stay
    // transparent; a radius of 0 gives a plain copy.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

    // Draw bitmap
    canvas.drawBitmap(this, rect, rect, paint)

    return output
}
