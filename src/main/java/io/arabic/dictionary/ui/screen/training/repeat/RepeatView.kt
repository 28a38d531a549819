/*
 * Defines the contract the presenter uses to hand prepared, shuffled articles to the screen.
 */
package io.arabic.dictionary.ui.screen.training.repeat

import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface RepeatView : LaunchCallbacks {


    fun showArticles(articles: List<FavoriteArticle>)
}
