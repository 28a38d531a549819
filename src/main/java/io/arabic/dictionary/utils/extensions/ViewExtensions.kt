/*
 * Small helpers for Android views. They read styled attributes, set compound drawables, watch
 * text, restyle and show Snackbars, refresh MultiTypeAdapter lists, set a Switch without firing
 * its listener, and span the first regex match in text. Snackbar styling goes through
 * customizeStyle, which showWithDefStyle calls with fixed app colors before calling show.
 */
package io.arabic.dictionary.utils.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.R

/**
 * When attributeSet is null nothing runs and the result is null. Otherwise block reads the
 * TypedArray, which is recycled right after, so block must not keep a reference to it.
 */
fun View.withAttrs(
    attributeSet: AttributeSet?, attrs: IntArray, block: TypedArray.() -> Unit
) = attributeSet?.run {
    context.obtainStyledAttributes(attributeSet, attrs).run {
        block()
        recycle()
    }
}

fun TextView.setCompoundDrawable(
    start: Int = 0,
    top: Int = 0,
    end: Int = 0,
    bottom: Int = 0
) = setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

inline fun TextView.dpTextSize() = context.pxToDp(textSize)

inline fun <reified T : RecyclerView.Adapter<*>> RecyclerView.getAdapter(): T? = this.adapter as? T

inline fun RecyclerView.ViewHolder.context(): Context = this.itemView.context

inline fun EditText.afterTextChanged(
    crossinline f: (Editable) -> Unit
) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(s: Editable) = f(s)
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) = Unit
})

/**
 * Customize a Snackbar.
 * All parameters are optional.
 * backgroundColor: changes snackbar's background color.
 * actionBackgroundColor: changes snackbar's button background color.
 * colorRes: changes the action button's text color.
 * textColor: changes the message text color.
 * elevation: changes snackbar's elevation.
 */
@SuppressLint("RestrictedApi")
fun Snackbar.customizeStyle(
    backgroundColor: Int? = null,
    actionBackgroundColor: Int? = null,
    @ColorRes colorRes: Int? = null,
    textColor: Int? = null,
    elevation: Float? = 8f
): Snackbar {
    backgroundColor?.let {
        // SRC_IN keeps the shape of the existing background and paints it in the given color.
        view.background.setColorFilter(
            getColorCompat(context, backgroundColor),
            PorterDuff.Mode.SRC_IN
        )
    }
    textColor?.let {
        (view.findViewById<View>(R.id.snackbar_text) as TextView).setTextColor(
            getColorCompat(context, textColor)
        )
    }
    // The 8f default applies unless the caller passes null, and the cast expects the snackbar's
    // root view to be a SnackbarLayout.
    elevation?.let {
        (view as Snackbar.SnackbarLayout).elevation = elevation
    }
    val button = view.findViewById<Button>(R.id.snackbar_action)
    actionBackgroundColor?.let {
        button?.background?.setColorFilter(getColorCompat(context, actionBackgroundColor), PorterDuff.Mode.SRC_IN)
    }
    // If the action button exists, it gets letter spacing and 12dp of horizontal padding, with no
    // vertical padding.
    button?.letterSpacing = 0.05f
    button?.setPadding(context.dpToPx(12f), 0, context.dpToPx(12f), 0)
    colorRes?.let { setActionTextColor(view.resources.getColor(colorRes)) }
    return this
}

/**
 * Shows the snackbar with the default style.
 */
inline fun Snackbar.showWithDefStyle() {
    // Passing elevation 0f here replaces the 8f default.
    customizeStyle(
        backgroundColor = R.color.snackbarBackground,
        actionBackgroundColor = R.color.snackbarActionBg,
        textColor = R.color.primaryText,
        elevation = 0f
    )
    show()
}

/**
 * Replaces the whole list and redraws every row, because no diff is computed.
 */
inline fun MultiTypeAdapter.updateItems(items: List<Any>) {
    this.items = items
    notifyDataSetChanged()
}

/**
 * The listener is detached while isChecked changes, so the change does not trigger it, and is then
 * reattached.
 */
inline fun Switch.checkSilently(listener: CompoundButton.OnCheckedChangeListener, checked: Boolean) {
    setOnCheckedChangeListener(null)
    isChecked = checked
    setOnCheckedChangeListener(listener)
}

inline fun Spannable.highlightSpannable(highlight: String, span: Any, flags: Int = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) = apply {
    // highlight is treated as a regex, and only its first match is spanned. If there is no match,
    // find returns null and !! throws. setSpan takes an exclusive end, hence last + 1: "lam" in
    // "salam" matches range 2..4, so the span covers 2 to 5.
    val range = highlight.toRegex().find(this@highlightSpannable)!!.range
    setSpan(span, range.first, range.last + 1, flags)
}

inline fun <reified T : RecyclerView.Adapter<*>> RecyclerView.typedAdapter(): T? = getAdapter<T>()

val RecyclerView.ViewHolder.viewHolderContext: Context
    get() = context()

/**
 * Shows the snackbar with the default style, as showWithDefStyle does.
 */
inline fun Snackbar.showWithDefaultStyle() = showWithDefStyle()
