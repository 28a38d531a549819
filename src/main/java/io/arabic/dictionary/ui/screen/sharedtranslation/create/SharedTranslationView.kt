/*
 * Callbacks the presenter uses to fill the shared translation screen and report a finished save.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.create

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface SharedTranslationView : LaunchCallbacks {

    fun showTexts(text: String, ownTranslation: String?)

    fun showLanguages(from: String, to: String)

    fun onSaveSuccess()
}
