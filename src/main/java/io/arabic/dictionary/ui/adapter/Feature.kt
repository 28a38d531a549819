/*
 * Holds the display text, icon resource and click action for one feature entry, with a constructor
 * that looks the text up from string resources.
 */
package io.arabic.dictionary.ui.adapter

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class Feature (
    val name: CharSequence,
    val description: CharSequence,
    val icon: Int,
    val callback: () -> Unit,
) {

    /**
     * Both string ids are resolved once, here, so name and description keep that text afterwards.
     */
    constructor(context: Context, @StringRes title: Int, @StringRes desc: Int, @DrawableRes imgId: Int, callback: () -> Unit)
            : this(
        name = context.getString(title),
        description = context.getString(desc),
        icon = imgId,
        callback = callback
    )
}
