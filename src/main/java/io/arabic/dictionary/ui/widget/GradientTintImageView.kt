/*
 * An image view that shows a drawable recolored with a fixed two-color linear gradient. Attributes
 * given through the two-argument constructor go through applyAttributes into setGradientResource,
 * which renders the drawable to a bitmap, paints the gradient over it where its pixels are drawn,
 * and shows the result. The one-argument constructor sets no image.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.withAttrs

class GradientTintImageView : AppCompatImageView {
    private val startColor = Color.parseColor("#9E42FF")
    private val endColor = Color.parseColor("#651FFF")

    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?) =
        withAttrs(attrs, R.styleable.GradientTintImageView) {
            // -1 is returned when the attribute is absent; loading it then throws
            // NotFoundException in setGradientResource, which leaves the image unchanged.
            val drawableResId = getResourceId(
                R.styleable.GradientTintImageView_android_drawable,
                -1
            )

            setGradientResource(drawableResId)
        }

    fun setGradientResource(resId: Int) {
        var drawable: Drawable? = null
        try {
            drawable = ContextCompat.getDrawable(context, resId)
        } catch (e: Resources.NotFoundException) {
            // A missing resource leaves the current image unchanged
        }

        drawable?.run {
            val w = intrinsicWidth
            val h = intrinsicHeight
            // The bitmap takes the drawable's intrinsic size, which must be positive for
            // createBitmap to accept it.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)

            setBounds(0, 0, canvas.width, canvas.height)
            draw(canvas)

            val paint = Paint()
            // The gradient runs diagonally from the top-left corner to the bottom-right corner of
            // the bitmap.
            val shader = LinearGradient(0f, 0f, w.toFloat(), h.toFloat(), startColor, endColor, Shader.TileMode.CLAMP)
            paint.shader = shader
            // SRC_IN keeps the gradient only where the drawable left pixels, weighted by their
            // alpha, so the shape's outline stays while its colors are replaced.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)

            // The tinted bitmap replaces any image set before.
            setImageBitmap(bitmap)
        }
    }

}
