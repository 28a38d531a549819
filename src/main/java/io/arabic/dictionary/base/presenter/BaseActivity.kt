/*
 * Gives every screen shared behaviour built on LaunchCallbacks: onLaunch shows the progress layout
 * and onFinish hides it, with progressShown remembering the state in between. Back presses and the
 * toolbar home button first go through optional interceptors. The options menu is inflated from
 * getMenuId, and setTitle mirrors the title into a cached toolbar view. onError sends
 * NotAuthorizedException to LoginActivity and shows a toast for any other error.
 */
package io.arabic.dictionary.base.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.fragment.app.Fragment

import androidx.core.content.res.ResourcesCompat
import app.view.ext.setVisible

import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

import core.ui.base.CoreActivity

import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.api.NotAuthorizedException
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.widget.StyledTypefaceSpan
import io.arabic.dictionary.utils.extensions.showToastResId

abstract class BaseActivity : CoreActivity(),
    LaunchCallbacks {

    /**
     * This field is private and never assigned here, so ads are set up in onCreate only when a
     * subclass overrides isAdsEnabled.
     */
    private var adsEnabled = false
    /**
     * Set by onLaunch and cleared by onFinish, so a second onLaunch before onFinish does not touch
     * the view again.
     */
    private var progressShown = false
    /**
     * Created on first use by findCachedView and keyed by view id.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Null makes onCreateOptionsMenu inflate nothing.
     */
    open val menuResId: Int? = null
    /**
     * Returns true when it has handled the back press itself.
     */
    private var backInterceptor: (() -> Boolean)? = null
    private var upNavigationInterceptor: (() -> Boolean)? = null

    /**
     * The first eight characters of the placeholder are bold and the rest are light and
     * secondary-coloured. For example, a 20-character placeholder gets bold on 0–8 and light on
     * 8–20. A placeholder shorter than eight characters makes setSpan throw.
     */
    protected fun buildSearchHint(): Spannable {
        val boldTypeface = ResourcesCompat.getFont(this, R.font.gotham_pro_bold)
        val lightTypeface = ResourcesCompat.getFont(this, R.font.gotham_pro_light)
        val boldLightTypeface = SpannableString(getString(R.string.search_bar_placeholder))
        boldLightTypeface.setSpan(StyledTypefaceSpan(boldTypeface), 0, 8, Spannable
            .SPAN_EXCLUSIVE_INCLUSIVE)
        boldLightTypeface.setSpan(
            StyledTypefaceSpan(lightTypeface), 8,
            boldLightTypeface.length, Spannable
                .SPAN_EXCLUSIVE_INCLUSIVE
        )
        // Exclusive at both ends, so text inserted at the span's edges does not take the colour,
        // unlike the inclusive-ended typeface spans.
        boldLightTypeface.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.secondary_text)), 8,
            boldLightTypeface.length, Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return boldLightTypeface
    }


    open fun isAdsEnabled(): Boolean {
        return adsEnabled
    }

    open fun getMenuId(): Int? {
        return menuResId
    }

    fun hideKeyboard() {
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Does nothing when no view has focus.
        currentFocus?.windowToken?.let {
            inputMethodManager.hideSoftInputFromWindow(
                it,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    fun isProgressShown(): Boolean {
        return progressShown
    }

    fun setBackInterceptor(interceptor: (() -> Boolean)?) {
        backInterceptor = interceptor
    }

    /**
     * setBackInterceptor under the name the fragments call it by.
     */
    fun setExitCheck(check: (() -> Boolean)?) = setBackInterceptor(check)

    /**
     * Called by a fragment after the search history was cleared; does nothing unless the screen
     * overrides it.
     */
    open fun onHistoryCleared() {
    }

    override fun onLaunch() {
        if (!progressShown) {
            findViewById<View>(R.id.progressLayout)?.let { it.setVisible(true) }
            progressShown = true
        }
    }

    fun <T : Fragment> findFragment(resId: Int): T? {
        return supportFragmentManager.findFragmentById(resId) as? T
    }

    fun <T : BaseFragment> findFragmentByTag(tag: String): T? {
        return supportFragmentManager.findFragmentByTag(tag) as? T
    }

    override fun onBackPressed() {
        // A null interceptor, or one returning false, leads to the default back handling.
        if (backInterceptor?.invoke() != true) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logs the concrete subclass name, not BaseActivity.
        AnalyticsLogger.logShowActivity(this::class.simpleName)
        if (isAdsEnabled()) {
            val testDeviceIds = listOf("831162491E02F750DA540F75F52237C4", "B3AF6AC3E4AD28AA64E991F4E7158487")
            // The request configuration is set before initialize so that it applies to the SDK
            // from the start.
            val configuration = RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            MobileAds.setRequestConfiguration(configuration)
            MobileAds.initialize(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inside run, this is the menu resource id.
        getMenuId()?.run {
            menuInflater.inflate(this, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // Home acts as back unless an interceptor returns true, in which case the item falls
        // through to the superclass.
        if (item?.itemId == android.R.id.home && upNavigationInterceptor?.invoke() != true) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun setTitle(title: CharSequence?) {
        // The toolbar title view gets the same text, if the layout has one.
        super.setTitle(title)
        (findCachedView(IdResources.toolbarTitleView) as TextView?)?.text = title
    }

    fun showKeyboard(view: View) {
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }


    override fun onError(error: Throwable) {
        // An auth failure opens the login screen and shows no toast.
        if (error is NotAuthorizedException) {
            startActivity(Intent(this, LoginActivity::class.java))
        }
        else {
            showToastResId(R.string.common_error)
        }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        (findCachedView(IdResources.toolbarTitleView) as TextView?)?.setText(titleId)
    }

    override fun onFinish() {
        // Hides the progress layout and resets the flag even when onLaunch never ran.
        findViewById<View>(R.id.progressLayout)?.let { it.setVisible(false) }
        progressShown = false
    }

    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }

        // A null lookup is not remembered, so a missing view is searched for again on each call.
        if (viewCache!![id] == null) {
            viewCache!![id] = findViewById<View>(id)
        }

        return viewCache!![id]
    }
}
