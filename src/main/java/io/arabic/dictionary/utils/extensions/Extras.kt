/*
 * Builds property delegates that read a typed value by key. The Fragment variants return a
 * FragmentExtraDelegate, which reads the fragment's arguments on each access, and the Activity
 * variants return an IntentExtraDelegate. Each factory only fixes the ExtraType and the key, and
 * the activity-prefixed names forward to longExtra and stringExtra.
 */
package io.arabic.dictionary.utils.extensions

import android.app.Activity
import androidx.fragment.app.Fragment

fun Fragment.booleanExtra(key: String) = FragmentExtraDelegate<Boolean>(ExtraType.BOOLEAN, key)

fun Fragment.floatExtra(key: String) = FragmentExtraDelegate<Float>(ExtraType.FLOAT, key)

fun Fragment.intExtra(key: String) = FragmentExtraDelegate<Int>(ExtraType.INT, key)

fun Fragment.longExtra(key: String) = FragmentExtraDelegate<Long>(ExtraType.LONG, key)

fun <T> Fragment.parcelableExtra(key: String) =
    FragmentExtraDelegate<T>(ExtraType.PARCELABLE, key)

fun Fragment.stringExtra(key: String) = FragmentExtraDelegate<String>(ExtraType.STRING, key)

fun Activity.longExtra(key: String) = IntentExtraDelegate<Long>(ExtraType.LONG, key)

fun Activity.stringExtra(key: String) =
    IntentExtraDelegate<String>(ExtraType.STRING, key)

fun Activity.activityLongExtra(key: String) = longExtra(key)

fun Activity.activityStringExtra(key: String) = stringExtra(key)
