/*
 * Loads one dictionary article and its favorite status for the detail screen and sends the results
 * to ArticleDetailView. Callers set articleNr, customMeaning and query before calling loadArticle.
 * loadArticle first resolves the favorite state, then fetches and highlights the article, gathers
 * the other articles that share its root, checks tasrif availability and logs the view. articleNr
 * and currentFavoriteItem are shared state: loadFavoriteState writes the favorite item, which
 * loadArticle then reads.
 */
package io.arabic.dictionary.ui.screen.detail

import android.content.res.Resources
import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.TasrifRepository
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.FavoriteItem
import io.arabic.dictionary.data.model.MeaningType
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class DetailPresenter : BasePresenter<ArticleDetailView>() {

    @Inject
    lateinit var favoriteRepository: CollectionRepository
    @Inject
    lateinit var articleDatabase: ArticleDatabase
    @Inject
    lateinit var tasrifRepository: TasrifRepository
    @Inject
    lateinit var settingsRepository: PreferenceSettings
    @Inject
    lateinit var arabicTextNormalizer: ArabicTextNormalizer
    @Inject
    lateinit var spannableBuilder: ArticleHighlighter

    /**
     * Assigned only in loadFavoriteState's custom-meaning branch, and null when no favorite
     * matches.
     */
    var currentFavoriteItem: FavoriteItem? = null
        private set
    /**
     * Starts at -1, and loadArticle overwrites it with the fetched article's nr.
     */
    var articleNr: Long = -1
    var customMeaning: String? = null
    var query: String? = null

    init {
        // Injection runs at construction, so the lateinit fields are ready before any load call.
        App.appComponent.inject(this)
    }

    private suspend fun resolveMeaning(): MeaningType? = runSuspending {
        // Custom meanings are checked first, so an article that has them reports CUSTOM_MEANING
        // even if it is also in the collection. Null means neither case applies.
        when {
            favoriteRepository.hasCustomMeanings(articleNr) -> MeaningType.CUSTOM_MEANING
            favoriteRepository.isInCollection(articleNr, "") -> MeaningType.REGULAR
            else -> null
        }
    }

    val arabicFont: ArabicFont get() = settingsRepository.getArabicFont()

    val textSizeExtra: Int get() = settingsRepository.getTextSizeExtra()

    fun trackShare(text: String) {
        AnalyticsLogger.logShareArticle(articleNr)
    }

    /**
     * Refreshes only the favorite display and does not refetch the article.
     */
    fun reloadFavoriteState() = launchSafe {
        loadFavoriteState()
    }

    fun loadArticle(resources: Resources) = launchSafe {
        // This must run before the lookup below. When customMeaning is set, it assigns
        // currentFavoriteItem, and that lookup reads it; a null result there would throw at the
        // non-null assertion.
        loadFavoriteState()
        val article = runSuspending {
            if (customMeaning == null) {
                articleDatabase.getArticle(articleNr)
            } else {
                articleDatabase.getArticle(currentFavoriteItem!!.articleId, currentFavoriteItem!!.customMeaning)
            }
        }!!
        runSuspending {
            spannableBuilder.highlightArticle(resources, article, query)
            article
        }
        // Taken from the article so the later root lookup and analytics use its own number, which
        // matters when it was fetched through the favorite item's articleId.
        articleNr = article.nr
        val others = runSuspending {
            articleDatabase.findOthersByRoot(articleNr, article.root)
                .map {
                    spannableBuilder.shrinkNonArabicOpts(it)
                    it
                }
                .map {
                    spannableBuilder.highlightTranslation(resources, it)
                    it
                }
        }
        val showTasrifButton = runSuspending { tasrifRepository.hasValidVocalization(article) }
        view.showArticle(article, others)
        view?.showTasrifButton(showTasrifButton)
        AnalyticsLogger.logShowArticleDetails(articleNr)
    }

    private suspend fun loadFavoriteState() {
        // Without a custom meaning, the meaning comes from collection membership and no tense button is
        // shown.
        if (customMeaning == null) {
            val meaningType = runSuspending { resolveMeaning() }
            view.showFavoriteState(meaningType, false)
        } else {
            val favoriteItem = runSuspending {
                favoriteRepository.getFavorite(articleNr, customMeaning!!)
            }
            this.currentFavoriteItem = favoriteItem
            // A null item gives false here, so a missing favorite shows no highlighted meaning and
            // no tense button.
            val showTenseBtn = currentFavoriteItem?.hasCustomMeaning() == true
            val highlightedMeaning = if (showTenseBtn) MeaningType.REGULAR else null
            view.showFavoriteState(highlightedMeaning, showTenseBtn)
        }
    }

}
