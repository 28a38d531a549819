/*
 * Defines the callbacks the detail presenter uses to push a loaded article, its root articles,
 * favorite state and Tasrif button visibility into the screen.
 */
package io.arabic.dictionary.ui.screen.detail

import io.arabic.dictionary.data.model.MeaningType
import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.Article

interface ArticleDetailView : LaunchCallbacks {
    fun showTasrifButton(visible: Boolean)
    fun showArticle(article: Article, rootArticles: List<@JvmWildcard Article>)
    fun showFavoriteState(meaningType: MeaningType?, customArticle: Boolean)
}
