/*
 * Shows a plain alert with a title, a message, a positive button and an optional negative button.
 * Callers set the fields, then onCreateDialog calls SimpleAlertDialogFragmentStarter.fill(this)
 * before reading them into a MaterialDialog.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R

class SimpleAlertDialogFragment : DialogFragment() {

    var title: String = ""
    var message: String = ""

    var positiveText: String? = null
    var negativeText: String? = null

    var positiveCallback: (() -> Unit)? = null

    /**
     * Same as assigning positiveCallback, under a JVM name apart from the property's setter.
     */
    @JvmName("assignPositiveCallback")
    fun setPositiveCallback(positiveCallback: (() -> Unit)?) {
        this.positiveCallback = positiveCallback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        SimpleAlertDialogFragmentStarter.fill(this)

        return MaterialDialog.Builder(context!!)
            .onPositive { _, _ -> positiveCallback?.invoke() }
            .positiveText(positiveText ?: context!!.getString(R.string.ok))
            .titleColorRes(R.color.primaryText)
            .contentColorRes(R.color.secondary_text)
            .backgroundColorRes(R.color.primaryBackground)
            .content(message)
            .title(title)
            .run { negativeText?.let { this.negativeText(it) } ?: this }
            .build()
    }
}
