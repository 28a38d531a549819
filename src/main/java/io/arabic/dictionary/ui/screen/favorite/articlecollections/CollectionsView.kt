package io.arabic.dictionary.ui.screen.favorite.articlecollections

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.Collection2

interface CollectionsView : LaunchCallbacks {

    /**
     * articleCollectionIds holds the collections that already contain this article and meaning.
     */
    fun showCollections(collections: List<Collection2>, articleCollectionIds: HashSet<Long>)
    fun onCollectionsSaved(newCollection: Boolean)

}
