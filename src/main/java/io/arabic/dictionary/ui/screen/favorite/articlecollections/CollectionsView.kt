/*
 * Callbacks the collections presenter uses to fill the picker with all collections and the
 * article's ids, and to report a finished save.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.FavoriteCollection

interface CollectionsView : LaunchCallbacks {

    fun showCollections(collections: List<FavoriteCollection>, articleCollectionIds: HashSet<Long>)
    fun onCollectionsSaved(newCollection: Boolean)

}
