/*
 * Property delegate for a nullable String preference whose default is null unless one is given.
 */
package app.prefs.delegate

/**
 * The cast turns String's Class into the nullable type that the base class expects.
 */
@Suppress("UNCHECKED_CAST")
class StringPref(defaultValue: String? = null, key: String? = null)
  : PreferenceProperty<String?>(defaultValue, key, String::class.java as Class<String?>)
