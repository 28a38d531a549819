/*
 * Builds an informational dialog from a custom layout, with an optional title, description and
 * icon, a positive button and an optional negative button. Callers set the public fields before
 * showing it. onCreateDialog first runs InfoDialogFragmentStarter.fill(this) and only then reads
 * the fields into the views.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R

class InfoDialogFragment : DialogFragment() {

    var title: String? = null
    var description: String? = null
    /**
     * Zero or below, including the default -1, leaves the icon view as the layout declares it.
     */
    var iconRes: Int = -1
    var positiveText: String? = null
    var negativeText: String? = null

    private var positiveCallback: (() -> Unit)? = null
    private var negativeCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        InfoDialogFragmentStarter.fill(this)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_info, null, false)

        view.findViewById<TextView>(R.id.titleView).text = title
        // A null or empty title hides the view so it takes no space, and the description below
        // works the same way.
        view.findViewById<TextView>(R.id.titleView).visibility = if (title.isNullOrEmpty()) View.GONE
        else View.VISIBLE

        view.findViewById<TextView>(R.id.descriptionView).text = description
        view.findViewById<TextView>(R.id.descriptionView).visibility = if (description.isNullOrEmpty()) View.GONE
        else View.VISIBLE

        if (iconRes > 0) {
            view.findViewById<ImageView>(R.id.iconView).setImageResource(iconRes)
            view.findViewById<ImageView>(R.id.iconView).visibility = View.VISIBLE
        }

        return MaterialDialog.Builder(context!!)
            .customView(view, true)
            .positiveText(positiveText ?: getString(R.string.ok))
            .onPositive { _, _ -> positiveCallback?.invoke() }
            .run { if (negativeText == null) this else negativeText(negativeText!!).negativeColor(resources.getColor(R.color.secondary_text)).onNegative { _, _ -> negativeCallback?.invoke() } }
            .build()
    }
}
