/*
 * Drives the favorite collections screen by sending each action through launchSafe, with the
 * repository call wrapped in runSuspending, and then logging an analytics event and notifying the
 * view. The repository and settings fields are filled from App.appComponent in init, so they are
 * ready once construction ends. Delete and rename call loadFavorites before the view callback, so
 * a refreshed list is requested before the confirmation.
 */
package io.arabic.dictionary.ui.screen.favorite.collections

import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class FavoritePresenter : BasePresenter<FavoriteView>() {

    init {
        App.appComponent.inject(this)
    }

    @Inject
    lateinit var repository: CollectionRepository

    @Inject
    lateinit var settingsRepository: PreferenceSettings

    fun deleteFavorite(id: Long) = launchSafe {
        runSuspending {
            repository.deleteCollection(id)
        }
        AnalyticsLogger.logRemoveCollection()
        loadFavorites()
        view.onCollectionRemoved()
    }

    fun addCollection(collectionName: String) = launchSafe {
        runSuspending {
            repository.addCollection(collectionName)
        }
        AnalyticsLogger.logAddCollection(collectionName)
        view.onCollectionAdded(collectionName)
    }

    /**
     * Unlike loadCollections, this shows progress and sends the same repository result to
     * showFavorites instead of showCollections.
     */
    fun loadFavorites() = launchSafe(showProgress = true) {
        val favorites = runSuspending { repository.getCollections() }
        view.showFavorites(favorites = favorites)
    }

    fun loadCollections() = launchSafe {
        val listCollections = runSuspending { repository.getCollections() }
        view.showCollections(collections = listCollections)
    }

    fun updateWidget() = launchSafe {

    }

    fun renameFavorite(id: Long, name: String) = launchSafe {
        runSuspending {
            repository.renameCollection(id, name)
        }
        AnalyticsLogger.logRenameCollection()
        loadFavorites()
        view.onCollectionRenamed(name)
    }

    fun setArchived(id: Long, isFavorite: Boolean) = launchSafe {
        runSuspending {
            repository.setArchived(id, isFavorite)
            loadFavorites()
        }
        // Only archiving calls back to the view, while unarchiving (false) just logs the event.
        if (isFavorite) {
            view.onCollectionArchived(id)
        }
        AnalyticsLogger.logArchiveCollection(isFavorite)
    }
}
