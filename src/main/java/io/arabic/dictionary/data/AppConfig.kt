package io.arabic.dictionary.data

import androidx.appcompat.app.AppCompatDelegate

object AppConfig {
    object PrefsDefaults {
        /**
         * Until the user picks a night mode, the app follows the system setting.
         */
        fun getDefaultNightMode(): Int = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
}
