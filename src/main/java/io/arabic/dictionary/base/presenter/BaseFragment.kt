package io.arabic.dictionary.base.presenter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import app.view.ext.setVisible

import core.ui.base.CoreFragment

import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.utils.extensions.createScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseFragment : CoreFragment(), LaunchCallbacks {

    open val menuRes: Int? = null
    open val layoutRes: Int? = null
    private var viewCache: HashMap<Any, Any>? = null
    private var className: String = javaClass.name
    private val pendingActions = mutableListOf<() -> Unit>()
    private val jobs = mutableMapOf<Int, Job?>()

    override fun getContext(): Context {
        // Throws NullPointerException if the superclass returns null, so callers always get a
        // non-null Context.
        return super.getContext()!!
    }

    fun getBaseActivity(): BaseActivity? {
        return activity as? BaseActivity
    }

    open fun getClassName(): String {
        return className
    }

    open fun getLayoutResId(): Int? {
        return getLayoutId()
    }

    open fun getMenuResId(): Int? {
        return getMenuId()
    }

    /**
     * The layout to inflate; a screen overrides this or the layoutRes property.
     */
    open fun getLayoutId(): Int? = layoutRes

    /**
     * The options menu to inflate; a screen overrides this or the menuRes property.
     */
    open fun getMenuId(): Int? = menuRes

    open fun getProgressView(): View? {
        return view?.findViewById(R.id.progressLayout)
    }

    /**
     * The view shown by onLaunch and hidden by onFinish; getProgressView unless a screen has its
     * own.
     */
    open fun getProgressBar(): View? = getProgressView()

    fun hideKeyboard() {
        val inputMethodManager =
            getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        activity?.currentFocus?.windowToken?.let {
            inputMethodManager.hideSoftInputFromWindow(it,
                InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onLaunch() {
        getProgressBar()?.let { it.setVisible(true) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(getMenuResId() != null)
        AnalyticsLogger.logShowActivity(this::class.simpleName)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Queued actions that have not run yet are discarded here and never run.
        pendingActions.clear()
    }

    /**
     * Runs at once when the view exists; otherwise it is queued and run in order when
     * onViewCreated is called.
     */
    fun runWhenViewReady(action: () -> Unit) {
        if (view == null) {
            pendingActions += action
        }
        else {
            action.invoke()
        }
    }

    /**
     * runWhenViewReady under the name the screens call it by.
     */
    fun runSafe(action: () -> Unit) = runWhenViewReady(action)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to the container; with no layout id, creation
        // is left to the superclass.
        return getLayoutResId()?.run {
            inflater.inflate(this, container, false)
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Iterating a copy lets an action change pendingActions without a
        // ConcurrentModificationException. Removing each action before it runs means one that
        // throws is not kept, while the ones after it stay queued.
        pendingActions.toList().forEach {
            pendingActions -= it
            it.invoke()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        getMenuResId()?.run {
            inflater.inflate(this, menu)
        }
    }

    override fun onError(error: Throwable) {
        error.printStackTrace()
    }

    override fun onFinish() {
        getProgressBar()?.let { it.setVisible(false) }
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

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
