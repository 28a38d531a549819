/*
 * Exposes app settings as properties stored in the given SharedPreferences through delegate
 * classes, each declared with its default value. The font is kept as an enum ordinal, and a few
 * accessors carry JVM names so that Java callers see distinct methods.
 */
package io.arabic.dictionary.data

import android.content.SharedPreferences
import app.prefs.delegate.BooleanPref
import app.prefs.delegate.IntPref
import app.prefs.delegate.LongPref
import app.prefs.delegate.PreferencesOwner
import io.arabic.dictionary.data.model.ArabicFont
import org.joda.time.DateTime

class PreferenceSettings(override val preferences: SharedPreferences) : PreferencesOwner {

    var dailyNotificationsEnabled by BooleanPref(true)

    var textSizeExtra by IntPref(0)

    // ordinal
    var arabicFont
        get() = ArabicFont.values()[arabicFontIndex]
        set(value) {
            arabicFontIndex = value.ordinal
        }
    /**
     * Holds an index into ArabicFont.values(), so choosing the second constant stores 1, and
     * reordering the enum changes which font saved indexes map to.
     */
    private var arabicFontIndex by IntPref(0)

    // notification times, stored as epoch millis
    var dailyNotificationsTime by LongPref(
            DateTime.now().withHourOfDay(18).withMinuteOfHour(30).withSecondOfMinute(0).millis)
    /**
     * These defaults call DateTime.now() when this object is built, so they hold that day's date
     * with only the hour, minute and second fixed.
     */
    var trainingNotificationsTime by LongPref(
            DateTime.now().withHourOfDay(21).withMinuteOfHour(0).withSecondOfMinute(0).millis)

    var nightMode by IntPref(AppConfig.PrefsDefaults.getDefaultNightMode(), "PREF_NIGHT_MODE")
    var isExactSearchEnabled by BooleanPref(true)
    var isAppRated by BooleanPref(false, "isAppRated_v2")
    var featurePagerPosition by IntPref(0)

    var drawerBadgeShowCount by IntPref(0)
    var isPremiumBannerVisible by BooleanPref(true)

    var disconnectWarningShowCount by IntPref(0)

    var isDailyNotificationsEnabled: Boolean
        get() = dailyNotificationsEnabled
        /**
         * Without this name the setter would compile to setDailyNotificationsEnabled, which is the
         * same JVM signature as the setter of dailyNotificationsEnabled.
         */
        @JvmName("setIsDailyNotificationsEnabled")
        set(value) {
            dailyNotificationsEnabled = value
        }

    /**
     * Renamed because the getter of arabicFont already compiles to getArabicFont.
     */
    @JvmName("getArabicFontValue")
    fun getArabicFont(): ArabicFont = arabicFont

    @JvmName("getTextSizeExtraValue")
    fun getTextSizeExtra(): Int = textSizeExtra
}
