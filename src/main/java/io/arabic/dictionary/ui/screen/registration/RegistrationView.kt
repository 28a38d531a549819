/*
 * Adds a success callback to the launch callbacks the activity implements.
 */
package io.arabic.dictionary.ui.screen.registration

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface RegistrationView : LaunchCallbacks {
    fun onRegistrationSuccess()
}
