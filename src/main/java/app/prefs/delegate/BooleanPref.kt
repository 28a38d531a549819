/*
 * Property delegate for a Boolean preference, with a default for missing keys.
 */
package app.prefs.delegate

class BooleanPref(defaultValue: Boolean, key: String? = null)
  : PreferenceProperty<Boolean>(defaultValue, key, Boolean::class.java)
