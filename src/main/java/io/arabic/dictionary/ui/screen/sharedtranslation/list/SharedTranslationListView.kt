package io.arabic.dictionary.ui.screen.sharedtranslation.list

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.SharedTranslationRequest

/**
 * The activity implements this contract. The presenter sends it the full accumulated list, and
 * LaunchCallbacks signals the start and end of each load.
 */
interface SharedTranslationListView : LaunchCallbacks {

    fun showTranslations(translations: List<SharedTranslationRequest>)
}
