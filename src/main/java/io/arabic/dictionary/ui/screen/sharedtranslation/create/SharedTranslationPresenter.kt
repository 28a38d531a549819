/*
 * Holds the translation direction, which starts as Arabic to Russian, and moves data between
 * SharedTranslationView and SharedTranslationRepository, running each repository call inside
 * launchSafe with progress shown. loadTranslation fills the view and takes over a loaded request's
 * direction, and swapLanguages flips the direction. saveTranslation sends the current direction
 * with the texts, logs the request, then reports success to the view.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create

import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.SharedTranslationRepository
import io.arabic.dictionary.data.model.Language
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject

class SharedTranslationPresenter : BasePresenter<SharedTranslationView>() {

    private var fromLanguage: Language = Language.AR
    private var toLanguage: Language = Language.RU

    @Inject
    lateinit var translationRepository: SharedTranslationRepository

    init {
        App.appComponent.inject(this)

        view.showLanguages(fromLanguage.getName(), toLanguage.getName())
    }

    fun loadTranslation(requestId: Long?) = launchSafe(showProgress = true) {
        // With no id there is nothing to load, so a new request keeps the default direction and
        // empty fields.
        requestId ?: return@launchSafe

        runSuspending { translationRepository.fetchSharedTranslation(requestId) }.let { request ->
            view?.showTexts(request.request?.text.orEmpty(), request.ownTranslation?.text)
            // An edit keeps the request's direction; saving would otherwise reset it to the default.
            request.request?.let { r -> fromLanguage = r.from ?: fromLanguage; toLanguage = r.to ?: toLanguage }
            view?.showLanguages(fromLanguage.getName(), toLanguage.getName())
        }
    }

    fun swapLanguages() {
        // The also block runs before the assignment: with AR to RU, toLanguage becomes AR and
        // fromLanguage takes the old RU.
        fromLanguage = toLanguage.also {
            toLanguage = fromLanguage
        }
        view.showLanguages(fromLanguage.getName(), toLanguage.getName())
    }

    private fun Language.getName(): String {
        return when (this) {
            Language.AR -> App.instance.getString(R.string.arabic)
            Language.RU -> App.instance.getString(R.string.russian)
        }
    }

    fun saveTranslation(existingRequestId: Long?, text: String, ownTranslation: String) =
            launchSafe(showProgress = true) {
        // An empty own translation is sent as null, while the analytics flag below records whether
        // one was given.
        val userTranslation = if (ownTranslation.isEmpty()) null else ownTranslation

        runSuspending {
            translationRepository.saveSharedRequest(
                    text,
                    userTranslation,
                    fromLanguage,
                    toLanguage,
                    existingRequestId
            )
        }
        // These lines run only after the save call returns; if it throws, neither the log nor the
        // success callback happens.
        AnalyticsLogger.logAddSharedTranslationRequest(
                fromLanguage,
                toLanguage,
                ownTranslation.isNotEmpty()
        )
        view.onSaveSuccess()
    }
}
