/*
 * Gathers the data for the meaning dialog inside launchSafe. It loads the article, the custom
 * meanings saved for it, and whether the whole entry is in the collection, each through
 * runSuspending. It then passes the translation lines to the view. Injection runs in init, so the
 * fields are ready before loadMeanings is called.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings

import io.arabic.dictionary.App
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class MeaningPresenter : BasePresenter<MeaningView>() {

    @Inject lateinit var articleDatabase: ArticleDatabase

    @Inject lateinit var favoriteRepository: CollectionRepository

    init {
        App.getAppComponent().inject(this)
    }

    fun loadMeanings(articleId: Long) = launchSafe {
        val article = runSuspending {
            articleDatabase.getArticle(articleId)
        }
        val favoriteMeanings = runSuspending {
            // Turned into a set so the view can look up each line quickly.
            favoriteRepository.getCustomMeanings(articleId).toHashSet()
        }
        val wholeTranslationFavorite = runSuspending {
            favoriteRepository.isInCollection(articleId, "")
        }
        // article!! throws if no article has this id.
        view.showMeanings(splitTranslation(article!!), favoriteMeanings, wholeTranslationFavorite)
    }

    private fun splitTranslation(article: Article): List<String> {
        // For example, "a\nb" gives ["a", "b"]. Text without a newline gives a single item, which
        // makes the dialog close at once.
        return article.highlightedTranslation.split(Regex("\n"))
    }
}
