/*
 * Builds a vertical, horizontally centred menu entry by inflating its own layout into itself, then
 * reads an icon resource and a title from XML attributes and pushes them into the inflated icon
 * and title views.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.withAttrs
import kotlinx.android.synthetic.main.item_main_menu.view.*

class MainMenuItem: LinearLayout {

    constructor(context: Context?, attrs: AttributeSet?) :
            super(context, attrs) {

        View.inflate(this.context, R.layout.item_main_menu, this)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Caps the title at 80dp, converted to pixels, so a long title cannot widen the entry past
        // that.
        titleView.maxWidth = this.context.dpToPx(80f)

        applyAttributes(attrs)
    }

    fun applyAttributes(attrs: AttributeSet?)
        = withAttrs(attrs, R.styleable.MainMenuItem) {
            // Attribute position 0 is the icon resource, -1 when unset; position 1 is the title,
            // null when unset.
            val drawable = getResourceId(0, -1)
            val title = getString(1)

            iconView.setGradientResource(drawable)
            titleView.text = title
        }
}
