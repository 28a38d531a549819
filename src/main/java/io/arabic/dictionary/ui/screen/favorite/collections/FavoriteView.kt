package io.arabic.dictionary.ui.screen.favorite.collections

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.FavoriteCollection

/**
 * The presenter calls these after repository work. showFavorites and showCollections both receive
 * the getCollections result.
 */
interface FavoriteView : LaunchCallbacks {
    fun showFavorites(favorites: List<FavoriteCollection>)
    fun onFavoriteAdded(id: Long)
    fun showCollections(collections: List<FavoriteCollection>)
    fun refresh()
    fun onCollectionRenamed(collectionName: String)
    fun onCollectionDeleted(collectionName: String)
}
