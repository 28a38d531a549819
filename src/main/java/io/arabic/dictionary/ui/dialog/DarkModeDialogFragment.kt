/*
 * Shows a single-choice list for picking the app's night mode and passes the picked
 * AppCompatDelegate mode to a listener. newInstance puts the current mode in the arguments and
 * keeps the listener on the instance. onCreateDialog reads the mode back, preselects its row and
 * maps the tapped row back to a mode.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.intExtra
import io.arabic.dictionary.utils.extensions.isAndroidPie

class DarkModeDialogFragment : DialogFragment() {

    private val currentNightMode by intExtra("EXTRA_CURRENT_NIGHT_MODE")

    private var listener: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The tapped row index maps back through this list, so its order has to match the rows of
        // R.array.night_modes.
        val nightModes = mutableListOf(MODE_NIGHT_YES, MODE_NIGHT_NO, MODE_NIGHT_FOLLOW_SYSTEM)

        // When no mode was passed in, this falls back to MODE_NIGHT_YES if isAndroidPie() holds
        // and to MODE_NIGHT_NO otherwise.
        val currentNightMode = this.currentNightMode ?: if (isAndroidPie()) MODE_NIGHT_YES else MODE_NIGHT_NO

        val currentIndex = nightModes.indexOf(currentNightMode)

        return MaterialDialog.Builder(context!!)
            .title(R.string.dark_mode)
            .items(R.array.night_modes)
            .itemsCallbackSingleChoice(currentIndex) { _, _, which, _ ->
                listener?.invoke(nightModes.getOrNull(which) ?: MODE_NIGHT_FOLLOW_SYSTEM)
                true
            }
            .titleColorRes(R.color.primaryText)
            .itemsColorRes(R.color.primaryText)
            .backgroundColorRes(R.color.primaryBackground)
            .build()
    }

    companion object {

        fun newInstance(currentNightMode: Int, listener: (Int) -> Unit): DarkModeDialogFragment {
            val frag = DarkModeDialogFragment()
            frag.listener = listener
            frag.arguments = bundleOf("EXTRA_CURRENT_NIGHT_MODE" to currentNightMode)
            return frag
        }
    }
}
