/*
 * Supplies a new empty interceptor list and an empty app initialization hook.
 */
package io.arabic.dictionary.utils

import okhttp3.Interceptor
import io.arabic.dictionary.App

object AppStartup {
    fun newList(): List<Interceptor> = ArrayList()

    fun initialize(app: App) {
    }
}
