/*
 * Shows the favorite articles of one collection and lets the user remove, move or copy selected
 * ones. loadCollection fetches all collections, keeps the other ones in otherCollections for move
 * and copy targets, runs each article's spannables through the highlighter and passes the
 * collection name and articles to the view. Each edit method changes the repository first and then
 * reports to the view. Remove and move also call loadCollection for the source collection. The
 * font and text size are read from preferences on every access.
 */
package io.arabic.dictionary.ui.screen.favorite.article

import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class FavoriteArticlePresenter : BasePresenter<FavoriteArticlesView>() {

    @Inject
    lateinit var spannableBuilder: ArticleHighlighter

    @Inject
    lateinit var favoriteRepository: CollectionRepository

    @Inject
    lateinit var settingsRepository: PreferenceSettings

    /**
     * Set only by loadCollection, so reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var otherCollections: List<FavoriteCollection>
    private var currentCollectionId: Long = 0

    val settings: ArabicFont
        get() = settingsRepository.arabicFont

    val fontSize: Int
        get() = settingsRepository.textSizeExtra

    init {
        // Must run before any injected field is read.
        App.appComponent.inject(this)
    }

    fun loadCollection(collectionId: Long) = launchSafe(true) {
        val collections = runSuspending {
            favoriteRepository.getCollections()
        }
        otherCollections = collections

        val collection = runSuspending {
            favoriteRepository.getCollectionById(collectionId)
        }

        // Throws if the loaded collection has no id.
        currentCollectionId = collection.id!!
        val filteredCollections = mutableListOf<FavoriteCollection>()
        for (otherCollection in otherCollections) {
            // Collections with a null id are kept. With collections 1, 2 and 3 and collectionId 2,
            // otherCollections becomes [1, 3].
            if (otherCollection.id == null || otherCollection.id != collectionId) {
                filteredCollections.add(otherCollection)
            }
        }

        otherCollections = filteredCollections
        val articles = runSuspending {
            val list = favoriteRepository.getArticles(resources, collectionId)
            // The map returns the same article objects, so the two highlighter calls can only take
            // effect through the objects passed to them.
            list.map { article ->
                spannableBuilder.highlightArabicText(resources, article.article.highlightedTranslation)
                spannableBuilder.shrinkNonArabic(article.article.optsSpannable)
                article
            }
        }
        view.showFavorites(collection.name, articles)
    }

    fun removeFavorites(collectionId: Long, selectedIds: Set<Long>) = launchSafe {
        runSuspending {
            favoriteRepository.removeArticles(collectionId, selectedIds)
        }
        AnalyticsLogger.logRemoveFavorite()
        loadCollection(collectionId)
        view.showRemovedMessage()
    }

    fun moveFavorites(fromCollectionId: Long, toCollection: FavoriteCollection, selectedIds: Set<Long>) = launchSafe(true) {
        runSuspending {
            // The target collection must already have an id, or this throws before anything moves.
            favoriteRepository.moveArticles(fromCollectionId, toCollection.id!!, selectedIds)
            // Reload the source collection before reporting the result
            runBlocking {
                runSuspending {
                    loadCollection(fromCollectionId)
                }
            }
        }
        view.showEditResult(toCollection.name, FavoriteArticleAction.MOVE)
    }

    fun copyFavorites(collection: FavoriteCollection, selectedIds: Set<Long>) = launchSafe {
        runSuspending {
            // Same id requirement as in moveFavorites. Unlike remove and move, this does not
            // reload the shown collection.
            favoriteRepository.addArticles(collection.id!!, selectedIds)
        }
        view.showEditResult(collection.name, FavoriteArticleAction.COPY)
    }
}
