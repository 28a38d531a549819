/*
 * Callbacks the main presenter uses to deliver profile, refresh, logout and sync results.
 */
package io.arabic.dictionary.ui.screen.main

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface MainView : LaunchCallbacks {
    fun showUserProfile(email: String?, username: String?)
    fun refresh()
    fun onLoggedOut()
    fun onSyncFinished()
}
