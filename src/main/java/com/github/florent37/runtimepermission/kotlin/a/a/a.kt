@file:JvmName("a")

package com.github.florent37.runtimepermission.kotlin.a.a

import androidx.fragment.app.d_2

import c.c.a.a.c_2
import c.c.a.a.e.e_2

import com.github.florent37.runtimepermission.kotlin.PermissionException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun d_2.a(
    vararg permission: String
): c_2 = suspendCoroutine { cont ->
    var completed = false

    c.c.a.a.d_2.a(this).apply {
        a(permission.toList())
        a(object : e_2 {
            override fun a(result: c_2) {
                // The listener may report more than once; only the first report resumes, since
                // resuming a continuation twice throws.
                if (!completed) {
                    completed = true
                    // Any result where g() is false ends the call with a PermissionException.
                    if (result.g()) {
                        cont.resume(result)
                    } else cont.resumeWithException(PermissionException(result))
                }
            }
        })
        a()
    }
}
