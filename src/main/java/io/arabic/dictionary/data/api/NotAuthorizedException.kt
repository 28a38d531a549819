/*
 * Signals an HTTP 401 reply; as an IOException, OkHttp interceptors may throw it.
 */
package io.arabic.dictionary.data.api

import java.io.IOException

class NotAuthorizedException : IOException()
