/*
 * Carries a parsed server error and an optional HTTP status; its message is the error type's name.
 */
package io.arabic.dictionary.data.api

import io.arabic.dictionary.data.response.ErrorResponse
import java.io.IOException

class ApiException(val error: ErrorResponse?, private val statusCode: Int?) : IOException(error?.error?.name) {

    val isBadRequest
        get() = statusCode == 400
}
