/*
 * Reads and writes a delegated property through the owner's SharedPreferences, choosing the typed
 * getter or putter from the stored Class. The typed subclasses fix that Class. The owner supplies
 * the preferences on every access, so the delegate keeps only its default, its key and its Class.
 */
package app.prefs.delegate

import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 * Property delegate backed by [SharedPreferences]; the key defaults to the property name.
 */
open class PreferenceProperty<T>(
  private val defaultValue: T,
  private val key: String?,
  private val valueClass: Class<T>) {

  /**
   * Returns the stored value, or defaultValue when the key has no entry.
   */
  operator fun getValue(thisRef: PreferencesOwner, property: KProperty<*>): T {
    val prefs = thisRef.preferences
    // An explicit key wins; otherwise a property named volume is stored under the key volume.
    val actualKey = key ?: property.name

    return when (valueClass) {
      Int::class.java  -> prefs.getInt(actualKey, defaultValue as Int) as T
      Long::class.java -> prefs.getLong(actualKey, defaultValue as Long) as T
      Float::class.java -> prefs.getFloat(actualKey, defaultValue as Float) as T
      // The safe cast passes a null default through, so getString may return null.
      String::class.java -> prefs.getString(actualKey, defaultValue as? String) as T
      Boolean::class.java -> prefs.getBoolean(actualKey, defaultValue as Boolean) as T
      else -> throw NullPointerException()
    }
  }

  operator fun setValue(thisRef: PreferencesOwner, property: KProperty<*>, value: T) {
    val actualKey = key ?: property.name
    // Each assignment opens its own editor, so each one is a separate edit.
    val editor = thisRef.preferences.edit()

    when (valueClass) {
      Int::class.java -> editor.putInt(actualKey, value as Int)
      Long::class.java -> editor.putLong(actualKey, value as Long)
      Float::class.java -> editor.putFloat(actualKey, value as Float)
      String::class.java -> editor.putString(actualKey, value as String?)
      Boolean::class.java -> editor.putBoolean(actualKey, value as Boolean)
    }

    // apply updates the in-memory preferences at once and writes them to disk in the background.
    editor.apply()
  }
}
