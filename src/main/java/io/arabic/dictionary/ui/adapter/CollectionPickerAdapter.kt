/*
 * Shows favorite collections as a checkbox list, optionally preceded by an add row, and tracks
 * which collections are checked through their ids in activeCollectionIds. updateCollections
 * replaces both the list and the id set, then redraws every row. Each collection row is given a
 * callback that adds or removes its collection id when the box is toggled. When showAddButton is
 * true, row 0 is the add row and collection rows are shifted by one.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.FavoriteCollection

class CollectionPickerAdapter(
    private val showAddButton: Boolean,
    private val addCollectionListener: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var collections: List<FavoriteCollection> = listOf()
    /**
     * Holds the ids of checked collections; checkbox toggles add to and remove from this same set
     * object.
     */
    var activeCollectionIds: HashSet<Long> = hashSetOf()

    private class CollectionCheckListener(
        collection: FavoriteCollection,
        isActive: Boolean,
        private val listener: (Boolean) -> Unit,
    ) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            this.listener(isChecked)
        }
    }

    class CollectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(collection: FavoriteCollection, isActive: Boolean, onCheckedListener: (Boolean) -> Unit) {
            itemView.findViewById<CheckBox>(R.id.collectionView).text = collection.name
            // Clears the previous listener first so that setting isChecked on a recycled view does
            // not fire a callback and alter the ids of the collection it showed before.
            itemView.findViewById<CheckBox>(R.id.collectionView).setOnCheckedChangeListener(null)
            itemView.findViewById<CheckBox>(R.id.collectionView).isChecked = isActive
            itemView.findViewById<CheckBox>(R.id.collectionView)
                .setOnCheckedChangeListener(
                    CollectionCheckListener(
                        collection,
                        isActive,
                        onCheckedListener
                    )
                )
        }
    }

    private class AddButtonClickListener(private val listener: (() -> Unit)?) :
        View.OnClickListener {
        override fun onClick(view: View?) {
            // With a null listener the click does nothing.
            this.listener?.invoke()
        }
    }

    class AddButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setOnAddClickListener(listener: (() -> Unit)?) {

            itemView.setOnClickListener(AddButtonClickListener(listener))

        }

    }

    companion object {
        private const val ADD_BUTTON_VIEW_TYPE = 0
        private const val COLLECTION_VIEW_TYPE = 1
    }

    override fun getItemCount(): Int {
        // The add row counts as one extra item, e.g. three collections with the add button give
        // four rows.
        if (showAddButton) return collections.size + 1
        return collections.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only row 0 becomes the add row, and only when showAddButton is set.
        if (showAddButton && position == 0) return ADD_BUTTON_VIEW_TYPE
        return COLLECTION_VIEW_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddButtonViewHolder) {
            holder.setOnAddClickListener(addCollectionListener)
        } else if (holder is CollectionViewHolder) {
            var position = position
            // The add button occupies the first row
            if (showAddButton) {
                // Maps the adapter row to a list index, e.g. row 1 shows collections[0].
                position--
            }
            val collection = collections[position]
            // The callback captures this row's collection; the !! throws if that collection has no
            // id.
            val callback: (Boolean) -> Unit = { newState: Boolean ->
                if (newState) this.activeCollectionIds.add(collection.id!!) else this.activeCollectionIds.remove(
                    (collection.id!!)
                )
            }
            // Checked state is read from the set on every bind, so a reused view shows the state
            // of its current collection.
            holder.bind(collection, (collection.id in this.activeCollectionIds), callback)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (viewType) {
            ADD_BUTTON_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_collection_add_button, parent, false)
                return AddButtonViewHolder(view)
            }
            COLLECTION_VIEW_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_collection_picker, parent, false)
                return CollectionViewHolder(view)
            }
            else -> throw NullPointerException()

        }
    }

    /**
     * Keeps the caller's set by reference rather than copying it, so the caller sees later
     * toggles; notifyDataSetChanged rebinds all rows.
     */
    fun updateCollections(collections: List<FavoriteCollection>, activeCollectionIds: HashSet<Long>) {
        this.activeCollectionIds = activeCollectionIds
        this.collections = collections
        notifyDataSetChanged()
    }
}
