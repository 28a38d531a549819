/*
 * Callbacks the recovery presenter calls for each step, on top of the shared LaunchCallbacks ones.
 */
package io.arabic.dictionary.ui.screen.password_restore

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface PasswordRestoreView : LaunchCallbacks {

    fun onEmailSent()

    fun showError(throwable: Throwable)

    fun onCodeVerified()

    fun onPasswordReset()
    fun onCodeExpired()

}
