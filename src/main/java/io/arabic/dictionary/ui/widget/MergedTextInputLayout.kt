/*
 * Extends the Material text input layout with an extra info line under the field, inflating its
 * own layout into itself and configuring the inner edit text from XML attributes. Only the
 * attribute constructor calls applyAttributes; the context-only constructor leaves text size, info
 * and single-line mode as the layout defines them.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputLayout
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.withAttrs
import kotlinx.android.synthetic.main.text_input_layout.view.*

class MergedTextInputLayout : TextInputLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LinearLayout.inflate(context, R.layout.text_input_layout, this)

        applyAttributes(attrs)
    }

    constructor(context: Context) : super(context) {
        LinearLayout.inflate(context, R.layout.text_input_layout, this)
    }

    // Hides the info view when the text is null or empty, so no blank line takes space under the
    // field.
    private var info: CharSequence?
        get() = infoTextView.text
        set(text) {
            infoTextView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            infoTextView.text = text
        }

    // Both directions use raw pixels, so a value read back can be written again unchanged.
    var textSize: Float
        set(value) { editText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, value) }
        get() = editText!!.textSize

    var text: CharSequence
        set(value) { editText?.setText(value) }
        get() = editText!!.text

    fun applyAttributes(attrs: AttributeSet?)
        = withAttrs(attrs, R.styleable.MergedTextInputLayout) {
            // Falls back to 16dp in pixels when position 1 is absent, for example 32px at density
            // 2.
            this@MergedTextInputLayout.textSize = getDimension(1, context.dpToPx(16f).toFloat())
            this@MergedTextInputLayout.info = getString(3)
            val isSingleLine = getBoolean(2, false)

            editText?.setSingleLine(isSingleLine)
        }
}
