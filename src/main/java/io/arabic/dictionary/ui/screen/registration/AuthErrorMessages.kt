/*
 * Turns an authentication error type into a user-facing message, read from the string resources of
 * the context it is given.
 */
package io.arabic.dictionary.ui.screen.registration

import android.content.Context
import io.arabic.dictionary.R
import io.arabic.dictionary.data.response.AuthErrorType

/**
 * Holds no state, so one instance can serve any number of calls.
 */
class AuthErrorMessages {

    /**
     * A null error or any type not listed below falls back to the common error message.
     */
    fun getErrorMessage(context: Context, error: AuthErrorType?) = context.run {

        // The when is an expression, so the chosen branch's getString result becomes the value of
        // run and therefore the method's return value.
        when(error){
            AuthErrorType.PASSWORDS_NOT_MATCH -> {
                // Inside run the context is the receiver, so each getString reads that context's
                // resources.
                getString(R.string.passwords_not_match)
            }
            AuthErrorType.USER_ALREADY_EXISTS -> {
                getString(R.string.user_already_exists)
            }
            AuthErrorType.WRONG_EMAIL_FORMAT -> {
                getString(R.string.wrong_email_format)
            }
            AuthErrorType.WRONG_PASSWORD_FORMAT -> {
                getString(R.string.wrong_password_format)
            }
            AuthErrorType.WRONG_USERNAME_FORMAT -> {
                getString(R.string.wrong_username_format)
            }
            else -> {
                getString(R.string.common_error)
            }
        }
    }
}
