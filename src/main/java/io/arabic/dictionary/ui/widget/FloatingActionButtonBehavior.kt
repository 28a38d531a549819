/*
 * A CoordinatorLayout behavior that lifts its child above a Snackbar. The child depends only on
 * Snackbar layouts; on each move of one, the child's bottom margin is set to the part of the
 * Snackbar that is on screen.
 */
package io.arabic.dictionary.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

class FloatingActionButtonBehavior(context: Context, attrs: AttributeSet) : AppBarLayout.ScrollingViewBehavior() {

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Visible Snackbar height: 144 px tall and translated down 44 px while sliding in gives a
        // 100 px margin.
        val value = dependency.height - dependency.translationY
        
        val margin = child.layoutParams as ViewGroup.MarginLayoutParams
        margin.bottomMargin = value.toInt()
        // Assigning the params back makes the child lay out again with the new margin.
        child.layoutParams = margin
        return true
    }
}
