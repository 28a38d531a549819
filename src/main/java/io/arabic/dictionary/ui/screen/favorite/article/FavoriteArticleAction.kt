/*
 * Names the two ways selected favorites can go to another collection.
 */
package io.arabic.dictionary.ui.screen.favorite.article

enum class FavoriteArticleAction {
  COPY, MOVE
}
