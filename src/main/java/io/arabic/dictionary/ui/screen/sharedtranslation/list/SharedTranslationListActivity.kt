/*
 * Shows a scrolling list of shared translation requests that the presenter loads page by page. The
 * presenter pushes the full accumulated list into showTranslations, and onLaunch and onFinish turn
 * the pull-to-refresh spinner on and off around each load. Scrolling to the last row asks for the
 * next page. A pull-to-refresh, or an OK result from the create or detail screen, reloads from the
 * first page. An OK result from login re-clicks the add button, so the user goes straight on to
 * the create screen.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.ui.adapter.SharedTranslationListAdapter
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddUpdateSharedTranslationActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivityStarter
import io.arabic.dictionary.ui.widget.FabExpandable
import io.arabic.dictionary.utils.extensions.typedAdapter
import javax.inject.Inject

@Suppress("DEPRECATION")
class SharedTranslationListActivity : BaseActivity(), SharedTranslationListView {

    /**
     * Read from the RecyclerView on every access, so it stays null until the first
     * showTranslations call installs an adapter.
     */
    private val translationAdapter get() = recyclerView.typedAdapter<SharedTranslationListAdapter>()

    /**
     * Looked up lazily on first access, so these views must not be touched before setContentView
     * runs in onCreate.
     */
    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(IdResources.recyclerView) }

    private val addTranslationButton: FabExpandable by lazy { findViewById<FabExpandable>(IdResources.addTranslationButton) }

    private val swipeRefreshLayout: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(IdResources.swipeRefreshLayout) }

    @Inject
    lateinit var presenter: SharedTranslationListPresenter

    private fun scrollToTop() {
        (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
    }

    /**
     * The request codes from the companion object tell which screen returned, and only RESULT_OK
     * results act.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CreateNavCode && resultCode == RESULT_OK) {
            presenter.loadTranslations(true)
        }
        if (requestCode == LoginNavCode && resultCode == RESULT_OK) {
            // The user is logged in now, so replaying the click passes the isLoggedIn check and
            // opens the create screen.
            addTranslationButton.performClick()
        }
        if (requestCode == DetailNavCode && resultCode == RESULT_OK) {
            presenter.loadTranslations(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_shared_translations)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(R.string.shared_translation)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Without a user token, login opens first, and its result is handled in onActivityResult.
        addTranslationButton.setOnClickListener {
            if (presenter.isLoggedIn()) {
                startActivityForResult(Intent(this@SharedTranslationListActivity, AddUpdateSharedTranslationActivity::class.java), CreateNavCode)
            } else {
                startActivityForResult(Intent(this@SharedTranslationListActivity, LoginActivity::class.java), LoginNavCode)
            }
        }

        showAddButtonDelayed()

        swipeRefreshLayout.setOnRefreshListener {
            presenter.loadTranslations(true)
        }

        AnalyticsLogger.logShowSharedTranslationsList()

        // Paging is checked only when scrolling stops, so one fling to the bottom asks for at most
        // one page.
        with(recyclerView) {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val layoutManager = rv.layoutManager as LinearLayoutManager
                        val fvp = layoutManager.findLastVisibleItemPosition()
                        // Reached the last item: load the next page
                        if (fvp == translationAdapter!!.itemCount - 1) {
                            presenter.loadTranslations()
                            setRefreshing(true)
                            // Keeps the list at the last fully visible row while the next page is
                            // fetched.
                            val lvp = layoutManager.findLastCompletelyVisibleItemPosition()
                            layoutManager.scrollToPosition(lvp)
                        }
                    }
                }
            })
        }
    }

    /**
     * Clears the pull-to-refresh spinner once a load ends, on top of whatever the base class does.
     */
    override fun onFinish() {
        super.onFinish()
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * While the presenter reports a load in progress, the swipe spinner is shown in place of the
     * base progress indicator.
     */
    override fun onLaunch() {
        if (presenter.isLoading) {
            swipeRefreshLayout.isRefreshing = true
        } else {
            super.onLaunch()
        }
    }

    override fun showTranslations(translations: List<SharedTranslationRequest>) {
        if (translationAdapter == null) {
            recyclerView.adapter = SharedTranslationListAdapter()
        }

        translationAdapter?.apply {
            // Set again on each call, replacing the previous listener. The detail result comes
            // back under DetailNavCode.
            setOnItemClickListener { item ->
                val intent = SharedTranslationDetailActivityStarter.getIntent(this@SharedTranslationListActivity, item.id)
                scrollToTop()
                startActivityForResult(intent, DetailNavCode)
            }
            // Read before setItems changes the rows, so it reflects where the user was looking.
            val atTop = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
            setItems(translations)
            // Rows inserted above the first one are laid out off screen: a list that showed its
            // first row scrolls back to it, so a reload shows new requests at once.
            if (atTop) recyclerView.scrollToPosition(0)
        }
        // Runs after every delivered list, including pages that the scroll listener requested.
        setRefreshing(false)
    }

    private fun showAddButtonDelayed() {
        Handler().postDelayed({
            addTranslationButton.setExpanded()
        }, 2000)
    }

    /**
     * Also called from the scroll listener, to show the spinner while a further page loads.
     */
    fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * Request codes that onActivityResult uses to tell the create, login and detail results apart.
     */
    companion object {
        const val CreateNavCode = 0
        const val LoginNavCode = 1
        const val DetailNavCode = 2
    }
}
