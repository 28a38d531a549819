/*
 * Property delegate for an Int preference, with a default for missing keys.
 */
package app.prefs.delegate

class IntPref(defaultValue: Int, key: String? = null)
  : PreferenceProperty<Int>(defaultValue, key, Int::class.java)
