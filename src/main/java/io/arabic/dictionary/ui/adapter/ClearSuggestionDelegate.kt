/*
 * Binds a single clickable row for a multitype list that forwards each tap to the listener given
 * to the delegate. The row shows no data of its own.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.drakeet.multitype.ItemViewBinder

import io.arabic.dictionary.R

class ClearSuggestionDelegate(
    private val listener: () -> Unit
) : ItemViewBinder<ClearSuggestionDelegate.ClearSuggestionItem, ClearSuggestionDelegate.ClearSuggestionViewHolder>() {

    class ClearSuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindClickListener(onClick: () -> Unit) {
            itemView.setOnClickListener { onClick.invoke() }
        }
    }

    /**
     * The listener is attached on every bind, so a recycled holder always calls this delegate's
     * listener.
     */
    override fun onBindViewHolder(holder: ClearSuggestionViewHolder, item: ClearSuggestionItem) {
        holder.bindClickListener(listener)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ClearSuggestionViewHolder {
        return ClearSuggestionViewHolder(inflater.inflate(R.layout.item_clear_suggestions, parent, false))
    }

    /**
     * Carries no fields and only selects this binder for its row.
     */
    class ClearSuggestionItem
}
