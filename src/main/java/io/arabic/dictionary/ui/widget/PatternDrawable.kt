/*
 * Draws a row of same-colored triangles across its bounds, forming a zigzag edge. Each triangle is
 * added as a closed subpath to one Path, which is painted in a single drawPath call. The fill mode
 * flips which edge carries the triangle bases.
 */
package io.arabic.dictionary.ui.widget

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

class PatternDrawable(private val tileSize: Float, @ColorInt color: Int, private val mode: FillMode) : Drawable() {

    enum class FillMode {
        FILL, OVERLAY
    }

    private val paint = Paint().apply {
        setColor(color)
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    override fun draw(canvas: Canvas) {
        // Uses at least one tile even when the bounds are narrower than tileSize.
        val tiles = (bounds.width() / tileSize).toInt().coerceAtLeast(1)
        val path = Path()
        // Spreads the leftover width over the tiles: width 100 and tileSize 30 give 3 tiles and
        // sideLength 30 + 10/3, about 33.3.
        val sideLength = tileSize + bounds.width() % tileSize / tiles

        for (i in 0..tiles) {
            val startX = i * sideLength
            val endX = startX + sideLength

            // FILL puts the bases on the top edge with apexes at the bottom; OVERLAY does the
            // reverse.
            when (mode) {
                FillMode.FILL -> {
                    path.moveTo(startX, 0f)
                    path.lineTo(startX + sideLength / 2, bounds.height().toFloat())
                    path.lineTo(endX, 0f)
                }
                FillMode.OVERLAY -> {
                    path.moveTo(startX, bounds.height().toFloat())
                    path.lineTo(startX + sideLength / 2, 0f)
                    path.lineTo(endX, bounds.height().toFloat())
                }
            }
            path.close()
        }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
