/*
 * Settings screen that binds preference rows to the injected SettingsPresenter and turns
 * SettingsView callbacks into snackbars and toasts. Each row shows the presenter's current value,
 * opens a picker dialog, writes the chosen value back to the presenter, logs it through
 * AnalyticsLogger and refreshes its label. Export runs in steps: a storage permission request,
 * then a format dialog that calls presenter.selectExportFormat. showCollectionsToExport then
 * stores the picked ids and opens a directory picker, and the returned URI reaches
 * presenter.exportTo in onActivityResult. Import opens a file picker and passes the chosen URI to
 * presenter.importFrom, and the request codes keep the two results apart.
 */
package io.arabic.dictionary.ui.screen.settings

import android.Manifest
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.TimePicker
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.github.florent37.runtimepermission.kotlin.PermissionException
import com.github.florent37.runtimepermission.kotlin.coroutines.experimental.askPermission
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.ui.dialog.DarkModeDialogFragment
import io.arabic.dictionary.ui.dialog.PickCollectionsDialogFragment
import io.arabic.dictionary.ui.screen.addarticle.NewArticleActivity
import io.arabic.dictionary.ui.widget.PreferenceView
import io.arabic.dictionary.utils.extensions.checkSilently
import io.arabic.dictionary.utils.extensions.createScope
import io.arabic.dictionary.utils.extensions.formatHHMM
import io.arabic.dictionary.utils.extensions.isAndroidLollipopMr1
import io.arabic.dictionary.utils.extensions.showDialog
import io.arabic.dictionary.utils.extensions.showToastResId
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_settings.*
import kotlinx.coroutines.launch

class SettingsActivity : BaseActivity(), SettingsView {

    /**
     * Accessing this lateinit before injection throws, so it must be set before onCreate runs the
     * setup methods that read it.
     */
    @Inject lateinit var presenter: SettingsPresenter

    /**
     * Back simply finishes, so any result set earlier by the night mode dialog is what the caller
     * receives.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Both the export and import snackbars are anchored to collectionsExportButton.
     */
    override fun showExportDone() {
        val snackbar = Snackbar.make(collectionsExportButton, R.string.collections_exported_success, Snackbar.LENGTH_SHORT)
        snackbar.showWithDefaultStyle()
    }

    override fun showCollectionsToExport(collections: List<FavoriteCollection>) {
        val dialog = PickCollectionsDialogFragment.newInstance(collections, getString(R.string.select_collections_to_export), true)
        // The ids are stored on the presenter before the directory picker starts, so they are
        // already set when the returned URI is passed to presenter.exportTo.
        dialog.setCallback { ids ->
            presenter.selectedIds = ids

            // ACTION_OPEN_DOCUMENT_TREE returns a directory URI rather than a single file.
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
            }

            startActivityForResult(Intent.createChooser(intent, "Выберите директорию"), EXPORT_FILE_CODE)
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun showImportDone() {
        val snackbar = Snackbar.make(collectionsExportButton, R.string.collections_imported_success, Snackbar.LENGTH_SHORT)
        snackbar.showWithDefaultStyle()
    }

    override fun showImportError() {
        showToastResId(this, R.string.collection_import_error)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings)

        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        setTitle(R.string.action_settings)

        setupNotificationsSwitch()
        setupFontSize()
        setupArabicFont()
        setupDailyNotificationTime()
        setupNightMode()

        newArticleButton.setOnClickListener {
            startActivity(Intent(this, NewArticleActivity::class.java))
        }

        collectionsExportButton.setOnClickListener({
            // askPermission suspends inside this coroutine. If the permission is denied it throws
            // PermissionException, so the format dialog is skipped and only the warning snackbar
            // appears.
            createScope().launch {
                try {
                    this@SettingsActivity.askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)

                    showExportFormat()
                } catch (e: PermissionException) {
                    val snackbar = Snackbar.make(collectionsExportButton!!, getString(R.string.export_all_permission_warning), Snackbar.LENGTH_LONG)
                    snackbar.showWithDefaultStyle()
                }
            }
        })

