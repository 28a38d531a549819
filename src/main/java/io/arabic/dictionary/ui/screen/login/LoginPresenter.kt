/*
 * Drives the login flow for LoginView on a coroutine: sign in, then try to load the profile, then
 * start periodic favourite sync and log the event. A failed sign-in ends the flow with onError
 * followed by onFinish. A failed profile load is only printed and does not stop success.
 */
package io.arabic.dictionary.ui.screen.login

import android.app.Activity
import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.billing.BillingRepository
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoginPresenter : BasePresenter<LoginView>() {

    @Inject
    lateinit var userProfileRepository: UserRepository

    @Inject
    lateinit var favoriteSyncManager: FavoriteSyncManager
    /**
     * Injection runs during construction, so every lateinit field, including the billing
     * repository declared below, is set before any method can be called.
     */
    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var coroutineBilling: BillingRepository
    fun connectBilling(context: Activity) = launchSafe { coroutineBilling.connect(context) }


    fun login(email: String, password: String) {
        createScope().launch {
            addDisposableJob()
            view.onLaunch()
            try {
                runSuspending {
                    userProfileRepository.login(email, password)
                }
            } catch (t: Exception) {
                view?.onError(t)
                view?.onFinish()
                return@launch
            }
            // Profile loading is best effort. Any Throwable is printed, and the flow still reports
            // login success.
            try {
                runSuspending {
                    userProfileRepository.getProfile()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
            runSuspending {
                favoriteSyncManager.startPeriodicSync()
            }
            AnalyticsLogger.logLogIn()
            view.onLoginSucceeded()
            view.onFinish()
        }
    }
}
