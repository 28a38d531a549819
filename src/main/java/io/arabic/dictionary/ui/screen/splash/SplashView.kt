/*
 * Lets the splash presenter tell its screen to move on.
 */
package io.arabic.dictionary.ui.screen.splash

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface SplashView : LaunchCallbacks {

    fun openNextScreen()
}
