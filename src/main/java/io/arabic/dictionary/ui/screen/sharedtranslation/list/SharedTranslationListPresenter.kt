/*
 * Holds the growing list of shared translation requests and the page cursor used to fetch them.
 * Each loadTranslations call fetches one page, appends it, advances the page and sends a copy of
 * the whole list to the view. The first view attach starts the initial load.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.list

import io.arabic.dictionary.App
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.SharedTranslationRepository
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.model.Pagination
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class SharedTranslationListPresenter : BasePresenter<SharedTranslationListView>() {

    init {
        App.getAppComponent().inject(this)
    }

    @Inject
    lateinit var sharedTranslationRepository: SharedTranslationRepository

    @Inject
    lateinit var userProfileRepository: UserRepository

    /**
     * Each fetch asks the repository for 30 requests, starting at the page this object currently
     * holds.
     */
    val pagination = Pagination<SharedTranslationRequest>(perPage = 30)
    var isLoading = false
    val translations: MutableList<SharedTranslationRequest> = ArrayList()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadTranslations()
    }

    /**
     * A refresh resets to page 0 and clears the list before fetching. So a list of 60 rows, two
     * pages, shrinks to the first 30 rows again.
     */
    fun loadTranslations(refresh: Boolean = false) = launchSafe(showProgress = true) {
        isLoading = true

        if (refresh) {
            pagination.page = 0
            translations.clear()
        }
        val translations = runSuspending {
            sharedTranslationRepository.fetchSharedTranslations(pagination)
        }
        // The outer property is named explicitly because the local val shadows it.
        this@SharedTranslationListPresenter.translations.addAll(translations)
        pagination.nextPage()

        // toList hands the view a snapshot, so later appends do not change a list it already
        // holds.
        view.showTranslations(this@SharedTranslationListPresenter.translations.toList())
    }

    /**
     * Counts as logged in whenever the user repository holds a token.
     */
    fun isLoggedIn(): Boolean {
        return userProfileRepository.hasUserToken()
    }
}
