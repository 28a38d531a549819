/*
 * Calls a presenter makes to show a collection's favorites, the result of copying or moving them,
 * and a completed removal.
 */
package io.arabic.dictionary.ui.screen.favorite.article

import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface FavoriteArticlesView : LaunchCallbacks {
  fun showEditResult(collectionName: String, edit: FavoriteArticleAction)
  fun showFavorites(collectionName: String, favorites: List<FavoriteArticle>)
  fun showRemovedMessage()
}
