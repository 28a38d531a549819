package io.arabic.dictionary.data.response

/**
 * Raw error as it comes from API.
 */
data class ErrorResponse(val error: AuthErrorType)
