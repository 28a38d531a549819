/*
 * Shows a key label and a value label inflated from its own layout, both taken from XML
 * attributes; the value can also be changed later in code.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.withAttrs
import kotlinx.android.synthetic.main.item_preference_view.view.*

class PreferenceView : LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context?) : super(context) {
        this.applyAttributes()
    }

    var value: String? = null
        set(value) {
            field = value
            valueView.text = value
        }

    // Inflation happens here rather than in the constructors, so keyView and valueView exist only
    // after this has run; each call inflates the layout again.
    fun applyAttributes(attrs: AttributeSet? = null)
        = withAttrs(attrs, R.styleable.PreferenceView) {
            inflate(context, R.layout.item_preference_view, this@PreferenceView)

            setKey(getString(0))
            value = getString(1)
        }

    private fun setKey(value: String?) {
        keyView.text = value
    }
}
