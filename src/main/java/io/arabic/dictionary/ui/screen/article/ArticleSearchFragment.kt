/*
 * Fragment for a dictionary search screen that switches between a list of history suggestions, a
 * list of result cards and an empty view. Text reaches it through submitQuery: non-empty text is
 * passed to the presenter's search, and results come back through showArticles. Empty text cancels
 * the search, saves the previous query to history and shows suggestions. The presenter holds
 * history, favorites and the search state shared by every callback. Delayed visibility changes go
 * through animateThen, so a newer change on the same view replaces one still waiting.
 */
package io.arabic.dictionary.ui.screen.article

import android.os.Bundle
import android.view.View
import android.widget.AbsListView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.isVisible
import com.drakeet.multitype.MultiTypeAdapter
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.ui.adapter.BaseArticleViewHolder
import io.arabic.dictionary.ui.adapter.ClearSuggestionDelegate
import io.arabic.dictionary.ui.adapter.SearchResultsAdapter
import io.arabic.dictionary.ui.adapter.SearchSuggestionAdapter
import io.arabic.dictionary.base.presenter.BaseFragment
import io.arabic.dictionary.data.model.MeaningType
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialog
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningDialog
import io.arabic.dictionary.ui.screen.favorite.customMeanings.setOnMeaningSelected
import io.arabic.dictionary.ui.screen.favorite.articlecollections.setDismissListener
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.widget.SpacingItemDecoration
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import io.arabic.dictionary.utils.extensions.updateItems
import kotlinx.android.synthetic.main.fragment_article_search.*

class ArticleSearchFragment : BaseFragment(), ArticleView, AbsListView.OnScrollListener {

    // Must be assigned before onResume or any query or click reaches this fragment, or the
    // lateinit access throws.
    lateinit var presenter: ArticlePresenter

    private lateinit var articleAdapter: SearchResultsAdapter
    private lateinit var suggestionsAdapter: MultiTypeAdapter
    // Last text given to submitQuery, empty text included; it decides what gets saved to history
    // and is used as the highlight query for results.
    private var query: String? = null

    override fun getLayoutId(): Int? = R.layout.fragment_article_search

    override fun getProgressBar(): View? = view?.findViewById<View>(R.id.progressBar)

    // Hides all three views and empties the results without showing suggestions, unlike
    // submitQuery with empty text.
    fun resetSearchState() {
        presenter.cancelSearch()
        // As when clearing the box, only a query of two or more characters is saved to history.
        query?.takeIf { it.length >= 2 }?.let { presenter.addToHistory(it) }
        emptyView.visibility = View.GONE
        suggestionsList.visibility = View.GONE
        cardlist.visibility = View.GONE
        articleAdapter.clear()
    }

    override fun onPause() {
        super.onPause()
        // Persists the history on every pause.
        presenter.saveHistory()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadSuggestions()
        presenter.loadFavorites()
        // Text size and Arabic font are read again on each resume, so values changed while away
        // apply when the list returns.
        articleAdapter.textSizeExtra = presenter.getTextSizeExtra()
        articleAdapter.arabicFont = presenter.getArabicFont()
    }

    override fun showSuggestions() {
        // When history exists, the clear row goes first: three history entries give four rows,
        // with the clear row at index 0.
        val suggestions: List<Any> = if (presenter.hasHistory()) {
            listOf(ClearSuggestionDelegate.ClearSuggestionItem()) + presenter.historyItems
        } else {
            presenter.historyItems
        }
        suggestionsAdapter.updateItems(suggestions)
        cardlist.visibility = View.GONE
        suggestionsList.visibility = View.VISIBLE
    }

