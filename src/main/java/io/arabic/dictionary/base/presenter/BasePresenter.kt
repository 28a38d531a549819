package io.arabic.dictionary.base.presenter

import android.content.res.Resources
import c.b.a.g_2
import io.arabic.dictionary.App
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every job launched through safeLaunch is kept in jobs, so cancelJobs can stop all of them
 * together.
 */
abstract class BasePresenter<V : LaunchCallbacks> : g_2<V>() {

    private val jobs: MutableList<Job> = mutableListOf()
    protected val resources: Resources = App.instance.resources
    protected val app: App = App.instance

    override fun d() {
        super.d()
        // Runs after super.d(), then cancels and forgets every tracked job.
        cancelJobs()
    }

    fun cancelJobs() {
        jobs.forEach(Job::cancel)
        jobs.clear()
    }

    fun safeLaunch(
            coroutineContext: CoroutineContext = Dispatchers.c(),
            startAndFinishListens: Boolean = false,
            block: suspend CoroutineScope.() -> Unit
    ): Job = safeLaunch(coroutineContext, startAndFinishListens, block, null)

    /**
     * The returned job is also tracked, so cancelJobs stops it even if the caller drops the
     * reference.
     */
    fun safeLaunch(
            coroutineContext: CoroutineContext = Dispatchers.c(),
            startAndFinishListens: Boolean = false,
            block: suspend CoroutineScope.() -> Unit,
            onError: ((t: Throwable) -> Unit)? = null
    ): Job = CoroutineScope(coroutineContext).launch {
        runSafely({
            // onStart and onFinish are called only when startAndFinishListens is true, and
            // onFinish only if block returns normally.
            if (startAndFinishListens) c()?.onStart()
            block.invoke(this)
            if (startAndFinishListens) c()?.onFinish()
        }, onError)
    }.also { job ->
        jobs.add(job)
    }

    // Runs the block and forgets the finished job; failures go to onError, or to the view if there is none.
    protected suspend fun runSafely(block: suspend () -> Unit, onError: ((t: Throwable) -> Unit)?) {
        try {
            block.invoke()
            coroutineContext[Job]?.let { job -> jobs.remove(job) }
        } catch (t: Throwable) {
            t.printStackTrace()
            // Cancellation from cancelJobs is logged but never reported as an error.
            if (t !is CancellationException) if (onError == null) c()?.onError(t) else onError.invoke(t)
        }
    }

    fun addJob(job: Job?) {
        job?.let { jobs.add(job) }
    }

    /**
     * Tracks this scope's own job, so a coroutine started elsewhere is cancelled with the rest.
     */
    protected fun CoroutineScope.addDisposableJob() {
        coroutineContext[Job]?.let { jobs.add(it) }
    }
}
