/*
 * Callbacks a screen implements so FavoritePresenter can deliver collection lists and confirm add,
 * rename, remove and archive, on top of LaunchCallbacks.
 */
package io.arabic.dictionary.ui.screen.favorite.collections

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.FavoriteCollection

interface FavoriteView : LaunchCallbacks {
    fun showFavorites(favorites: List<FavoriteCollection>)
    fun onCollectionArchived(id: Long)
    fun showCollections(collections: List<FavoriteCollection>)
    fun onCollectionRemoved()
    fun onCollectionRenamed(collectionName: String)
    fun onCollectionAdded(collectionName: String)
}
