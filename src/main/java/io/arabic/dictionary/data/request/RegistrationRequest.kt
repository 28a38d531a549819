/*
 * Groups username, email, password and passwordConfirm; nothing here checks that the two passwords
 * match.
 */
package io.arabic.dictionary.data.request

data class RegistrationRequest(
    val username: String,
    val email: String,
    val password: String,
    val passwordConfirm: String
)
