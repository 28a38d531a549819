/*
 * Asks for one line of text and passes what was entered to callback. onCreateDialog first runs
 * SimpleInputDialogFragmentStarter.fill(this), then builds an input dialog with this fragment as
 * its InputCallback, so the result arrives in onInput.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R

class SimpleInputDialogFragment : DialogFragment(), MaterialDialog.InputCallback {

    var title: String = ""
    var hint: String = ""
    var prefill: String? = null

    var callback: ((String) -> Unit)? = null

    /**
     * Same as assigning callback, under a JVM name apart from the property's setter.
     */
    @JvmName("assignCallback")
    fun setCallback(callback: ((String) -> Unit)?) {
        this.callback = callback
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        SimpleInputDialogFragmentStarter.fill(this)

        return MaterialDialog.Builder(context!!)
            .negativeText(android.R.string.cancel)
            .input(hint, prefill, false, this)
            .title(title)
            .backgroundColorRes(R.color.primaryBackground)
            .titleColorRes(R.color.primaryText)
            .build()
            .apply {
                // The input field exists only after build, so its colors are set on the built
                // dialog's view.
                view.findViewById<EditText>(android.R.id.input).setHintTextColor(resources.getColor(R.color.hintColor))
                view.findViewById<EditText>(android.R.id.input).setTextColor(resources.getColor(R.color.primaryText))

            }
    }

    override fun onInput(dialog: MaterialDialog, input: CharSequence?) {
        callback?.invoke(input.toString())
    }
}
