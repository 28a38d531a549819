/*
 * Connects a Play Services task failure to a suspended coroutine by resuming that coroutine with
 * the task's exception.
 */
package io.arabic.dictionary.data

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class TokenFailureListener(private val continuation: Continuation<String>) : OnFailureListener {

    override fun onFailure(exception: Exception) {
        continuation.resumeWithException(exception)
    }
}
