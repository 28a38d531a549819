/*
 * Shows a dialog with a seek bar and a highlighted Arabic sample text that grows or shrinks as the
 * bar moves. On Save it passes the chosen size offset to onSizeChanged. The base text size and the
 * current offset come from the arguments that newInstance sets. The offset becomes a bar position
 * measured from defaultProgress and is turned back into an offset on Save. The caller must set
 * onSizeChanged itself, because newInstance does not take it.
 */
package io.arabic.dictionary.ui.screen.settings

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.utils.extensions.floatExtra
import io.arabic.dictionary.utils.extensions.intExtra

class FontSizeDialogFragment : DialogFragment() {

    private val textSizeExtra by intExtra(EXTRA_TEXT_SIZE_EXTRA)
    private val textSize by floatExtra(EXTRA_TEXT_SIZE)

    var onSizeChanged: ((Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = this.context!!
        val contentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_font_size, null, false)

        // Seek bar position that stands for no extra text size
        val defaultProgress = 5
        // For example, an offset of 2 puts the bar at 7, and an offset of -5 puts it at 0.
        val currentProgress = defaultProgress + textSizeExtra!!


        contentView.findViewById<SeekBar>(R.id.seekBar)
                .apply {
                    progress = currentProgress
                }

        val sampleView = contentView.findViewById<TextView>(R.id.sampleView)
        val spanString = SpannableString(sampleView.text)

        ArticleHighlighter(ArabicTextNormalizer())
                .highlightArabicText(activity!!.resources, spanString)

        // The size is set here by hand because progress was assigned before the listener was
        // attached, so no change callback has run yet. The sum matches what onProgressChanged
        // works out for the same bar position.
        sampleView.textSize = textSize!! + textSizeExtra!!
        sampleView.text = spanString


        contentView.findViewById<SeekBar>(R.id.seekBar)
                .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        val sampleView = contentView.findViewById<TextView>(R.id.sampleView)
                        // With a base size of 16 and the bar at 3, the sample is drawn at 16 + (3
                        // - 5) = 14.
                        val selectedSize = textSize!! + (progress - defaultProgress)
                        sampleView.textSize = selectedSize
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
                    override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
                })


        val dialog = MaterialDialog.Builder(this.context!!)
                .title(R.string.font_size)
                .customView(contentView, false)
                .positiveText(R.string.save)
                .onPositive { dialog, which ->
                    onSizeChanged?.let {
                        val seekBar = contentView.findViewById<SeekBar>(R.id.seekBar)
                        // Turns the bar position back into an offset. For example, position 8
                        // reports 3.
                        it(seekBar.progress - defaultProgress)
                    }

                    // This call is needed because autoDismiss(false) keeps the dialog open after
                    // any button press.
                    dismiss()
                }
                .neutralText("По умолчанию")
                .onNeutral { _, _ ->
                    contentView.findViewById<SeekBar>(R.id.seekBar).progress = defaultProgress
                }
                .backgroundColorRes(R.color.primaryBackground)
                .titleColorRes(R.color.primaryText)
                .autoDismiss(false)
                .build()

        return dialog
    }

    companion object {
        private const val EXTRA_TEXT_SIZE = "EXTRA_TEXT_SIZE"
        private const val EXTRA_TEXT_SIZE_EXTRA = "EXTRA_TEXT_SIZE_EXTRA"

        fun newInstance(textSize: Float, textSizeExtra: Int): FontSizeDialogFragment {
            val fragment = FontSizeDialogFragment()

            fragment.arguments = bundleOf(
                    EXTRA_TEXT_SIZE_EXTRA to textSizeExtra,
                    EXTRA_TEXT_SIZE to textSize
            )

            return fragment
        }
    }
}
