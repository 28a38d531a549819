/*
 * Loads, creates and saves the favorite collections of one article for a CollectionsView, running
 * repository calls through runSuspending inside launchSafe. articleId and customMeaning start at
 * -1 and empty, and the view must set them before any call, because the queries and the save use
 * them.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections

import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class CollectionsPresenter : BasePresenter<CollectionsView>() {

    init {
        App.appComponent.inject(this)
    }

    @Inject
    lateinit var favoriteRepository: CollectionRepository

    var articleId: Long = -1
    var customMeaning: String = ""

    /**
     * Reloading after the add makes the new collection appear in the picker.
     */
    fun addCollection(collectionName: String) = launchSafe {
        runSuspending { favoriteRepository.addCollection(collectionName) }
        AnalyticsLogger.logAddCollection(collectionName)
        loadCollections()
    }

    fun loadCollections() = launchSafe {
        val collections: List<FavoriteCollection> = runSuspending { favoriteRepository.getCollections() }
        val articleCollectionIds = runSuspending { favoriteRepository.getCollectionIds(articleId, customMeaning) }
        viewState.showCollections(collections, articleCollectionIds)
    }

    /**
     * syncCollections runs first, and its result is what touchCollections receives.
     */
    fun saveCollections(collections: HashSet<Long>) = launchSafe {
        runSuspending {
            val articleCollections = favoriteRepository.syncCollections(articleId, collections, customMeaning)
            favoriteRepository.touchCollections(articleCollections)
        }
        AnalyticsLogger.logAddFavorite(articleId, collections.size, customMeaning.isNotEmpty())
        // True when any id was chosen: {3, 7} gives true, and an empty set gives false.
        viewState.onCollectionsSaved(newCollection = !collections.isEmpty())
    }

}
