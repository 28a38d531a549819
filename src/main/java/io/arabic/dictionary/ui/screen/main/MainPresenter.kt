/*
 * Drives the main screen: on creation it injects its repositories, schedules both reminders from
 * stored times, and restores a pager index and a capped counter from preferences. Setters write
 * straight through to PreferenceSettings, some logging analytics first, and the getters read back
 * from it. Profile and logout work runs through runSuspending inside launchSafe before the view is
 * told. Pager and counter state stays in memory until saveSettings, which onDestroy calls.
 */
package io.arabic.dictionary.ui.screen.main

import io.arabic.dictionary.App
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.LimitedCounter
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.RotatingIndex
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.ValueSource
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.receiver.reminder.DailyReminder
import io.arabic.dictionary.receiver.reminder.TrainingReminder
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.isAndroidOreo
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.launch

class MainPresenter : BasePresenter<MainView>() {

    @Inject
    lateinit var userProfileRepository: UserRepository
    @Inject
    lateinit var settingsRepository: PreferenceSettings
    @Inject
    lateinit var favoriteSyncManager: FavoriteSyncManager

    val pager: RotatingIndex
    private var lastDarkMode: Int
    val drawerBadgeCounter: ValueSource

    init {
        // Must run first, because the following lines read the lateinit repositories, which throw
        // if accessed before injection.
        App.appComponent.inject(this)
        DailyReminder.instance.schedule(settingsRepository.dailyNotificationsTime)
        TrainingReminder.schedule(settingsRepository.trainingNotificationsTime)
        // Needs injection done, since isAppRated reads settingsRepository; later setAppRated calls
        // don't resize pager.
        val size = if (isAppRated) 5 else 6
        // For example, a rated app gives a size of 5 and an unrated one gives 6. The saved
        // featurePagerPosition is passed as the starting value.
        pager = RotatingIndex(size, settingsRepository.featurePagerPosition)

        // This is the baseline that onSettingsChanged compares against. It is only replaced when
        // the stored mode differs from it.
        lastDarkMode = settingsRepository.nightMode
        // Built with limit 5 and the saved count, so the count carries over from one presenter
        // instance to the next.
        drawerBadgeCounter = LimitedCounter(5, settingsRepository.disconnectWarningShowCount)
        drawerBadgeCounter.level
    }

    fun setAppRated(appRated: Boolean) {
        // Logged on every call, whether the flag is being set to true or false.
        AnalyticsLogger.logRate()
        settingsRepository.isAppRated = appRated
    }

    fun setExactSearchEnabled(exactSearchEnabled: Boolean) {
        AnalyticsLogger.logSwitchExactSearch(exactSearchEnabled)
        settingsRepository.isExactSearchEnabled = exactSearchEnabled
    }

    fun setPremiumBannerVisible(visible: Boolean) {
        settingsRepository.isPremiumBannerVisible = visible
    }

    /**
     * Persists pager and drawerBadgeCounter for the next presenter to resume from.
     */
    fun saveSettings() {
        settingsRepository.featurePagerPosition = pager.value
        settingsRepository.disconnectWarningShowCount = drawerBadgeCounter.value
    }

    // The presenter goes away with its screen, so the next one resumes from what is saved here.
    override fun onDestroy() {
        saveSettings()
        super.onDestroy()
    }

    val isAppRated: Boolean
        get() = settingsRepository.isAppRated

    val isLoggedIn: Boolean
        get() = userProfileRepository.hasUserToken()

    val isExactSearchEnabled: Boolean
        get() = settingsRepository.isExactSearchEnabled

    val isPremiumBannerVisible: Boolean
        get() = settingsRepository.isPremiumBannerVisible

    fun loadProfile() = launchSafe {
        val profile = runSuspending { userProfileRepository.getProfile() }
        // A null profile passes null for both email and username, and the view is still called.
        view.showUserProfile(profile?.email, profile?.username)
    }

    fun logout() = launchSafe {
        // Both steps share one suspending block, so if logout() throws, favorite sync is not reset
        // and onLoggedOut is never reached.
        runSuspending {
            userProfileRepository.logout()
            favoriteSyncManager.reset()
        }
        AnalyticsLogger.logLogOut()
        view.onLoggedOut()
    }

    fun syncData() {
        createScope().launch {
            // If refreshSubscription throws, startPeriodicSync is skipped and the error is only
            // printed.
            try {
                runSuspending { userProfileRepository.refreshSubscription() }
                runSuspending { favoriteSyncManager.startPeriodicSync() }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            // This sits outside the try, so the view is told of completion whether or not either
            // step failed.
            view.onSyncFinished()
        }
    }

    // Refreshes the view once the stored setting differs from the last one seen.
    fun onSettingsChanged() {
        // Returns before lastDarkMode updates, so no refresh ever happens when isAndroidOreo() is
        // true.
        if (isAndroidOreo()) return
        if (lastDarkMode != settingsRepository.nightMode) {
            lastDarkMode = settingsRepository.nightMode
            view?.refresh()
        }
    }
}
