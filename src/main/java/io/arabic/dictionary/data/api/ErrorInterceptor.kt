/*
 * Turns transport failures and non-200 replies into exceptions, so the rest of the chain only sees
 * successful responses.
 */
package io.arabic.dictionary.data.api

import com.google.gson.Gson
import okhttp3.Interceptor
import okhttp3.Response
import io.arabic.dictionary.data.response.AuthErrorType
import io.arabic.dictionary.data.response.ErrorResponse

class ErrorInterceptor(private val gson: Gson) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        val response = try {
            chain.proceed(chain.request())
        } catch (t: Throwable) {
            t.printStackTrace()
            // Any failure from the rest of the chain, not only network loss, becomes NO_INTERNET
            // with no status code.
            throw ApiException(ErrorResponse(AuthErrorType.NO_INTERNET), null)
        }

        if (response.code == 401) {
            // Closed first because the response is discarded when the exception is thrown.
            response.close()
            throw NotAuthorizedException()
        }

        // Any code other than 200 fails, including other 2xx such as 204; an empty body makes Gson
        // return null, which falls back to UNKNOWN, as does unparsable JSON.
        if (response.code != 200) {
            throw try {
                ApiException(gson.fromJson(
                        response.body?.string(),
                        ErrorResponse::class.java
                ) ?: ErrorResponse(
                        AuthErrorType.UNKNOWN), response.code)
            } catch (t: Throwable) {
                t.printStackTrace()
                ApiException(ErrorResponse(AuthErrorType.UNKNOWN), response.code)
            }
        }

        return response
    }

}
