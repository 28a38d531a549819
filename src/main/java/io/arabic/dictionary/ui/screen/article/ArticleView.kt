/*
 * Contract ArticleSearchFragment implements: results with favorite types keyed by article id,
 * favorite refreshes, history suggestions and the history-cleared notice, plus launch callbacks.
 */
package io.arabic.dictionary.ui.screen.article

import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.MeaningType

interface ArticleView : LaunchCallbacks {
    fun showArticles(articles: List<@JvmWildcard Article>, favorites: Map<Long, @JvmWildcard MeaningType>)

    fun showFavorites(favorites: Map<Long, @JvmWildcard MeaningType>)

    fun showSuggestions()

    fun showHistoryCleared()
}
