/*
 * Shows search results in a RecyclerView as a count header followed by one card per article. When
 * data is non-empty, position 0 is the header and article positions are shifted by one. An empty
 * list shows no items at all, not even the header. Each display setting is a property delegated to
 * updatableValue with this adapter. onBindViewHolder passes the current values of these settings,
 * along with the listener, to BaseArticleViewHolder.bind.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.MeaningType

class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    enum class ViewType{
        ARTICLE,
        RESULT_COUNT
    }

    class ResultCountViewHolder( itemView : View) : RecyclerView.ViewHolder( itemView ) {

        fun setCount(count : Int){
            val countView = itemView.findViewById<TextView>( IdResources.countView )
            // getQuantityString chooses the plural form from count and also formats count into the
            // text, so 1 and 5 can get different wording.
            countView.text = itemView.context.resources.getQuantityString(R.plurals.result_count_plurals, count, count)
        }
    }

    var data : List<Article> by updatableValue( this, emptyList())

    var listener : BaseArticleViewHolder.ArticleActionListener? = null

    var favoriteTypes : Map<Long, MeaningType> by updatableValue(this, emptyMap())

    var textSizeExtra : Int by updatableValue(this, 0)

    var arabicFont : ArabicFont? by updatableValue( this, null )

    var searchQuery : String? by updatableValue(this, null)

    fun clear() {
        data = ArrayList()
        notifyDataSetChanged()
    }

    /**
     * For example, three articles give four items: the header plus three cards.
     */
    override fun getItemCount() : Int  = if (data.isNotEmpty()) data.size + 1 else 0

    override fun getItemViewType(position: Int ) : Int {
        return if (data.isNotEmpty() && position == 0) {
            ViewType.RESULT_COUNT.ordinal
        } else ViewType.ARTICLE.ordinal
    }

    override fun onBindViewHolder( holder: RecyclerView.ViewHolder, position: Int ) {
        if ( holder is BaseArticleViewHolder ) {
            // Position 1 maps to data[0] because position 0 holds the count header.
            val article = data[position - 1]
            val meaningType = favoriteTypes[article.nr]
            val isFavorite = favoriteTypes.containsKey( article.nr.toLong() )
            holder.bind( article, searchQuery, meaningType, arabicFont, textSizeExtra, listener)
        } else if (holder is ResultCountViewHolder) {
            holder.setCount(data.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int ) : RecyclerView.ViewHolder {
        return if (viewType == ViewType.ARTICLE.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.card_layout, parent, false)
            BaseArticleViewHolder(v)
        } else if (viewType == ViewType.RESULT_COUNT.ordinal){
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_article_count_view, parent, false)
            ResultCountViewHolder(v)
        } else throw NullPointerException()
    }
}
