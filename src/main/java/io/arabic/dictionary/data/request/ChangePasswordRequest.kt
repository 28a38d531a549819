/*
 * Bundles a code, an email and a new password into one immutable value with generated equality and
 * copy.
 */
package io.arabic.dictionary.data.request

data class ChangePasswordRequest(val code: String, val email: String, val password: String)
