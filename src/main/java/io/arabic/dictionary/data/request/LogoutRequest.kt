/*
 * Wraps a single firebaseToken string as an immutable value object.
 */
package io.arabic.dictionary.data.request

data class LogoutRequest(val firebaseToken: String)
