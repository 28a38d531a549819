/*
 * Runs dictionary searches for the article screen, pairs each result with a meaning type taken
 * from collection membership, and keeps an in-memory list of past queries. The history list is
 * filled by loadSuggestions, edited by addToHistory and written back by saveHistory.
 * clearHistoryWithUndo copies the list into pendingHistory, so flushPendingHistory can restore it
 * and clearPendingHistory can drop it. Each search cancels the search before it.
 */
package io.arabic.dictionary.ui.screen.article

import android.content.res.Resources
import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.FavoriteSyncManager
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.SuggestionRepository
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.SearchSuggestion
import io.arabic.dictionary.ui.adapter.SearchSuggestionAdapter
import io.arabic.dictionary.data.model.MeaningType
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers

/**
 * Presenter for the article screen that handles data operations and user interactions.
 */
class ArticlePresenter : BasePresenter<ArticleView>() {

    @Inject
    lateinit var suggestionRepository: SuggestionRepository

    @Inject
    lateinit var favoriteRepository: CollectionRepository

    @Inject
    lateinit var articleDatabase: ArticleDatabase

    @Inject
    lateinit var settingsRepository: PreferenceSettings

    @Inject
    lateinit var favoriteSyncManager: FavoriteSyncManager

    @Inject
    lateinit var spannableBuilder: ArticleHighlighter

    init {
        // Injection runs in init, so the lateinit fields are set before any other method can read
        // them.
        App.appComponent.inject(this)
    }

    /**
     * Holds the last query given to search and is set before that search finishes, so it can name
     * a search that is still running.
     */
    var query: String? = null
        private set

    /**
     * Parent job of the running search; search and cancelSearch cancel it.
     */
    private var job: Job? = null
    /**
     * Copy of history taken at clear time; null means there is nothing to undo.
     */
    private var pendingHistory: MutableList<String>? = null
    private var history: MutableList<String> = ArrayList()

    fun getArabicFont(): ArabicFont {
        return settingsRepository.arabicFont
    }

    fun getTextSizeExtra(): Int {
        return settingsRepository.textSizeExtra
    }

    fun cancelSearch() {
        job?.cancel()
        job = null
    }

    fun clearPendingHistory() {
        pendingHistory = null
    }

    fun clearHistoryWithUndo(): Job {
        return launchSafe {
            // The copy is taken before the clear, so it still holds the old entries for
            // flushPendingHistory.
            pendingHistory = ArrayList(history)
            runSuspending {
                history.clear()
                suggestionRepository.clearSuggestions()
            }.also {
                view?.showHistoryCleared()
            }
        }
    }

    fun loadFavorites(): Job {
        return launchSafe {
            val favoritesMap = runSuspending {
                getMeaningTypes()
            }
            view.showFavorites(favoritesMap)
        }
    }

    fun hasHistory(): Boolean {
        return !history.isEmpty()
    }

    /**
     * Newest query comes first, because addToHistory inserts at index 0.
     */
    val historyItems: List<SearchSuggestionAdapter.SearchSuggestion>
        get() = history.map { SearchSuggestionAdapter.SearchSuggestion(it) }

    fun search(resources: Resources, query: String, isExact: Boolean) {
        favoriteSyncManager.cancelSync()
        job?.cancel()
        // A fresh parent job lets the next search or cancelSearch cancel this launch without
        // touching other coroutines.
        val newJob = Job()
        job = newJob
        this.query = query
        launchSafe(newJob + Dispatchers.Main) {
            view.onLaunch()

            // Load favorites once before search
            val favoritesMap = runSuspending {
                getMeaningTypes()
            }

            val time = System.currentTimeMillis()

            val articles = runSuspending {
                // The map returns the original article rather than the value of highlightArticle.
                articleDatabase.searchArticles(query, isExact).map { article ->
                            spannableBuilder.highlightArticle(resources, article, query)
                            article
                        }
            }

            view.showArticles(articles, favoritesMap)
            val timeToExecute = System.currentTimeMillis() - time
            timber.log.Timber.d("Search $query measure time: $timeToExecute millis")
            view.onFinish()
        }
    }

    fun addToHistory(query: String) {
        if (query.isEmpty()) {
            return
        }
        // The last entry is dropped before the duplicate check, so repeating a query in a full
        // list of 30 leaves 29 entries: 30, then 29, then 28, then 29.
        if (history.size >= 30) {
            history.removeAt(history.size - 1)
        }
        // A query already in the list is moved to the front rather than stored twice.
        val index = history.indexOf(query)
        if (index >= 0) {
            history.removeAt(index)
        }
        history.add(0, query)
        AnalyticsLogger.logSearchArticle(query)
    }

    fun loadSuggestions(): Job {
        return launchSafe {
            // Replaces the whole list, so queries added before this finishes are lost.
            history = runSuspending {
                suggestionRepository.getSuggestions().map { it.query }
            }.toMutableList()
        }
    }

    fun saveHistory(): Job {
        return launchSafe {
            val items = history.map { SearchSuggestion(null, it) }
            runSuspending {
                // The stored suggestions are replaced by the current list as a whole.
                suggestionRepository.replaceSuggestions(items)
            }
        }
    }

    fun flushPendingHistory(): Job {
        return launchSafe {
            pendingHistory?.let {
                // The old entries are appended after anything added since the clear.
                // pendingHistory is then set to null, so a second flush does nothing.
                history.addAll(it)
                view?.showSuggestions()
                pendingHistory = null
                saveHistory()
            }
        }
    }

    // Maps each article id to its meaning type by its collection membership.
    private suspend fun getMeaningTypes(): Map<Long, MeaningType> {
        val favorites = favoriteRepository.getCollectionMembership()
        // For example, {5: true, 9: false} becomes {5: CUSTOM_MEANING, 9: REGULAR}.
        return favorites.mapValues { if (it.value) MeaningType.CUSTOM_MEANING else MeaningType.REGULAR }
    }

}
