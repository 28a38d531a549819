/*
 * Adds a bearer token from SharedPreferences to outgoing requests when one is stored, and passes
 * requests through unchanged otherwise.
 */
package io.arabic.dictionary.data.api

import android.content.SharedPreferences
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val prefs: SharedPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        // Read on every request, so a newly saved or cleared token applies to the next call.
        val token = prefs.getString("PREF_USER_TOKEN", null)

        return if (token != null) {

            val request = chain.request().newBuilder()
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            chain.proceed(request)
        } else {
            chain.proceed(chain.request())
        }
    }
}
