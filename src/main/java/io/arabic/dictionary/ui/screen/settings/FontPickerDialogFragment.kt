/*
 * Shows a dialog that lists every ArabicFont as a radio row, each drawn in its own typeface and
 * size, and passes the chosen font to a callback when Save is pressed. newInstance puts the
 * starting font's ordinal into the arguments and keeps the callback on the instance.
 * onCreateDialog reads the ordinal back through selectedFont and hands it to FontAdapter. Row
 * clicks change the adapter's currentFont, and the Save handler reads that value, so Cancel never
 * calls the callback.
 */
package io.arabic.dictionary.ui.screen.settings

import android.app.Dialog
import android.os.Bundle
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.utils.extensions.intExtra
import io.arabic.dictionary.utils.extensions.pxToDp

class FontPickerDialogFragment : DialogFragment() {
    private val currentFontIndex by intExtra(EXTRA_CURRENT_FONT_INDEX)

    private var onFontSelected: ((ArabicFont) -> Unit)? = null

    /**
     * Turns the stored ordinal back into a constant. This needs the argument that newInstance
     * sets, and it needs the enum order to stay the same between storing and reading.
     */
    private val selectedFont: ArabicFont get() = ArabicFont.values()[currentFontIndex!!]

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val font: ArabicFont = selectedFont

        val adapter = FontAdapter(font, onFontSelected)
        val dialog = MaterialDialog.Builder(activity!!)
                .adapter(adapter, LinearLayoutManager(context))
                .positiveText(R.string.save)
                .negativeText(R.string.cancel)
                .onPositive { _, _ -> onFontSelected?.let { it(adapter.currentFont) } }
                .backgroundColorRes(R.color.primaryBackground)
                .titleColorRes(R.color.primaryText)
                .build()

        return dialog
    }

    companion object {
        private const val EXTRA_CURRENT_FONT_INDEX = "EXTRA_CURRENT_FONT_INDEX"

        fun newInstance(
                currentArabicFont: ArabicFont,
                onFontSelected: ((ArabicFont) -> Unit)? = null): FontPickerDialogFragment {

            val fragment = FontPickerDialogFragment()

            fragment.arguments = bundleOf(EXTRA_CURRENT_FONT_INDEX to currentArabicFont.ordinal)
            fragment.onFontSelected = onFontSelected

            return fragment
        }
    }

    class FontAdapter(
            var currentFont: ArabicFont,
            onFontSelected: ((ArabicFont) -> Unit)?) : RecyclerView.Adapter<FontViewHolder>() {

        override fun getItemCount() = ArabicFont.values().size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
            val itemView = LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_settings_font, parent, false)

            return FontViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
            // A row is checked only when its font equals currentFont, so a recycled row never
            // keeps an old check mark.
            holder.bind(ArabicFont.values()[position], currentFont == ArabicFont.values()[position])

            holder.itemView.setOnClickListener {
                // A click changes only the adapter's own choice. notifyDataSetChanged then rebinds
                // every row, so the old row is unchecked and the new one is checked.
                currentFont = ArabicFont.values()[position]
                notifyDataSetChanged()
            }
        }
    }

    class FontViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The size is read once, when the holder is made and before any bind changes it. Each bind
         * therefore adds sizeExtra to the layout's size, not to a size that an earlier bind
         * already made bigger.
         */
        private val defaultTextSize = (itemView as TextView).textSize

        fun bind(font: ArabicFont, selected: Boolean) {
            val textView = itemView as RadioButton

            textView.typeface =
                    if (font.fontRes == null) Typeface.DEFAULT
                    else ResourcesCompat.getFont(textView.context, font.fontRes!!)

            textView.setTextSize(pxToDp(textView.context, defaultTextSize).toFloat() + font.sizeExtra)
            textView.isChecked = selected
        }
    }
}
