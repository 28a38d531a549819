/*
 * Shows plain suggestion strings as rows in a MultiType list and hands the tapped string to the
 * listener given at construction. Each row inflates item_search_suggestion. Each bind writes the
 * text and replaces the row's click listener, so a recycled view always reports the suggestion it
 * currently shows.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R

class SearchSuggestionAdapter(
    private val listener: (String) -> Unit
): ItemViewBinder<SearchSuggestionAdapter.SearchSuggestion, SearchSuggestionAdapter.SearchSuggestionViewHolder>() {

    override fun onBindViewHolder(holder: SearchSuggestionViewHolder, item: SearchSuggestion) {
        holder.bind(item, listener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SearchSuggestionViewHolder {
        val view = inflater.inflate(R.layout.item_search_suggestion, parent, false)
        return SearchSuggestionViewHolder(view)
    }

    class SearchSuggestion(val suggestion: String)

    class SearchSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The callback is nullable here even though the binder always passes its non-null
         * listener; a null callback would leave taps doing nothing.
         */
        fun bind(item: SearchSuggestion, onClickItem: ((String) -> Unit)?) {
            itemView.findViewById<TextView>(IdResources.textView).apply {
                text = item.suggestion
            }
            itemView.setOnClickListener {
                onClickItem?.invoke(item.suggestion)
            }
        }
    }
}
