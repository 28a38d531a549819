/*
 * Lets the archive presenter render the list and confirm removals or unarchiving, passing the id
 * along so the change can be undone.
 */
package io.arabic.dictionary.ui.screen.favorite.archive

import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface CollectionArchiveView : LaunchCallbacks {
    fun showCollections(collections: List<FavoriteCollection>)
    fun showRemovedMessage()
    fun showUnarchivedMessage(collectionId: Long)
}
