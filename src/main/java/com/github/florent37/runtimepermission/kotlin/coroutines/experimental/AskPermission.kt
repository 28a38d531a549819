/*
 * Turns the callback-based RuntimePermission request into a suspending call on a FragmentActivity.
 * It requests the given permissions, registers a response callback, then calls ask. It suspends
 * until the first result arrives and returns that result when it is accepted.
 */
package com.github.florent37.runtimepermission.kotlin.coroutines.experimental

import androidx.fragment.app.FragmentActivity

import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission
import com.github.florent37.runtimepermission.callbacks.ResponseCallback

import com.github.florent37.runtimepermission.kotlin.PermissionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun FragmentActivity.askPermission(
    vararg permission: String
): PermissionResult = suspendCoroutine { cont ->
    var completed = false

    RuntimePermission.askPermission(this).apply {
        request(permission.toList())
        onResponse(object : ResponseCallback {
            override fun onResult(result: PermissionResult) {
                // Only the first result resumes the coroutine, because resuming a continuation
                // twice throws IllegalStateException.
                if (!completed) {
                    completed = true
                    // A result that is not accepted ends the call with a PermissionException.
                    if (result.isAccepted) {
                        cont.resume(result)
                    } else cont.resumeWithException(PermissionException(result))
                }
            }
        })
        ask()
    }
}
