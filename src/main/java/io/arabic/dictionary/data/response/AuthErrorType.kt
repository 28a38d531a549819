/*
 * Enumerates authentication failure kinds that ErrorResponse carries; Gson matches incoming
 * strings to these constant names.
 */
package io.arabic.dictionary.data.response

enum class AuthErrorType {
    PASSWORDS_NOT_MATCH,
    USER_ALREADY_EXISTS,
    WRONG_EMAIL_FORMAT,
    WRONG_PASSWORD_FORMAT,
    WRONG_USERNAME_FORMAT,
    UNKNOWN,
    NO_INTERNET,
    NOT_AUTHORIZED
}
