/*
 * Runs a three-step password recovery through UserRepository: request a reset email, verify the
 * emailed code, then set a new password. The steps share state through the email and resetCode
 * fields, so they must be called in that order, and a step run too early fails on a null
 * assertion. Each step reports its result to the attached view.
 */
package io.arabic.dictionary.ui.screen.password_restore

import io.arabic.dictionary.App
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.api.ApiException
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.runSuspending
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.IOException
import javax.inject.Inject

class PasswordRestorePresenter : BasePresenter<PasswordRestoreView>() {

    init {
        App.appComponent.inject(this)
    }

    @Inject lateinit var userProfileRepository: UserRepository

    private var resetCode: String? = null
    private var email: String? = null

    fun sendResetEmail(email: String): Job {
        return launchSafe(showProgress = true) {
            // Kept so that verifyCode and resetPassword can send the same address.
            this@PasswordRestorePresenter.email = email
            runSuspending { userProfileRepository.requestPasswordRecovery(email) }
            view?.onEmailSent()
        }
    }

    fun verifyCode(code: String) {
        createScope().launch {
            // Stored before the server check runs, and resetPassword later sends it as the token.
            resetCode = code

            view?.onLaunch()
            // Let the presenter cancel this job together with its other ones
            addJob(coroutineContext[Job])

            try {
                runSuspending { userProfileRepository.verifyRecoveryCode(email!!, code) }
                view?.onCodeVerified()
            } catch (e: IOException) {
                // A bad-request ApiException is treated as an expired code, while any other
                // IOException is logged and passed to onError. Other exception types are not
                // caught here.
                if (e is ApiException && e.isBadRequest) {
                    view?.onCodeExpired()
                } else {
                    e.printStackTrace()
                    view?.onError(e)
                }
            } finally {
                // Pairs with onLaunch, whether verification succeeds or fails.
                view?.onFinish()
            }
        }
    }

    fun resetPassword(password: String) {
        // Failures go to showError here, not to onError as in verifyCode.
        safeLaunch(startAndFinishListens = true,
                   block = {
                       runSuspending {
                           userProfileRepository.changePassword(
                                                           email = email!!,
                                                           token = resetCode!!,
                                                           password = password
                                                       )
                       }
                       view?.onPasswordReset()
                   },
                   onError = { throwable -> view?.showError(throwable) })
    }
}