        collectionsImportButton.setOnClickListener({
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE)

            startActivityForResult(Intent.createChooser(intent, ""), IMPORT_FILE_CODE)
        })
    }

    private fun showExportFormat() {
        // The presenter receives the zero-based position in export_collection_extensions, so
        // tapping the second entry passes 1.
        MaterialDialog.Builder(this)
                .title(getString(R.string.select_format))
                .items(R.array.export_collection_extensions)
                .negativeText(R.string.cancel)
                .itemsColorRes(R.color.primaryText)
                .backgroundColorRes(R.color.primaryBackground)
                .itemsCallback { dialog, itemView, which, text -> presenter.selectExportFormat(which) }
                .build().show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled picker, or one that returns no data URI, is ignored. Only RESULT_OK with a
        // non-null URI reaches the presenter.
        if (requestCode == EXPORT_FILE_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                presenter.exportTo(uri)
            }
        }

        if (requestCode == IMPORT_FILE_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { uri ->
                presenter.importFrom(uri)
            }
        }
    }

    private fun setupNightMode() {
        // labelResIds is keyed by display mode, and the non-null assertion throws if the current
        // mode has no label.
        nightModeView.value = getString(presenter.labelResIds[presenter.displayMode]!!)
        nightModeView.setOnClickListener {
            val dialog = DarkModeDialogFragment.newInstance(presenter.displayMode, { resId ->
                val value = getString(presenter.labelResIds[resId]!!)

                AnalyticsLogger.logChangeNightMode(value)

                presenter.displayMode = resId
                nightModeView.value = value

                // Only when isAndroidLollipopMr1() returns true does the activity report a night
                // mode change to its caller through EXTRA_CHANGE_NIGHT_MODE with RESULT_OK.
                if (isAndroidLollipopMr1()) {
                    val returnIntent = Intent()
                    returnIntent.putExtra(EXTRA_CHANGE_NIGHT_MODE, true)
                    setResult(Activity.RESULT_OK, returnIntent)
                }
            })
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun setupDailyNotificationTime() {
        refreshDailyNotificationTime()

        dailyNotificationsTimeView.setOnClickListener {
            // The picker is in 24-hour mode and starts at the presenter's stored hour and minute.
            val timePickerDialog = TimePickerDialog(this, R.style.AppTheme,
                    TimePickerDialog.OnTimeSetListener { view, hour, minute ->
                        onDailyNotificationTimeSet(view, hour, minute)
                    },
                    presenter.reminderTime.hourOfDay,
                    presenter.reminderTime.minuteOfHour, true)
            timePickerDialog.show()
        }
    }

    private fun onDailyNotificationTimeSet(view: TimePicker, hour: Int, minute: Int) {
        AnalyticsLogger.logChangeDailyNotificationTime(hour, minute)

        // The presenter builds the time value, and the label is then reread from
        // presenter.reminderTime rather than from the raw hour and minute.
        presenter.reminderTime = presenter.createTime(hour, minute)

        refreshDailyNotificationTime()
    }

    private fun refreshDailyNotificationTime() {
        dailyNotificationsTimeView.value = presenter.reminderTime.formatHHMM()
    }

    private fun setupArabicFont() {
        arabicFontView.value = getString(presenter.arabicFont.nameRes)
        arabicFontView.setOnClickListener {
            val dialog = FontPickerDialogFragment.newInstance(presenter.arabicFont) { value ->
                AnalyticsLogger.logChangeSetting("Arabic font", value.name)

                presenter.arabicFont = value

                // The label uses presenter.arabicFont rather than the picked value, so it reflects
                // what the presenter actually kept.
                arabicFontView.value = getString(presenter.arabicFont.nameRes)
            }
            dialog.showDialog(supportFragmentManager)
        }
    }

    private fun setupFontSize() {
        refreshFontSizeView()
        fontSizeView.setOnClickListener {
            // The explicit Unit at the end makes this lambda's result Unit so it fits
            // onSizeChanged, which is given an Int size.
            val fontSizeDialogCallback = { fontSize: Int ->
                presenter.fontSizeOffset = fontSize

                refreshFontSizeView()

                AnalyticsLogger.logChangeSetting("Font size extra", fontSize)
                Unit
            }

            // The dialog gets the resource default size as a Float together with the current
            // offset. The label, however, shows presenter.fontSize, not the offset.
            val dialog = FontSizeDialogFragment.newInstance(resources.getInteger(R.integer.default_font_size).toFloat(), presenter.fontSizeOffset)
            dialog.show(supportFragmentManager, null)
            // The callback is set right after show() in the same click handler, before the user
            // can interact with the dialog.
            dialog.onSizeChanged = fontSizeDialogCallback
        }
    }

    private fun setupNotificationsSwitch() {
        // Each toggle writes straight to presenter.reminderEnabled and logs the new state.
        val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            presenter.reminderEnabled = isChecked

            AnalyticsLogger.logChangeSetting("Daily notifications", isChecked)
        }
        notificationsSwitch.setOnCheckedChangeListener(checkedListener)
        // The initial checked state comes from presenter.reminderEnabled after the listener is
        // attached, and checkSilently is given that same listener.
        notificationsSwitch.checkSilently(checkedListener, presenter.reminderEnabled)
    }

    private fun refreshFontSizeView() {
        fontSizeView.value = presenter.fontSize.toString()
    }

    companion object {
        /**
         * Extra key read by the caller of this activity from the result intent.
         */
        const val EXTRA_CHANGE_NIGHT_MODE = "EXTRA_CHANGE_NIGHT_MODE"
        /**
         * Request codes that onActivityResult uses to tell the import file result (2) from the
         * export directory result (1).
         */
        const val IMPORT_FILE_CODE = 2
        const val EXPORT_FILE_CODE = 1
    }
}
