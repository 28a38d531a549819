/*
 * Callbacks the presenter base calls around launched coroutines: start, finish, non-cancellation
 * failure.
 */
package io.arabic.dictionary.base.presenter

import com.arellomobile.mvp.MvpView

interface LaunchCallbacks : MvpView {
    fun onLaunch()
    fun onFinish()
    fun onError(throwable: Throwable)
}
