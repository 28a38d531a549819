/*
 * Shows a titled list of strings with a cancel button and reports the tapped row's position and
 * text to callback. The title and items live in the arguments. dismissListener hears about the
 * dialog going away, but a pick clears it first, so a pick does not also fire dismissListener.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R

class ListDialogFragment : DialogFragment() {

    var dismissListener: DialogInterface.OnDismissListener? = null

    var callback: ((Int, String) -> Unit)? = null
    /**
     * Read from the arguments on each access, and a missing list gives an empty one.
     */
    private val items: List<String> get() = arguments!!.getStringArrayList("EXTRA_ITEMS").orEmpty()

    private val titleArg: String
        inline get() = arguments!!.getString("EXTRA_TITLE")!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return MaterialDialog.Builder(context!!)
            .title(titleArg)
            .items(items)
            .negativeText(R.string.cancel)
            .itemsColorRes(R.color.primaryText)
            .titleColorRes(R.color.primaryText)
            .backgroundColorRes(R.color.primaryBackground)
            .itemsCallback { _, _, position, _ ->
                callback?.invoke(position, items[position])
                // Cleared so that onDestroyView does not also report a dismiss after a pick.
                dismissListener = null
            }
            .build()
    }

    override fun onDetach() {
        super.onDetach()
        dismissListener = null
        callback = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Skipped during a configuration change, when the dialog is rebuilt rather than closed. A
        // null activity counts as not changing.
        if (activity?.isChangingConfigurations != true) dismissListener?.onDismiss(dialog)
    }

    companion object {

        fun buildWith(items: List<String>, title: String): ListDialogFragment {
            val frag = ListDialogFragment().apply { arguments = bundleOf("EXTRA_TITLE" to title) }
            // Items are kept in the arguments, so a dialog the system recreates shows them again.
            frag.arguments!!.putStringArrayList("EXTRA_ITEMS", ArrayList(items))
            return frag
        }
    }
}
