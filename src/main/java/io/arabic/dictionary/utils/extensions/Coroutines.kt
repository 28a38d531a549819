package io.arabic.dictionary.utils.extensions

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Suspends the caller while block runs on the IO dispatcher, then returns its result to the
 * caller's context.
 */
suspend fun <T> runSuspending(
    block: suspend () -> T
): T = withContext(Dispatchers.IO) { block() }

/**
 * Creates a scope running on the main dispatcher, optionally bound to the given job.
 */
@JvmOverloads
fun createScope(
    job: Job? = null
): CoroutineScope = CoroutineScope(job?.plus(Dispatchers.Main) ?: Dispatchers.Main)

inline fun <T> CancellableContinuation<T>.safeResume(
    value: T, exception: Throwable? = null
) {
    // A completed or cancelled continuation is skipped, so a late or second resume is dropped
    // rather than throwing.
    if (isActive) {
        // A non-null exception takes precedence, and value is then ignored.
        exception?.let {
            resumeWithException(exception)
        } ?: resume(value)
    }
}

/**
 * A null receiver gives an empty string rather than "null".
 */
fun <T> T.toStringOrEmpty(): String = this?.toString() ?: ""

fun StringBuilder.whiteSpace(): StringBuilder = append(" ")

fun StringBuilder.appendIfNotNull(value: Any?): StringBuilder = apply {
    value?.let { append(it.toString()) }
}

/**
 * Resumes with value unless the continuation has already completed or been cancelled.
 */
fun <T> CancellableContinuation<T>.resumeValue(value: T) = safeResume(value)

/**
 * Runs a background task off the caller's thread, as runSuspending does, and returns its result.
 */
suspend fun <T> runTask(
    block: suspend () -> T
): T = runSuspending(block)

fun StringBuilder.appendSpace(): StringBuilder = whiteSpace()
