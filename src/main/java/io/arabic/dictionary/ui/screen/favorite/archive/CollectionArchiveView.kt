package io.arabic.dictionary.ui.screen.favorite.archive

import io.arabic.dictionary.data.model.Collection2
import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface CollectionArchiveView : LaunchCallbacks {
    fun showCollections(collections: List<Collection2>)
    fun showRemovedMessage()
    /**
     * Takes the id so the message can undo the unarchive of that collection.
     */
    fun showUnarchivedMessage(collectionId: Long)
}
