/*
 * Binds one Article to a card layout and scales its text, serving both the main and the root cards
 * of the article list. The constructor reads each text view's size once as a baseline.
 * applyTextSizes, run at the end of bind or directly by subclasses, sets each size to that
 * baseline plus the offsets, so repeated binds on a recycled view never compound. bind fills the
 * translation, Arabic text, options, root, form and bookmark views and wires taps to the listener,
 * while bindForm builds the form line. txtRoot, articleIdView, bookmarkView, txtVocalization and
 * txtHomonymNum are looked up with safe calls, so layouts without them still bind.
 */
package io.arabic.dictionary.ui.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.MeaningType as FavoriteType
import io.arabic.dictionary.ui.widget.ArabicHighlightTextView
import io.arabic.dictionary.utils.extensions.copyToClipboard
import io.arabic.dictionary.utils.extensions.dpTextSize

open class BaseArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Unlike the other baselines this one is mutable, so a subclass can replace it through
     * setTranslationTextSize before sizes are applied.
     */
    private var translationTextSize: Float
    private val arInfTextSize: Float
    /**
     * Null when the layout has no txtRoot, in which case applyTextSizes leaves the root size
     * alone.
     */
    private val rootTextSize: Float?
    private val optsTextSize: Float?

    init {
        val view = itemView
        translationTextSize = view.findViewById<TextView>(IdResources.txtTranslation).dpTextSize()
        arInfTextSize = view.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).dpTextSize()
        rootTextSize = view.findViewById<TextView>(IdResources.txtRoot)?.dpTextSize()
        optsTextSize = view.findViewById<TextView>(IdResources.txtOpts)?.dpTextSize()
    }

    fun setTranslationTextSize(size: Float) {
        translationTextSize = size
    }

    // Does nothing by default
    open fun setSelected(isSelected: Boolean) {
    }

    open fun bind(item: Article, searchQuery: String?, favoriteType: FavoriteType?, arabicFont: ArabicFont?, textSizeOffset: Int, listener: ArticleActionListener?) {
        val itemView = itemView
        itemView.findViewById<TextView>(IdResources.txtTranslation).text = item.highlightedTranslation
        itemView.findViewById<TextView>(IdResources.txtTranslation).setOnLongClickListener(TranslationLongClickListener(itemView))
        // Forwards taps on the translation text to the row, so they reach the same onItemClick
        // handler as the rest of the card.
        itemView.findViewById<TextView>(IdResources.txtTranslation).setOnClickListener {
            itemView.performClick()
        }

        itemView.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).text = item.highlightedArInf
        itemView.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).highlightQuery = searchQuery
        setTextOrHide(itemView.findViewById<TextView>(IdResources.txtOpts), item.optsSpannable)
        itemView.findViewById<TextView>(IdResources.txtRoot)?.text = item.root

        // The article number is written into its label, but the label is kept hidden.
        itemView.findViewById<TextView>(IdResources.articleIdView)?.text = "nr: ${item.nr}"
        itemView.findViewById<TextView>(IdResources.articleIdView)?.isVisible = false

        itemView.findViewById<TextView>(IdResources.txtForm).text = ""
        bindForm(item, itemView)
        itemView.setOnClickListener {
            listener?.onItemClick(item.nr)
        }

        // The icon comes from the favoriteType argument, not from the Article: null gives the gray
        // icon, REGULAR the accent icon and CUSTOM_MEANING the plus icon.
        itemView.findViewById<ImageView>(IdResources.bookmarkView)?.apply {
            val bmIcon = when (favoriteType) {
                null -> R.drawable.ic_bookmark_gray_24dp
                FavoriteType.REGULAR -> R.drawable.ic_bookmark_accent_24dp
                FavoriteType.CUSTOM_MEANING -> R.drawable.bookmark_plus
            }

            setImageResource(bmIcon)
            setOnClickListener {
                listener?.onBookmarkClick(item.nr)
            }
        }

        // Runs last so the sizes use any baseline a subclass set before calling bind.
        applyTextSizes(textSizeOffset, arabicFont)
    }

    /**
     * Show only existing form data
     */
    fun bindForm(item: Article, itemView: View) {
        // Builds the form line from vocalization, homonym number and form, skipping null or empty
        // parts and putting a space before the last two. For example, "a", 2 and "III" give "a 2
        // III", and the same values without a vocalization give " 2 III". The form line and
        // txtOpts are hidden when empty, and txtHomonymNum is always hidden.
        itemView.findViewById<TextView>(IdResources.txtForm).text = ""
        if ((item.vocalization?.length ?: 0) > 0 ) itemView.findViewById<TextView>(IdResources.txtForm).append(item.vocalization)
        // The elvis operator binds tighter than the comparison, so this reads as (length ?: 0) > 0
        // and is true whenever the number's text is non-empty.
        if (item.homonymNr?.toString()?.length ?: 0 > 0) itemView.findViewById<TextView>(IdResources.txtForm).append(" ${item.homonymNr}")
        if ((item.form?.length ?: 0) > 0) itemView.findViewById<TextView>(IdResources.txtForm).append(" ${item.form}")
        itemView.findViewById<TextView>(IdResources.txtForm).apply {
            visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
        }
        itemView.findViewById<TextView>(IdResources.txtOpts).apply {
            visibility = if (!item.optsSpannable.isNullOrEmpty()) View.VISIBLE else View.GONE
        }

        itemView.findViewById<TextView>(IdResources.txtVocalization)?.isVisible = item.vocalization?.isNotEmpty() ?: false
        itemView.findViewById<TextView>(IdResources.txtHomonymNum)?.isVisible = false
    }

    /**
     * Both callbacks receive only the article number nr.
     */
    interface ArticleActionListener {
        fun onItemClick(nr: Long)
        fun onBookmarkClick(nr: Long)
    }

    /**
     * Sizes come from the constructor baselines, not from the current sizes. Example: translation
     * 14, Arabic 20 and root 16 with offset 3 and a font sizeExtra of 2 give 17, 25, and 16 + 2 +
     * 1 = 19, because root and opts get the offset halved by integer division. With no font the
     * extra is 0 and Typeface.DEFAULT is used.
     */
    protected fun applyTextSizes(textSizeOffset: Int, arabicFont: ArabicFont?) {
        val itemView = itemView
        val arabicTextSizeOffset = arabicFont?.sizeExtra ?: 0

        itemView.findViewById<TextView>(IdResources.txtTranslation).textSize = translationTextSize.toFloat() + textSizeOffset
        itemView.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).textSize = arInfTextSize + textSizeOffset + arabicTextSizeOffset
        rootTextSize?.let { itemView.findViewById<TextView>(IdResources.txtRoot).textSize = it + arabicTextSizeOffset + textSizeOffset / 2 }
        optsTextSize?.let { itemView.findViewById<TextView>(IdResources.txtOpts).textSize = it + arabicTextSizeOffset + textSizeOffset / 2 }

        val fontResId = arabicFont?.fontRes
        val font = if (fontResId == null) Typeface.DEFAULT else ResourcesCompat.getFont(itemView.context, fontResId.toInt())
        // The font goes only to the Arabic, root and opts views, so the translation keeps its
        // layout typeface.
        itemView.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).setTypeface(font)
        itemView.findViewById<TextView>(IdResources.txtRoot)?.typeface = font
        itemView.findViewById<TextView>(IdResources.txtOpts)?.typeface = font
    }

    /**
     * Null or empty text hides the view, and a null view is ignored.
     */
    private fun setTextOrHide(view: TextView?, text: CharSequence?) {
        view?.isVisible = !text.isNullOrEmpty()
        view?.text = text
    }

    /**
     * Reads the translation from itemView at the time of the long press rather than at
     * construction, so it copies whatever the latest bind put there.
     */
    class TranslationLongClickListener(private val itemView: View) : View.OnLongClickListener {

        /**
         * Returning true consumes the long press, so no regular click follows it.
         */
        override fun onLongClick(view: View): Boolean {
            val context = itemView.context
            val text = itemView.findViewById<TextView>(IdResources.txtTranslation).text.toString()

            context.copyToClipboard(text, true)
            return true
        }
    }
}
