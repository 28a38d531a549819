/*
 * Carries email, password and firebaseToken together; all three are non-null strings.
 */
package io.arabic.dictionary.data.request

data class LoginRequest(val email: String, val password: String, val firebaseToken: String)
