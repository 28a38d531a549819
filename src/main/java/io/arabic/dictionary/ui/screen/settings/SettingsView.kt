/*
 * Callbacks the settings presenter uses to list collections to export and to report import and
 * export results.
 */
package io.arabic.dictionary.ui.screen.settings

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.FavoriteCollection

interface SettingsView : LaunchCallbacks {
    fun showCollectionsToExport(collections: List<FavoriteCollection>)
    fun showImportDone()
    fun showImportError()
    fun showExportDone()
}
