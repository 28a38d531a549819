/*
 * A TextView that fills a full-height box behind the first run of its text that matches a regex
 * built from a query, then draws the text on top. Setting highlightQuery runs that regex against
 * the current text once and stores only the match's character range. onDraw measures the text up
 * to the match end and the match itself with the view's own paint, places the box from the right
 * edge, and paints it before the text.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.TextView
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.utils.extensions.dpToPx

class ArabicHighlightTextView : TextView {
    private val highlightPaint: Paint
    var highlightRect: Rect
    var offsetRect: Rect
    var range: IntRange? = null

    // Only the range of the first match is kept; the query itself is not stored.
    var highlightQuery: String? = null
        set(value) {
            // A null query skips the search, so the earlier range stays and is still painted; text
            // changed later is not searched again.
            value?.let {
                val r = Article.getArabicRegex(it).toRegex()
                range = r.find(text)?.range
            }
        }

    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {}

    init {
        highlightPaint = Paint()
        highlightPaint.color = resources.getColor(R.color.background_match_highlight)
        highlightRect = Rect()
        offsetRect = Rect()
    }

    override fun onDraw(canvas: Canvas?) {
        range?.let { range ->
            val (start, end) = range.first to range.last + 1
            // Width of everything from the first character to the match end, used to find how far
            // the match sits from the right edge.
            paint.getTextBounds(text.toString(), 0, end, offsetRect)
            paint.getTextBounds(text.toString(), start, end, highlightRect)

            // Position the highlight relative to the right edge of the view
            highlightRect.offset(width - offsetRect.width() + context.dpToPx(3f), 0)
            // The box spans the whole view height, whatever the text bounds were.
            highlightRect.bottom = height
            highlightRect.top = 0
            canvas?.drawRect(highlightRect, highlightPaint)
        }

        // Drawn after the box so the text stays readable on top of it.
        super.onDraw(canvas)
    }
}
