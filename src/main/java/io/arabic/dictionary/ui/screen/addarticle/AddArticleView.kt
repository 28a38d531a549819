/*
 * Callbacks the add-article presenter uses to report validation messages and dismiss the screen.
 */
package io.arabic.dictionary.ui.screen.addarticle

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface AddArticleView : LaunchCallbacks {

    fun showError(message: String?)

    fun close()
}
