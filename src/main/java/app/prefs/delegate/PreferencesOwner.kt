/*
 * Supplies the SharedPreferences that each PreferenceProperty delegate reads and writes on every
 * access.
 */
package app.prefs.delegate

import android.content.SharedPreferences

interface PreferencesOwner {
  val preferences: SharedPreferences
}
