/*
 * Runs registration inside launchSafe with progress shown. It builds a request from the four
 * fields and waits for the repository. Only when that call returns does it log analytics and
 * notify the view, so a thrown error skips both steps.
 */
package io.arabic.dictionary.ui.screen.registration

import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class RegistrationPresenter : BasePresenter<RegistrationView>() {
    @Inject
    lateinit var userProfileRepository: UserRepository

    /**
     * Injects in the constructor, so the repository is set before any call to register.
     */
    init {
        App.appComponent.inject(this)
    }

    fun register(username: String, email: String, password: String, passwordConfirm: String) =
        launchSafe(showProgress = true) {
            val request = RegistrationRequest(username, email, password, passwordConfirm)
            runSuspending { userProfileRepository.register(request) }
            AnalyticsLogger.logRegister()
            view.onRegistrationSuccess()
        }
}
