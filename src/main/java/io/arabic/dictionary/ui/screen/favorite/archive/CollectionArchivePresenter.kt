/*
 * Backs the archive screen: each action runs inside launchSafe, with repository work wrapped in
 * runSuspending, and then pushes results to the view. Every change ends by reloading the archived
 * list.
 */
package io.arabic.dictionary.ui.screen.favorite.archive

import io.arabic.dictionary.App
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class CollectionArchivePresenter : BasePresenter<CollectionArchiveView>() {

    @Inject lateinit var repository: CollectionRepository

    init {
        App.appComponent.inject(this)
    }

    /**
     * The undo message appears only when unarchiving; re-archiving through undo just refreshes the
     * list.
     */
    fun updateArchived(id: Long, archived: Boolean) = launchSafe {
        runSuspending {
            repository.setArchived(id, archived)
            AnalyticsLogger.logArchiveCollection(archived)

            loadCollections()
        }

        if (!archived) {
            viewState.showUnarchivedMessage(id)
        }
    }

    fun deleteCollection(id: Long) = launchSafe {
        runSuspending {
            repository.deleteCollection(id)
        }
        AnalyticsLogger.logRemoveCollection()
        loadCollections()
        viewState.showRemovedMessage()
    }

    fun loadCollections() = launchSafe {
        val collections = runSuspending {
            // Loads every collection and keeps only the archived ones; the filtering happens here
            // rather than in the repository.
            repository.listCollections().filter { it.isArchived }
        }
        viewState.showCollections(collections)
    }
}
