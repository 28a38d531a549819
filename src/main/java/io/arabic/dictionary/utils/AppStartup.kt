package io.arabic.dictionary.utils

import f.u
import io.arabic.dictionary.App

object AppStartup {
    /**
     * Returns a new empty list on every call, never a shared one.
     */
    fun createList(): List<u> = ArrayList()

    fun initialize(app: App) {
    }
}
