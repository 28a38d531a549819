/*
 * A pill-shaped button that draws its own accent background, an icon and uppercase text, and can
 * shrink its width by animation until only the icon shows. The icon and text come from the
 * styleable attributes in init, which also fixes collapsedHeight once from the padding, icon and
 * text widths. Size flows one way: animators write defaultWidth or the text paint's alpha,
 * onMeasure reads defaultWidth and the text bounds, and onDraw paints background, then icon, then
 * text. The text position depends on the icon bounds set in that same pass, so the draw order
 * matters.
 */
package io.arabic.dictionary.ui.widget

import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateDecelerateInterpolator
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.withAttrs
import java.util.Locale

class FabExpandable(context: Context?, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * Screen density, used to turn dp values into pixels; lazy so resources are only read once the
     * view exists.
     */
    private val dp by lazy { resources.displayMetrics.density }

    private lateinit var iconDrawable: Drawable
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
    }

    /**
     * The copy constructor carries over anti-aliasing from the background paint.
     */
    private val textPaint = Paint(backgroundPaint).apply {
        textSize = 14 * dp
        color = Color.WHITE
    }

    /**
     * Every assignment re-measures the text and asks for layout; only the init path uppercases the
     * value.
     */
    var text: CharSequence = "".toUpperCase(Locale.getDefault())
        set(value) {
            field = value
            updateTextBounds()
        }

    private val textBounds = Rect()
    private val expandDelay = 250L

    private var collapsedHeight = 0
    private var defaultWidth = 0

    init {
        withAttrs(attrs, R.styleable.FabExpandable) {
            elevation = 4 * dp
            text = (getString(R.styleable.FabExpandable_android_text) ?: "").toUpperCase(Locale.getDefault())
            // Reads index 0 of the FabExpandable styleable array; if no drawable is given there,
            // the !! throws and the view cannot be built.
            iconDrawable = getDrawable(0)!!

            updateTextBounds()

            val padding = 16 * dp
            setPadding(padding.toInt(), padding.toInt(), padding.toInt(), padding.toInt())

            // Width with text: with 16 dp padding at density 2 (32 px), a 48 px icon and 100 px
            // text, this gives 32 + 48 + 32 + 100 + 32 = 244 px.
            collapsedHeight = paddingLeft + iconDrawable.intrinsicWidth + paddingRight + textBounds.width() + (padding.toInt())
            defaultWidth = collapsedHeight
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        drawBackground(canvas)
        drawIcon(canvas)
        drawText(canvas, text)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var w = 0
        // Height comes from the text plus vertical padding only; the icon height is not counted.
        var h = textBounds.height() + paddingBottom + paddingTop

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        when (widthSpecMode) {
            MeasureSpec.EXACTLY -> w = widthSpecSize
            // Under AT_MOST the animated defaultWidth is capped by the parent's limit; under
            // EXACTLY the animation has no effect on width.
            MeasureSpec.AT_MOST -> w = Math.min(defaultWidth, widthSpecSize)
            MeasureSpec.UNSPECIFIED -> w = defaultWidth
        }

        when (heightSpecMode) {
            MeasureSpec.EXACTLY -> h = heightSpecSize
            MeasureSpec.AT_MOST -> h = Math.min(h, heightSpecSize)
            MeasureSpec.UNSPECIFIED -> {
            }
        }

        setMeasuredDimension(w, h)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            // Rebuilt on each size change so the elevation shadow follows the rounded shape drawn
            // in drawBackground.
            outlineProvider = FabOutlineProvider()
    }

    fun setExpanded(expanded: Boolean = true) {
        // true folds the button to its icon: text fades 255→0 and width runs from collapsedHeight
        // to the current height, in 300 ms after a 250 ms delay. false brings text and width back
        // at once.
        animateTextAlpha(!expanded, 0, expanded)
        animateHeight(!expanded, if (expanded) expandDelay else 0, expanded)
    }

    private fun updateTextBounds() {
        // textBounds feeds onMeasure and drawText, hence both a new layout and a redraw.
        textPaint.getTextBounds(text.toString(), 0, text.length, textBounds);
        requestLayout()
        invalidate()
    }

    private fun drawBackground(canvas: Canvas) {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())

        backgroundPaint.apply {
            color = resources.getColor(R.color.colorAccent)
        }

        // The view height is used as the corner radius, the same radius the outline provider uses.
        canvas.drawRoundRect(rect, rect.height(), rect.height(), backgroundPaint)
    }

    private fun drawIcon(canvas: Canvas) {
        backgroundPaint.apply {
            color = Color.WHITE
        }

        iconDrawable.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }

        // Centers the icon vertically and uses the same gap on the left: height 80 and a 48 px
        // icon give an offset of 16.
        val offset = (height - iconDrawable.intrinsicHeight) / 2
        iconDrawable.bounds.offset(offset, offset)

        iconDrawable.draw(canvas)
    }

    private fun drawText(canvas: Canvas, text: CharSequence) {
        // Uses the icon's left edge as moved by drawIcon earlier in this pass, then centers the
        // text on the canvas width from there.
        val textLeft = iconDrawable.bounds.left + (canvas.width / 2) - (textBounds.width() / 2)
        // Bounds are measured from the baseline, so centerY is negative: height 80 with bounds top
        // -20 and bottom 0 gives centerY -10 and a baseline at 50.
        val textTop = (canvas.height / 2) - textBounds.centerY();

        canvas.drawText(text.toString(), textLeft.toFloat(), textTop.toFloat(), textPaint)
    }

    private fun animateTextAlpha(forward: Boolean, delay: Long, animated: Boolean) {
        val start = if (forward) 0 else 255
        val end = if (forward) 255 else 0

        val anim = ValueAnimator.ofInt(start, end).apply {
            addUpdateListener {
                val alpha = it.animatedValue as Int
                textPaint.alpha = alpha
                invalidate()
            }

            // A zero duration moves straight to the end value instead of animating.
            duration = if (animated) 300 else 0
            startDelay = delay
        }

        anim.start()
    }

    /**
     * The expanded flag here is the inverse of setExpanded's argument: true runs from the current
     * height down to... no: true runs from the current height to collapsedHeight, false from
     * collapsedHeight to the current height.
     */
    private fun animateHeight(expanded: Boolean, delay: Long, animated: Boolean) {

        val start = if (expanded) height else collapsedHeight
        val end = if (expanded) collapsedHeight else height

        val anim = ValueAnimator.ofInt(start, end).apply {
            interpolator = AccelerateDecelerateInterpolator()

            addUpdateListener {
                // Each frame becomes the new defaultWidth and triggers a fresh measure, which is
                // how the width actually changes.
                defaultWidth = it.animatedValue as Int
                requestLayout()
            }

            duration = if (animated) 300 else 0
            startDelay = delay
        }

        anim.start()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class FabOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, view.height.toFloat())
        }
    }
}
