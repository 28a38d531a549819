/*
 * Adds vertical gaps between RecyclerView items: every item gets a top offset and the last adapter
 * item also gets a bottom one.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(context: Context, spacingDp: Float) : RecyclerView.ItemDecoration() {

    /**
     * Converts dp to whole pixels; 8dp at density 2.625 gives 21px.
     */
    private val spacing = (spacingDp * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.top = spacing
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter != null && position == adapter.itemCount - 1) outRect.bottom = spacing
    }
}
