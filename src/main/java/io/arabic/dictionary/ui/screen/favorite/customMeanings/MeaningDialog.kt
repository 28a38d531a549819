/*
 * Lets the user pick one line of an article's translation, or the whole translation, in a dialog.
 * onCreateDialog builds a MaterialDialog around an empty vertical LinearLayout and asks the
 * presenter to load the article named by the fragment arguments. The presenter answers through
 * showMeanings, which fills that layout with one tappable row per line. A tap reports the choice
 * through onMeaningSelected and dismisses the dialog.
 */
package io.arabic.dictionary.ui.screen.favorite.customMeanings

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.longExtra
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_radio_button.view.*

/**
 * Same as assigning onMeaningSelected, for callers that make a setter call.
 */
fun MeaningDialog.setOnMeaningSelected(callback: ((String?) -> Unit)?) {
    onMeaningSelected = callback
}

class MeaningDialog : MvpAppCompatDialogFragment(), MeaningView {


    @Inject
    lateinit var presenter: MeaningPresenter
    /**
     * Created in onCreateDialog and filled by showMeanings, so showMeanings must not run before
     * the dialog is built or the lateinit access throws.
     */
    private lateinit var customView: LinearLayout
    /**
     * Gets null for the whole translation, or else the text of the tapped line.
     */
    var onMeaningSelected: ((String?) -> Unit)? = null

    /**
     * Read from the arguments set by newInstance; without them it is null and onCreateDialog
     * throws at articleId!!.
     */
    val articleId: Long? by longExtra("EXTRA_ARTICLE_ID")

    override fun showMeanings(
        customMeanings: List<String>,
        favoriteMeanings: HashSet<String>,
        wholeTranslationFavorite: Boolean
    ) {
        // A single line leaves nothing to choose, so the whole translation is reported at once and
        // no rows are added.
        if (customMeanings.size == 1) {
            onMeaningSelected?.invoke(null)
            dismiss()
            return
        }
        // The extra whole-translation row appears first, above the per-line rows, and only when
        // there are at least two lines.
        if (customMeanings.size > 1) {
            // Entry that selects the whole translation
            (View.inflate(context, R.layout.item_radio_button, null) as ViewGroup)
                .apply {
                    textView.textSize = 16f
                    textView.setText(R.string.add_whole_translation)
                    favoriteView.setImageResource(R.drawable.ic_playlist_check)
                    // Accent tint marks a whole translation that is already saved; the hint color
                    // marks one that is not.
                    val color = if (wholeTranslationFavorite)
                        R.color.colorAccent
                    else
                        R.color.hintColor
                    favoriteView.setColorFilter(this@MeaningDialog.resources.getColor(color), PorterDuff.Mode.SRC_IN)
                    setOnClickListener {
                        onMeaningSelected?.invoke(null)
                        dismiss()
                    }
                    customView.addView(this)
                }
        }

        for (customMeaning in customMeanings) {
            val view = View.inflate(context, R.layout.item_radio_button, null) as ViewGroup
            view.apply {
                // Lines found in the favorite set get the accent bookmark; all others get the gray
                // one.
                val icon =
                    if (favoriteMeanings.contains(customMeaning)) R.drawable.ic_bookmark_accent_24dp
                    else R.drawable.ic_bookmark_gray_24dp
                favoriteView.setImageResource(icon)
                textView.ellipsize = TextUtils.TruncateAt.END
                textView.setTextColor(this@MeaningDialog.resources.getColor(R.color.primaryText))
                textView.text = customMeaning
                // Long lines are cut to three lines with an ellipsis at the end.
                textView.maxLines = 3
                customView.addView(this)
                setOnClickListener {
                    val meaning = if (customMeanings.size > 1) customMeaning else null
                    onMeaningSelected?.invoke(meaning)
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        customView = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        // context!! requires the fragment to be attached when the dialog is created.
        return MaterialDialog.Builder(context!!)
            .title(getString(R.string.pick_meaning))
            .negativeText(R.string.cancel)
            .customView(customView, true)
            .backgroundColorRes(R.color.primaryBackground)
            .titleColorRes(R.color.primaryText)
            .build()
            .apply {
                // Loading starts as soon as the dialog is built, and rows are added later when
                // showMeanings is called.
                presenter.loadMeanings(articleId!!)
            }
    }

    companion object {
        /**
         * Stores the id under the same key that the articleId delegate reads.
         */
        fun newInstance(articleId: Long): MeaningDialog = MeaningDialog().apply {
            arguments = bundleOf("EXTRA_ARTICLE_ID" to articleId)
        }
    }

}
