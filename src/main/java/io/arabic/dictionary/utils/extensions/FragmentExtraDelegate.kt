/*
 * Reads a fragment argument each time the delegated property is read: getValue looks the key up in
 * the fragment's arguments Bundle, uses the getter matching the ExtraType, and casts the result to
 * T.
 */
package io.arabic.dictionary.utils.extensions

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class FragmentExtraDelegate<T>(
    private val type: ExtraType,
    private val key: String,
    onCreate: ((T) -> Unit)? = null
) {

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val value: Any? = thisRef.arguments?.run {
            when {
                // containsKey guards the primitive getters, which would otherwise return 0 or
                // false for a missing key, so intExtra("page") without a "page" entry gives null,
                // and so does a fragment with no arguments.
                containsKey(key) -> {
                    when (type) {
                        ExtraType.INT -> getInt(key)
                        ExtraType.LONG -> getLong(key)
                        ExtraType.STRING -> getString(key)
                        ExtraType.BOOLEAN -> getBoolean(key)
                        ExtraType.DOUBLE -> getDouble(key)
                        ExtraType.FLOAT -> getFloat(key)
                        ExtraType.STRING_ARRAY_LIST -> getStringArrayList(key)
                        ExtraType.PARCELABLE -> getParcelable<Parcelable>(key)
                    }
                }
                else -> null
            }
        }

        // The cast is unchecked, so T must match the kind stored under the key.
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
