package io.arabic.dictionary.base.presenter

import c.b.a.i_2

/**
 * Hooks that safeLaunch calls around a block and when it fails.
 */
interface LaunchCallbacks : i_2 {
    fun onLaunch()
    fun onFinish()
    fun onError(throwable: Throwable)
}
