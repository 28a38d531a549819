package io.arabic.dictionary.g.auth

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
     * Strings are resolved once here, so a later locale change won't update them; the icon stays a
     * resource id.
     */
    constructor(context: Context, @StringRes name: Int, @StringRes description: Int, @DrawableRes icon: Int, callback: () -> Unit)
            : this(
        name = context.getString(name),
        description = context.getString(description),
        icon = icon,
        callback = callback
    )
}