    override fun showHistoryCleared() {
        getBaseActivity()?.onHistoryCleared()
        suggestionsAdapter.updateItems(emptyList())
        // Snackbar calls onDismissed after the Cancel action too, so undo runs flushPendingHistory
        // first and clearPendingHistory still runs afterwards; without undo only
        // clearPendingHistory runs.
        Snackbar.make(cardlist, R.string.history_cleared, Snackbar.LENGTH_LONG)
            .setAction(getString(R.string.cancel)) {
                presenter.flushPendingHistory()
            }
            .addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    presenter.clearPendingHistory()
                }
            })
            .showWithDefaultStyle()
    }

    fun submitQuery(query: String, isExact: Boolean) {
        emptyView.visibility = View.GONE
        if (query.isEmpty()) {
            presenter.cancelSearch()
            // Reads the previous query before this.query is overwritten below: clearing after
            // "kitab" saves it, while clearing after a single letter saves nothing.
            this.query?.takeIf { it.length >= 2 }?.let { presenter.addToHistory(it) }
            articleAdapter.clear()
            showSuggestions()
            // Calls the base onFinish directly, skipping the 300 ms delayed hide defined in this
            // class.
            super.onFinish()
        } else {
            presenter.search(resources, query, isExact)
        }
        // Assigned after the branch so the empty-text case still sees the previous query.
        this.query = query
    }

    override fun onLaunch() {
        // The zero delay still goes through animateThen, so it cancels a 300 ms hide queued by an
        // earlier onFinish that would otherwise hide the bar during the new search.
        progressBar.animateThen(0L) {
            super.onLaunch()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        articleAdapter = SearchResultsAdapter().apply {
            listener = (object : BaseArticleViewHolder.ArticleActionListener {
                override fun onItemClick(articleId: Long) {
                    val intent = ArticleDetailActivity.createIntent(
                        this@ArticleSearchFragment.requireContext(), articleId, presenter.query
                    )
                    // Opening a result saves the query that produced it to history.
                    presenter.addToHistory(this@ArticleSearchFragment.query!!)
                    startActivity(intent)
                }

                override fun onBookmarkClick(articleId: Long) {
                    showFavoriteDialog(articleId)
                }
            })
        }
        setupSuggestions()
        setupCardList()

        // Returning false leaves the touch unconsumed, so both lists still scroll and take clicks
        // after the keyboard is hidden.
        val hideKeyboardListener = View.OnTouchListener { _, _ ->
            hideKeyboard()
            false
        }
        suggestionsList.setOnTouchListener(hideKeyboardListener)
        cardlist.setOnTouchListener(hideKeyboardListener)
    }

    override fun showArticles(articles: List<Article>, favorites: Map<Long, MeaningType>) {
        suggestionsList.visibility = View.GONE
        (activity as? MainActivity)?.hideCollections()
        articleAdapter.favoriteTypes = favorites
        articleAdapter.data = articles
        articleAdapter.searchQuery = query
        cardlist.visibility = View.VISIBLE
        // Each new result set starts from the top.
        cardlist.layoutManager?.scrollToPosition(0)
        // The empty view appears with a delay so it does not flash between results
        emptyView.animateThen(if (articles.isEmpty()) 300L else 0L) {
            it.visibility = if (articles.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onFinish() {
        // The bar hides after 300 ms; an onLaunch within that time cancels the hide.
        progressBar.animateThen(300L) {
            progressBar?.let { bar -> bar.isVisible = false }
        }
    }

    override fun showFavorites(favorites: Map<Long, MeaningType>) {
        (activity as? MainActivity)?.refreshFavorites()
        // Updates only the favorite markers and keeps the current articles.
        articleAdapter.favoriteTypes = favorites
    }

    // Both scroll callbacks are empty.
    override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}

    override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}

    private fun setupSuggestions() {
        suggestionsAdapter = MultiTypeAdapter().apply {
            // Tapping the clear row asks the presenter for an undoable history clear; tapping a
            // suggestion hands it to MainActivity.
            register(ClearSuggestionDelegate.ClearSuggestionItem::class.java, ClearSuggestionDelegate {
                presenter.clearHistoryWithUndo()
            })
            register(SearchSuggestionAdapter.SearchSuggestion::class.java, SearchSuggestionAdapter {
                (activity as? MainActivity)?.setSuggestion(it)
            })
        }
        suggestionsList.layoutManager = LinearLayoutManager(requireContext())
        suggestionsList.adapter = suggestionsAdapter
    }

    private fun setupCardList() {
        cardlist.addItemDecoration(SpacingItemDecoration(requireContext(), 8f))
        cardlist.layoutManager = LinearLayoutManager(requireContext())
        cardlist.adapter = articleAdapter
        // The list's size does not change with its content.
        cardlist.setHasFixedSize(true)
    }

    fun showFavoriteDialog(articleId: Long) {
        val dialog = MeaningDialog.newInstance(articleId)
        // The meaning chosen in the first dialog, possibly null, opens the collections dialog;
        // null is passed as an empty string.
        dialog.setOnMeaningSelected { selected: String? ->
            showFavoriteEditDialog(articleId, selected)
        }
        dialog.show(fragmentManager!!, null)
    }

    private fun showFavoriteEditDialog(articleId: Long, selected: String?) {
        val dialog = CollectionsDialog.newInstance(articleId, selected ?: "")
        dialog.setDismissListener(object : CollectionsDialog.DismissListener {
            override fun onDismiss() {
                // Favorites are reloaded each time the collections dialog closes, so bookmark
                // markers follow any change made there.
                presenter.loadFavorites()
            }
        })
        dialog.show(fragmentManager!!, null)
    }

    /**
     * Runs action on this view once delayMs has passed. A later call on the same view cancels the
     * one still waiting, so only the newest state is applied.
     */
    private fun <T : View> T?.animateThen(delayMs: Long, action: (T) -> Unit) {
        // A null view, such as a synthetic view lookup after the layout is gone, makes the call do
        // nothing.
        val view = this ?: return
        view.animate().cancel()
        // Duration is 0, so only the start delay matters; the action receives the same non-null
        // view.
        view.animate().setStartDelay(delayMs).setDuration(0L).withEndAction { action(view) }.start()
    }

    companion object {}
}
