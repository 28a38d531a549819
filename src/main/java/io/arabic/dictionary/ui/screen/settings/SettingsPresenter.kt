/*
 * Exposes user settings stored in the injected PreferenceSettings, with some setters adding side
 * effects: changing the reminder time reschedules the daily reminder, and changing the display
 * mode applies it at once. Export takes two steps. selectExportFormat stores a format index and
 * asks the view to show the collections. exportTo, once selectedIds is set, builds the matching
 * exporter, writes a new file under the chosen tree URI, then clears both fields. Import streams
 * the picked document into FavoritesImporter and reports success or failure to the view.
 */
package io.arabic.dictionary.ui.screen.settings

import android.net.Uri
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.google.gson.Gson
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.export.CsvExporter
import io.arabic.dictionary.export.Exporter
import io.arabic.dictionary.export.FavoritesImporter
import io.arabic.dictionary.export.QmsExporter
import io.arabic.dictionary.receiver.reminder.DailyReminder
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.runSuspending
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import javax.inject.Inject

class SettingsPresenter : BasePresenter<SettingsView>() {

    @Inject
    lateinit var settingsRepository: PreferenceSettings
    @Inject
    lateinit var favoriteRepository: CollectionRepository
    @Inject
    lateinit var gson: Gson

    /**
     * Filled in between selectExportFormat and exportTo; if it is null, the export gets an empty
     * id list.
     */
    var selectedIds: List<Long>? = null

    /**
     * Set by selectExportFormat: 0 picks QMS and 1 picks CSV, while null or any other value makes
     * exportTo throw.
     */
    private var exportFormat: Int? = null

    var arabicFont: ArabicFont
        get() = settingsRepository.arabicFont
        set(value) {
            settingsRepository.arabicFont = value
        }

    var reminderTime: DateTime
        get() = DateTime(settingsRepository.dailyNotificationsTime)
        set(value) {
            DailyReminder.schedule(value.millis)
            settingsRepository.dailyNotificationsTime = value.millis
        }

    var displayMode: Int
        get() = settingsRepository.nightMode
        set(dayNightMode) {
            settingsRepository.nightMode = dayNightMode
            // Persisting keeps the mode for later launches; setDefaultNightMode applies it to the
            // running app.
            AppCompatDelegate.setDefaultNightMode(dayNightMode)
        }

    var reminderEnabled: Boolean
        get() = settingsRepository.isDailyNotificationsEnabled
        set(value) {
            settingsRepository.isDailyNotificationsEnabled = value
        }

    var fontSizeOffset: Int
        get() = settingsRepository.textSizeExtra
        set(fontSize) {
            settingsRepository.textSizeExtra = fontSize
        }

    val fontSize: Int
        get() = fontSizeOffset + resources.getInteger(R.integer.default_font_size)

    /**
     * Label string for each AppCompat night mode that displayMode can hold.
     */
    val labelResIds = mapOf(
        MODE_NIGHT_YES to R.string.dm_enabled,
        MODE_NIGHT_NO to R.string.dm_disabled,
        MODE_NIGHT_FOLLOW_SYSTEM to R.string.dm_auto
    )

    init {
        // Must run before any property accessor, since they all read the lateinit repositories.
        App.appComponent.inject(this)
    }

    /**
     * Keeps today's date and the current seconds and millis; only hour and minute change.
     */
    fun createTime(hour: Int, minute: Int): DateTime = DateTime.now()
        .withHourOfDay(hour)
        .withMinuteOfHour(minute)

    fun selectExportFormat(index: Int) = launchSafe {
        val collections = runSuspending { favoriteRepository.getCollections() }
        exportFormat = index
        view?.showCollectionsToExport(collections)
    }

    fun importFrom(uri: Uri) = createScope().launch {
        try {
            // A null stream ends quietly, without the error message.
            val input = app.contentResolver.openInputStream(uri) ?: return@launch
            input.use {
                val importer = FavoritesImporter(gson, favoriteRepository)
                runSuspending {
                    importer.importFavorites(input)
                }
                view?.showImportDone()
                AnalyticsLogger.logImportCollections()
            }
        } catch (e: Throwable) {
            view?.showImportError()
        }
    }

    fun exportTo(exportUri: Uri) = launchSafe {
        val exporter: Exporter = when (exportFormat) {
            0 -> QmsExporter(gson, favoriteRepository)
            1 -> CsvExporter(favoriteRepository)
            else -> throw IllegalArgumentException("Unsupported index")
        }

        val exportFile = androidx.documentfile.provider.DocumentFile.fromTreeUri(app, exportUri)?.createFile(
            "application/qms",
            exporter.fileName(app)
        )
        runSuspending {
            // A null tree or created file makes the !! throw inside this launch.
            app.contentResolver.openOutputStream(exportFile?.uri!!)?.use { out ->
                exporter.ids = selectedIds.orEmpty()
                exporter.export(out)
            }
        }
        // Logs the number of selected ids, or 0 when none were set.
        AnalyticsLogger.logExportCollections(exporter.extension, selectedIds?.size ?: 0)
        view?.showExportDone()
        // Cleared so that the next export must go through selectExportFormat again.
        exportFormat = null
        selectedIds = null
    }
}
