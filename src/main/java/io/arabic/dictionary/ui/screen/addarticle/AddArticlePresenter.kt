/*
 * Builds a new article suggestion from the entered fields and the part of speech, verb form and
 * future tense the screen has set on this presenter, then validates it, stores it locally and
 * uploads it. The work runs in a coroutine from createScope. The view gets onLaunch at the start
 * and onFinish before each error message or close. A validation failure shows a message and keeps
 * the screen open, while both a finished and a failed upload close it.
 */
package io.arabic.dictionary.ui.screen.addarticle

import io.arabic.dictionary.App
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.api.ApiService
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.PartOfSpeech
import io.arabic.dictionary.data.model.VerbPattern
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.runSuspending
import kotlinx.coroutines.launch
import javax.inject.Inject

class AddArticlePresenter : BasePresenter<AddArticleView>() {

    @Inject lateinit var repository: UserRepository
    @Inject lateinit var apiService: ApiService
    @Inject lateinit var newArticleSuggestionDao: NewArticleSuggestionDao
    @Inject lateinit var articleDatabase: ArticleDatabase
    @Inject lateinit var newArticleValidator: NewArticleValidator

    /**
     * These selections are set from the screen before submitArticle. Each is copied into the
     * suggestion only when the part of speech calls for it, so a leftover verb form is ignored for
     * a noun.
     */
    var partOfSpeech: PartOfSpeech? = null
    var verbForm: VerbPattern? = null
    var futureTense: ArabicLetter? = null

    init {
        App.getAppComponent().inject(this)
    }

    fun submitArticle(arabicWord: String,
                      root: String,
                      plurals: List<String>,
                      feminines: List<String>,
                      translations: List<String>) {
        val newArticleSuggestion = NewArticleSuggestion()
        newArticleSuggestion.partOfSpeech = partOfSpeech
        newArticleSuggestion.arabicWord = arabicWord
        newArticleSuggestion.root = root
        // Only NOUN keeps plurals and feminines, and only VERB keeps verbForm and futureTense. Any
        // other part of speech, or null, keeps neither, while translations are set in every case.
        when (newArticleSuggestion.partOfSpeech) {
            PartOfSpeech.NOUN -> {
                newArticleSuggestion.plurals = plurals
                newArticleSuggestion.feminines = feminines
            }
            PartOfSpeech.VERB -> {
                newArticleSuggestion.verbForm = verbForm
                newArticleSuggestion.futureTense = futureTense
            }
            else -> {
            }
        }
        newArticleSuggestion.translations = translations

        createScope().launch {
            view?.onLaunch()

            try {
                // Validation runs inside the try, so an exception thrown by it reaches the catch
                // below and is passed to onError.
                val validateResult = newArticleValidator.validate(newArticleSuggestion)
                if (!validateResult.isValid) {
                    view?.showError(validateResult.error)
                    view?.onFinish()
                    return@launch
                }

                // store the suggestion locally
                runSuspending {
                    // The id returned for the inserted article goes into articleId before the
                    // suggestion row is written, so the stored suggestion points at its article
                    // entry.
                    val id = articleDatabase.insertArticle(newArticleSuggestion)
                    newArticleSuggestion.articleId = id
                    newArticleSuggestionDao.insert(newArticleSuggestion)
                    AnalyticsLogger.logAddArticle()
                }
            } catch (e: Throwable) {
                view?.onFinish()
                view?.onError(e)
            }

            try {
                runSuspending {
                    // If the upload throws, the screen is closed without any error message, the
                    // same as after a successful upload.
                    apiService.addArticle(newArticleSuggestion)
                }
            } catch (e: Throwable) {
                view?.onFinish()
                view?.close()
                return@launch
            }

            view?.onFinish()

            // close screen
            view?.close()
        }
    }
}
