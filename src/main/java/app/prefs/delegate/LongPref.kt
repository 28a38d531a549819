/*
 * Property delegate for a Long preference, with a default for missing keys.
 */
package app.prefs.delegate

class LongPref(defaultValue: Long, key: String? = null)
  : PreferenceProperty<Long>(defaultValue, key, Long::class.java)
