package io.arabic.dictionary.ui.screen.settings

import io.arabic.dictionary.base.presenter.LaunchCallbacks
import io.arabic.dictionary.data.model.Collection2

interface SettingsView : LaunchCallbacks {
    /**
     * Called with every collection once an export format is chosen.
     */
    fun showCollectionsToExport(collections: List<Collection2>)
    fun showImportDone()
    fun showImportError()
    fun showExportDone()
}
