/*
 * Swaps the font family of spanned text while keeping the bold or italic style already on the
 * paint, for both measuring and drawing.
 */
package io.arabic.dictionary.ui.widget

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class StyledTypefaceSpan (private val typeface: Typeface?): MetricAffectingSpan() {

    override fun updateMeasureState(textPaint: TextPaint) = applyTypeface(textPaint)
    override fun updateDrawState(tp: TextPaint?) = applyTypeface(tp)

    private fun applyTypeface(tp: TextPaint?) {
        // A paint with no typeface counts as normal style 0.
        val oldStyle = tp!!.typeface?.style ?: 0
        tp.typeface = Typeface.create(typeface, oldStyle)
    }
}
