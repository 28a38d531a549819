package io.arabic.dictionary.base.presenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import app.view.ext.y

import core.ui.base.CoreFragment

import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.utils.extensions.createScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFragment : CoreFragment(), LaunchCallbacks {

    private var menuResId: Int? = null
    private var layoutResId: Int? = null
    private var viewCache: HashMap<Any, Any>? = null
    private var className: String = javaClass.name
    private val pendingActions = mutableListOf<() -> Unit>()
    private val jobs = mutableMapOf<Int, Job?>()

    override fun M(): Context {
        // Throws NullPointerException if the superclass returns null, so callers always get a
        // non-null Context.
        return super.M()!!
    }

    fun getBaseActivity(): BaseActivity? {
        return activity as? BaseActivity
    }

    open fun getClassName(): String {
        return className
    }

    open fun getLayoutResId(): Int? {
        return layoutResId
    }

    open fun getMenuResId(): Int? {
        return menuResId
    }

    open fun getProgressView(): View? {
        return view?.findViewById(R.id.progressLayout)
    }

    fun hideKeyboard() {
        val inputMethodManager =
            M().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity?.currentFocus?.windowToken?.let {
            inputMethodManager.hideSoftInputFromWindow(it,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onLaunch() {
        getProgressView()?.let { y.a(it, true) }
    }

    override fun c(savedInstanceState: Bundle?) {
        super.c(savedInstanceState)
        m(getMenuResId() != null)
        AnalyticsLogger.logShowActivity(this::class.simpleName)
    }

    override fun p0() {
        super.p0()
        // Queued actions that have not run yet are discarded here and never run.
        pendingActions.clear()
    }

    /**
     * Runs at once when the view exists; otherwise it is queued and run in order when a(view,
     * savedInstanceState) is called.
     */
    fun runWhenViewReady(action: () -> Unit) {
        if (view == null) {
            pendingActions += action
        }
        else {
            action.invoke()
        }
    }

    override fun a(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to the container; with no layout id, creation
        // is left to the superclass.
        return getLayoutResId()?.run {
            inflater.inflate(this, container, false)
        } ?: super.a(inflater, container, savedInstanceState)
    }

    override fun a(view: View, savedInstanceState: Bundle?) {
        super.a(view, savedInstanceState)
        // Iterating a copy lets an action change pendingActions without a
        // ConcurrentModificationException. Removing each action before it runs means one that
        // throws is not kept, while the ones after it stay queued.
        pendingActions.toList().forEach {
            pendingActions -= it
            it.invoke()
        }
    }

    override fun a(menu: Menu, inflater: MenuInflater) {
        super.a(menu, inflater)
        getMenuResId()?.run {
            inflater.inflate(this, menu)
        }
    }

    override fun onError(error: Throwable) {
        error.printStackTrace()
    }

    override fun onFinish() {
        getProgressView()?.let { y.a(it, false) }
    }

    // Cancels the job still pending for the same value before scheduling a new one
    fun <T> debounce(value: T, delayMs: Long, action: (T) -> Unit) {
        // Keyed by hashCode, so two distinct values with the same hash also cancel each other. For
        // example, debounce("ab", 300) called twice within 300 ms runs the action once, with the
        // second call.
        val id = value.hashCode()
        jobs[id]?.cancel()

        createScope().launch {
            jobs[id] = coroutineContext[Job]
            delay(delayMs)
            action.invoke(value)
        }
    }

    override fun r0() {
        super.r0()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
