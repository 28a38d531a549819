package io.arabic.dictionary.utils.extensions

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

/**
 * Property delegate that reads an Activity's intent extra by key each time the property is
 * accessed, choosing the Bundle getter from the given ExtraType.
 */
class IntentExtraDelegate<T>(private val type: ExtraType, private val key: String) {
    operator fun getValue(thisRef: Activity, property: KProperty<*>): T {
        // A missing key or null intent falls to the null branch, so T must be nullable when the
        // extra may be absent, or the unchecked cast fails where the value is used.
        return if (thisRef.intent?.hasExtra(key) == true) {
            when (type) {
                // Bundle getters return their default when the stored type differs, so INT on a
                // Long extra gives 0.
                ExtraType.INT -> thisRef.intent?.extras?.getInt(key) as T
                ExtraType.LONG -> thisRef.intent?.extras?.getLong(key) as T
                ExtraType.FLOAT -> thisRef.intent?.extras?.getFloat(key) as T
                ExtraType.STRING -> thisRef.intent?.extras?.getString(key) as T
                ExtraType.BOOLEAN -> thisRef.intent?.extras?.getBoolean(key) as T
                ExtraType.DOUBLE -> thisRef.intent?.extras?.getDouble(key) as T
                ExtraType.STRING_ARRAY_LIST -> thisRef.intent?.extras?.getStringArrayList(key) as T
                ExtraType.PARCELABLE -> thisRef.intent?.extras?.getParcelable<Parcelable>(key) as T
            }
        } else {
            null as T
        }
    }

}
