package io.arabic.dictionary.base.presenter

import android.content.res.Resources
import com.arellomobile.mvp.MvpPresenter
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
abstract class BasePresenter<V : LaunchCallbacks> : MvpPresenter<V>() {

    private val jobs: MutableList<Job> = mutableListOf()
    protected val resources: Resources = App.instance.resources
    protected val app: App = App.instance

    /**
     * The view state, under the shorter name the presenters use.
     */
    protected val view: V
        get() = viewState

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(), then cancels and forgets every tracked job.
        cancelJobs()
    }

    fun cancelJobs() {
        jobs.forEach(Job::cancel)
        jobs.clear()
    }

    fun safeLaunch(
            coroutineContext: CoroutineContext = Dispatchers.Main,
            startAndFinishListens: Boolean = false,
            block: suspend CoroutineScope.() -> Unit
    ): Job = safeLaunch(coroutineContext, startAndFinishListens, block, null)

    /**
     * The returned job is also tracked, so cancelJobs stops it even if the caller drops the
     * reference.
     */
    fun safeLaunch(
            coroutineContext: CoroutineContext = Dispatchers.Main,
            startAndFinishListens: Boolean = false,
            block: suspend CoroutineScope.() -> Unit,
            onError: ((t: Throwable) -> Unit)? = null
    ): Job = CoroutineScope(coroutineContext).launch {
        runSafely({
            // onStart and onFinish are called only when startAndFinishListens is true, and
            // onFinish also when block throws or is cancelled.
            if (startAndFinishListens) viewState?.onLaunch()
            try {
                block.invoke(this)
            } finally {
                if (startAndFinishListens) viewState?.onFinish()
            }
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
            if (t !is CancellationException) if (onError == null) viewState?.onError(t) else onError.invoke(t)
        }
    }

    /**
     * safeLaunch under the name most presenters call it by, on the given context.
     */
    fun launchSafe(
            coroutineContext: CoroutineContext,
            block: suspend CoroutineScope.() -> Unit
    ): Job = safeLaunch(coroutineContext, false, block)

    /**
     * safeLaunch on the Main dispatcher; showProgress is its startAndFinishListens.
     */
    fun launchSafe(
            showProgress: Boolean = false,
            block: suspend CoroutineScope.() -> Unit
    ): Job = safeLaunch(Dispatchers.Main, showProgress, block)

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
