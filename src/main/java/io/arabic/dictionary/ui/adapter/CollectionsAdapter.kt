/*
 * Shows favourite collections as a list, optionally followed by one extra "add" row placed after
 * the last collection. Both row kinds inflate the same layout: the item holder fills in the name
 * and description, and the add holder restyles the row with an icon and hides the rest.
 * setCollections replaces the list and redraws every row, and all clicks go to the optional
 * CollectionListener.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.IdResources.descriptionView
import io.arabic.dictionary.IdResources.dividerView
import io.arabic.dictionary.IdResources.titleView
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.setCompoundDrawable

class CollectionsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	private var collections: List<FavoriteCollection> = listOf()


	private var listener: CollectionListener? = null

	/**
	 * Controls whether getItemCount reserves the trailing add row. Changing it does not refresh
	 * the list by itself.
	 */
	private var showAddButton = true

	companion object {
		private const val TYPE_ITEM = 0
		private const val TYPE_ADD = 1

	}

	fun setShowAddButton(value: Boolean) {
		showAddButton = value
	}

	fun setListener(listener: CollectionListener?) {
		this.listener = listener
	}

	override fun getItemCount(): Int {
		// With three collections and the button shown, this returns 4, and position 3 becomes the
		// add row.
		return if (showAddButton) collections.size + 1 else collections.size
	}

	// The row after the last collection is the "add" button, if shown
	override fun getItemViewType(position: Int): Int {
		return if (position == collections.size && showAddButton) TYPE_ADD else TYPE_ITEM
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is ItemViewHolder) {
			holder.bind(collections[position], listener)
		} else if (holder is AddViewHolder) {
			holder.bind(listener)
		}
	}

	override fun onCreateViewHolder(
			parent: ViewGroup,
			viewType: Int
	): RecyclerView.ViewHolder {
		// Both view types share one layout, and AddViewHolder.bind hides the parts the add row
		// does not use.
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.item_collection_list, parent, false)
		return when (viewType) {
			TYPE_ITEM -> ItemViewHolder(view)
			TYPE_ADD -> AddViewHolder(view)
			else -> throw KotlinNullPointerException()
		}
	}

	fun setCollections(items: List<FavoriteCollection>) {
		collections = items
		notifyDataSetChanged()
	}

	interface CollectionListener {
		fun onAddClick()
		fun onItemLongClick(item: FavoriteCollection)
		fun onItemClick(item: FavoriteCollection)
	}

	class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(item: FavoriteCollection, listener: CollectionListener?) {
			with(itemView) {
				findViewById<TextView>(titleView).text = item.name
				findViewById<TextView>(descriptionView).text = resources.getString(
						R.string.collection_desc_format,
						item.articleCount,
						getLetterLabel(item.articleCount)
				)
				setOnClickListener { listener?.onItemClick(item) }
				setOnLongClickListener {
					listener?.onItemLongClick(item)
					// Returning true consumes the long press, so a normal click is not also
					// delivered.
					true
				}
			}
		}

		/**
		 * Returns the extra label when the count ends in 1, such as 1, 11, 21 or 101, and an empty
		 * string otherwise. The result fills the last argument of the description format.
		 */
		private fun View.getLetterLabel(count: Int): String {
			return if (count % 10 == 1) resources.getString(R.string.letter_a) else ""
		}
	}

	class AddViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		fun bind(listener: CollectionListener?) {
			with(itemView) {
				findViewById<TextView>(titleView).setCompoundDrawable(
						R.drawable.ic_add_circle_outline_24dp
				)
				findViewById<TextView>(titleView).text = context.getString(R.string.add_collection)
				// The description and divider are hidden, and 16dp of bottom padding is added
				// below the add row.
				findViewById<TextView>(descriptionView).visibility = View.GONE
				findViewById<View>(dividerView).visibility = View.GONE
				setPadding(
						0,
						0,
						0,
						context.dpToPx(16f)
				)
				setOnClickListener { listener?.onAddClick() }
			}
		}
	}
}
