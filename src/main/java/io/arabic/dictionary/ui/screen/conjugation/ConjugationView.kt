/*
 * Receives the finished conjugation HTML from the presenter.
 */
package io.arabic.dictionary.ui.screen.conjugation

import io.arabic.dictionary.base.presenter.LaunchCallbacks

interface ConjugationView : LaunchCallbacks {

    fun showTable(html: String)
}
