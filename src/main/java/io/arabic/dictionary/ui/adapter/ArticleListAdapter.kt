/*
 * Shows one dictionary article and the articles that share its root as a RecyclerView list, with
 * an optional indicator row first and a header before the root rows. showArticles flattens its
 * inputs into Item entries. Each entry's ItemType ordinal serves as the view type, which
 * onCreateViewHolder maps back to a layout and holder class, and onBindViewHolder then dispatches
 * on that holder class. Every row reads isCustomArticle, favoriteType, showTasrifButton and
 * searchQuery when it is bound, while textSizeOffset and arabicFont stay fixed for the adapter's
 * lifetime. Row taps go to the single nullable listener, so they do nothing when no listener is
 * set.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.MeaningType as FavoriteType
import io.arabic.dictionary.ui.widget.ArabicHighlightTextView

class ArticleListAdapter(
    private val textSizeOffset: Int,
    private val arabicFont: ArabicFont
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * In this class the list is only ever replaced as a whole by showArticles and is never edited
     * in place.
     */
    private var items: List<Item> by updatableValue(emptyList())
    var listener: ArticleClickListener? = null
    var isCustomArticle by updatableValue(true)
    var favoriteType by updatableValue(null as FavoriteType?)
    var showTasrifButton by updatableValue(false)
    var searchQuery by updatableValue(null as String?)

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The ordinal doubles as the view type and onCreateViewHolder turns it back into an ItemType
     * through ItemType.values(), so both sides rely on the same enum order.
     */
    override fun getItemViewType(position: Int) = items[position].type.ordinal

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both ROOT_HEADER and CUSTOM_INDICATOR rows use HeaderViewHolder, so a tap on either one
        // reports onHeaderClick.
        if (holder is HeaderViewHolder) {
            holder.itemView.apply {
                setOnClickListener { listener?.onHeaderClick() }
            }
            return
        }
        if (holder is ArticleViewHolder) {
            // The main card is marked selected only for a non-custom article, and the base
            // setSelected ignores the flag unless a subclass overrides it.
            holder.setSelected(!isCustomArticle)
            // The cast holds because showArticles pairs every ARTICLE and ROOT item with an
            // Article and gives null only to the header types.
            return holder.bindArticle(
                item = items[position].data as Article,
                searchQuery = searchQuery,
                favoriteType = favoriteType,
                arabicFont = arabicFont,
                textSizeOffset = textSizeOffset,
                showTasrifButton = showTasrifButton,
                listener = listener
            )
        }
        if (holder is RootViewHolder) {
            // Root rows go through bindRoot rather than the base bind, so they get no search
            // highlighting, bookmark icon or long-press copy, and a tap reports onArticleClick
            // with the whole Article.
            return holder.bindRoot(items[position].data as Article, textSizeOffset, arabicFont,  listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val type = ItemType.values()[viewType]

        return when (type) {
            ItemType.ARTICLE -> ArticleViewHolder(inflater.inflate(R.layout.card_layout, parent, false))
            ItemType.ROOT -> RootViewHolder(inflater.inflate(R.layout.card_layout_small, parent, false))
            ItemType.ROOT_HEADER -> HeaderViewHolder(inflater.inflate(R.layout.item_singleroot_header, parent, false))
            ItemType.CUSTOM_INDICATOR -> HeaderViewHolder(inflater.inflate(R.layout.item_custom_indicator, parent, false))
        }
    }

    /**
     * Set isCustomArticle before calling this, because the indicator row is decided here from its
     * current value. For example, a custom article with two root articles gives five rows:
     * CUSTOM_INDICATOR, ARTICLE, ROOT_HEADER, ROOT, ROOT. A non-custom article with no roots gives
     * only the ARTICLE row.
     */
    fun showArticles(mainArticle: Article, rootArticles: List<Article>) {
        val newItems = mutableListOf<Item>()
        if (isCustomArticle) {
            newItems.add(Item(null, ItemType.CUSTOM_INDICATOR))
        }
        newItems.add(Item(mainArticle, ItemType.ARTICLE))
        if (rootArticles.isNotEmpty()) {
            newItems.add(Item(null, ItemType.ROOT_HEADER))
            newItems += rootArticles.map { Item(it, ItemType.ROOT) }
        }

        items = newItems
    }

    open class ArticleViewHolder(itemView: View) : BaseArticleViewHolder(itemView) {
        fun bindArticle(item: Article, searchQuery: String?, favoriteType: FavoriteType?, arabicFont: ArabicFont?, textSizeOffset: Int, showTasrifButton: Boolean, listener: ArticleClickListener?) {
            val view = itemView

            // This must come before super.bind, because bind ends with applyTextSizes, which reads
            // this value; set afterwards, it would only take effect on the next bind.
            setTranslationTextSize(18f)
            super.bind(item, searchQuery, favoriteType, arabicFont, textSizeOffset, listener)
            view.findViewById<TextView>(IdResources.txtTranslation).maxLines = Int.MAX_VALUE // show all meanings

            // make Arabic text selectable
            view.findViewById<ArabicHighlightTextView>(IdResources.txtArInf).setTextIsSelectable(true)

            view.findViewById<Button>(IdResources.tasrifButton).visibility = if (showTasrifButton) View.VISIBLE else View.GONE
            view.findViewById<Button>(IdResources.tasrifButton).setOnClickListener {
                listener?.onTasrifClick(item.nr)
            }
        }
    }

    class RootViewHolder(itemView: View) : BaseArticleViewHolder(itemView) {

        /**
         * The 16f size is stored after super.bind has already applied sizes, so it is first used
         * by a later applyTextSizes call, such as the one in bindRoot.
         */
        override fun bind(item: Article, searchQuery: String?, favoriteType: FavoriteType?, arabicFont: ArabicFont?, textSizeOffset: Int, listener: ArticleActionListener?) {
            super.bind(item, searchQuery, favoriteType, arabicFont, textSizeOffset, listener)
            setTranslationTextSize(16f)
        }

        /**
         * Fills the small card's views directly instead of calling bind, then lets bindForm set
         * the form line and visibility, and finally applies sizes from the stored baselines.
         */
        fun bindRoot(item: Article, textSizeOffset: Int, arabicFont: ArabicFont, listener: ArticleClickListener?) {
            itemView.apply {
                findViewById<TextView>(IdResources.txtTranslation).text = item.highlightedTranslation
                item.vocalization?.apply {
                    findViewById<TextView>(IdResources.txtOpts).append(this.toString() + " ")
                }
                findViewById<ArabicHighlightTextView>(IdResources.txtArInf).text = item.highlightedArInf
                findViewById<TextView>(IdResources.txtOpts).text = item.optsSpannable
                bindForm(item, this)
                setOnClickListener {
                    listener?.onArticleClick(item)
                }
                applyTextSizes(textSizeOffset, arabicFont)
            }
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * This extends ArticleActionListener so the same object can be passed to the base bind, which
     * reports item and bookmark taps through it.
     */
    interface ArticleClickListener : BaseArticleViewHolder.ArticleActionListener {
        fun onHeaderClick()
        fun onArticleClick(article: Article)
        fun onTasrifClick(nr: Long)
    }

    /**
     * data holds an Article for ARTICLE and ROOT rows and is null for the two header types.
     */
    data class Item(val data: Any?, val type: ItemType)

    enum class ItemType {
        ARTICLE, ROOT_HEADER, ROOT, CUSTOM_INDICATOR
    }
}
