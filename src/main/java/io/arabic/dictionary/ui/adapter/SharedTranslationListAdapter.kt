/*
 * Shows shared translation requests in a RecyclerView and passes a tapped request to an optional
 * listener. setItems diffs the old list against the new one before storing it. Each bind fills in
 * a status icon, the text, a lowercased language pair, an answer count and the username. The
 * listener is read only at bind time, so setting it after rows are bound reaches only rows bound
 * later.
 */
package io.arabic.dictionary.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.utils.ItemDiffCallback
import java.util.Locale

class SharedTranslationListAdapter : RecyclerView.Adapter<SharedTranslationListAdapter.SharedTranslationViewHolder>() {

    private var items = listOf<SharedTranslationRequest>()

    fun setItems(value: List<SharedTranslationRequest>){
        // The diff compares the current list with the new one and sends insertions, removals,
        // moves and changes to the adapter; which items count as the same is decided by
        // ItemDiffCallback.
        DiffUtil.calculateDiff(ItemDiffCallback(items, value)).dispatchUpdatesTo(this)
        items = value
    }

    private var onItemClickListener: ((SharedTranslationRequest) -> Unit)? = null

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SharedTranslationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shared_translation_list, parent, false)
        return SharedTranslationViewHolder(view)
    }

    fun setOnItemClickListener(listener: (SharedTranslationRequest) -> Unit){
        onItemClickListener = listener
    }

    override fun onBindViewHolder(holder: SharedTranslationViewHolder, position: Int) {
        holder.bind(items[position], onItemClickListener)
    }

    class SharedTranslationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        @SuppressLint("SetTextI18n")
        fun bind(shared: SharedTranslationRequest, onClickItem: ((SharedTranslationRequest)-> Unit)?){

            itemView.findViewById<ImageView>(IdResources.statusIconView).apply {
                // A set correctAnswerId shows the check icon; a null one shows the info icon.
                val iconResId = if (shared.correctAnswerId != null) {
                    R.drawable.outline_check_circle_24px
                }else{
                    R.drawable.outline_info_24px
                }
                this.setImageResource(iconResId)
            }
            itemView.findViewById<TextView>(IdResources.textView).apply {
                text = shared.text
            }
            itemView.findViewById<TextView>(IdResources.fromToView).apply {
                // Both languages must be non-null or the !! throws; the formatted text is then
                // lowercased in the device's default locale.
                text = itemView.context.getString(
                    R.string.langs_from_to_format,
                    shared.from!!.name,
                    shared.to!!.name
                ).lowercase(Locale.getDefault())
            }
            itemView.findViewById<TextView>(IdResources.countView).apply {
                // A count of zero or below hides the view, so the number appears only once it is
                // positive, for example 3 shows "3" and 0 shows nothing.
                visibility = if (shared.answersCount > 0) View.VISIBLE else View.GONE
                text = shared.answersCount.toString()
            }
            itemView.findViewById<TextView>(IdResources.usernameView).apply {
                text = "@${shared.username}"
            }
            itemView.setOnClickListener {
                onClickItem?.invoke(shared)
            }
        }
    }

}
