package io.arabic.dictionary.ui.screen.login

import io.arabic.dictionary.base.presenter.LaunchCallbacks

/**
 * onLaunch comes first, then onLoginSucceeded, then onFinish on success.
 */
interface LoginView : LaunchCallbacks {
    fun onLoginSucceeded()
}
