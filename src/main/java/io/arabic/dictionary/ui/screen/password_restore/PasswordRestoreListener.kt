/*
 * Callbacks each restore step fragment uses to hand its checked input onward.
 */
package io.arabic.dictionary.ui.screen.password_restore

interface PasswordRestoreListener {
    fun onPasswordSubmitted(password: String)
    fun onEmailSubmitted(email: String)
    fun onCodeSubmitted(code: String)
}
