/*
 * Loads a collection's favorite articles, runs both highlighter passes on each one, shuffles the
 * list and hands it to the view. It also exposes the Arabic font setting that the card adapter is
 * built with. Dependencies are injected in init, so they are ready before any method is called.
 */
package io.arabic.dictionary.ui.screen.training.repeat

import android.content.res.Resources
import io.arabic.dictionary.App
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.Job

class RepeatPresenter : BasePresenter<RepeatView>() {


    @Inject
    lateinit var favoriteRepository: CollectionRepository

    @Inject
    lateinit var articleSpannableBuilder: ArticleHighlighter

    @Inject
    lateinit var settingsRepository: PreferenceSettings

    init {
        App.appComponent.inject(this)
    }

    fun getArticleSettings(): ArabicFont = settingsRepository.getArabicFont()


    /**
     * Both highlighter calls run on each item's article, and then the item itself is returned.
     */
    fun loadArticles(resources: Resources, collectionId: Long): Job = launchSafe {
        val articles = runSuspending {
            favoriteRepository.getArticles(resources, collectionId).map {
                articleSpannableBuilder.shrinkNonArabicOpts(it.article)
                articleSpannableBuilder.highlightTranslation(resources, it.article)
                it
            }
        }
        // The list is shuffled on every call, so each repeat shows the cards in a new order.
        val shuffle = articles.shuffled()
        view.showArticles(shuffle)
    }

}
