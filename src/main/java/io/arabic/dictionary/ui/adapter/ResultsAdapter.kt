/*
 * Lists search results as cards and lets the user pick several of them by favourite id. A long
 * click turns selection mode on and toggles the card. While the mode is on, a plain click does the
 * same; otherwise the click reports the item to ResultListener. Emptying the selection turns the
 * mode off again, and the listener is told when the mode changes. The text size offset and Arabic
 * font are fixed for each adapter and applied on every bind.
 */
package io.arabic.dictionary.ui.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.IdResources.txtArInf
import io.arabic.dictionary.IdResources.txtHomonymNum
import io.arabic.dictionary.IdResources.txtOpts
import io.arabic.dictionary.IdResources.txtTranslation
import io.arabic.dictionary.IdResources.txtVocalization
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.ui.widget.ArabicHighlightTextView
import io.arabic.dictionary.utils.extensions.dpTextSize

/**
 * Result cards with multi-select. Selected favourite ids live in selectedIds; long clicks switch
 * selection mode on and off.
 */
class ResultsAdapter(
		private val textSizeOffset: Int,
		private val arabicFont: ArabicFont
) : RecyclerView.Adapter<ResultsAdapter.ResultViewHolder>() {

	private var selectionMode: Boolean = false

	/**
	 * Every card's listeners share this set. clearSelection swaps in a new set, so a reference
	 * taken earlier keeps the old ids.
	 */
	var selectedIds: MutableSet<Long> = hashSetOf()
		private set

	var listener: ResultListener? = null

	private var items: List<FavoriteArticle> = ArrayList()


	val isSelectionMode get() = selectionMode

	fun setItems(value: List<FavoriteArticle>) {
		items = value
		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
		val view = LayoutInflater.from(parent.context)
				.inflate(R.layout.card_layout_small, parent, false)
		return ResultViewHolder(view)
	}

	override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
		val item = items[position]

		// A long click enters selection mode and toggles the item's selection
		val longClickListener = View.OnLongClickListener {
			if (!isSelectionMode) {
				selectionMode = true
				listener?.onSelectionChanged(isSelectionMode)
			}
			// Toggle example: selecting A gives {A}. Long-pressing A again removes it, the set is
			// empty, so the listener gets false and selection mode ends.
			val id = item.favorite.id
			if (selectedIds.contains(id)) {
				selectedIds.remove(id)
				if (selectedIds.size == 0) {
					listener?.onSelectionChanged(false)
					selectionMode = false
					notifyDataSetChanged()
				}
			} else {
				selectedIds.add(id!!)
			}
			notifyDataSetChanged()
			true
		}

		val clickListener = View.OnClickListener {
			if (isSelectionMode) {
				// In selection mode, a tap toggles the selection exactly like a long press.
				longClickListener.onLongClick(it)
			} else {
				listener?.onItemClick(item)
			}
		}

		holder.bind(
				item.article,
				selectedIds.contains(item.favorite.id),
				textSizeOffset,
				arabicFont,
				clickListener,
				longClickListener
		)
	}

	override fun getItemCount(): Int {
		return items.size
	}

	interface ResultListener {
		fun onSelectionChanged(changed: Boolean)
		fun onItemClick(item: FavoriteArticle)
	}

	/**
	 * Resets the mode and the selection without calling the listener.
	 */
	fun clearSelection() {
		selectionMode = false
		selectedIds = hashSetOf()
		notifyDataSetChanged()
	}

	fun onSelectionModeChanged(value: Boolean) {
	}

	open class ResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

		/**
		 * Base sizes are read once from the inflated layout. applyFontSize then adds the offset to
		 * the original size each time, instead of piling it up over rebinds.
		 */
		private var translationTextSize: Float = itemView.findViewById<TextView>(txtTranslation).dpTextSize()
		private var arInfTextSize: Float = itemView.findViewById<ArabicHighlightTextView>(txtArInf).dpTextSize()
		private var optsTextSize: Float = itemView.findViewById<TextView>(txtOpts).dpTextSize()

		fun bind(
				item: Article,
				selected: Boolean,
				sizeIndex: Int,
				font: ArabicFont,
				clickListener: View.OnClickListener?,
				longClickListener: View.OnLongClickListener?
		) {
			with(itemView) {
				isSelected = selected
				findViewById<TextView>(txtTranslation).text = item.highlightedTranslation
				findViewById<TextView>(txtVocalization).text = item.vocalization
				findViewById<TextView>(txtOpts).text = item.optsSpannable
				findViewById<TextView>(txtVocalization).visibility =
						if (item.vocalization.isNullOrEmpty()) View.GONE else View.VISIBLE
				findViewById<TextView>(txtOpts).visibility =
						if (item.optsSpannable.isNullOrEmpty()) View.GONE else View.VISIBLE
				findViewById<ArabicHighlightTextView>(txtArInf).text = item.highlightedArInf
				// The text is set only when a number exists. The visibility line below hides stale
				// text left from an earlier bind.
				item.homonymNr?.let {
					findViewById<TextView>(txtHomonymNum).text = it.toString()
				}
				findViewById<TextView>(txtHomonymNum).visibility =
						if (item.homonymNr == null) View.GONE else View.VISIBLE
				setOnClickListener(clickListener)
				setOnLongClickListener(longClickListener)
				applyFontSize(sizeIndex, font)
			}
		}

		private fun View.applyFontSize(
				sizeIndex: Int,
				font: ArabicFont
		) {
			findViewById<TextView>(txtTranslation).textSize = translationTextSize + sizeIndex
			// Example: base 14, sizeIndex 2 and sizeExtra 4 give 20 for the Arabic text. The
			// options line gets 14 + 2 + 2 = 18, because it takes only half the font extra.
			findViewById<ArabicHighlightTextView>(txtArInf).textSize =
					arInfTextSize + sizeIndex + font.sizeExtra
			findViewById<TextView>(txtOpts).textSize =
					optsTextSize + (sizeIndex + font.sizeExtra / 2)
			// Without a font resource, the default typeface is used. Only the Arabic and options
			// lines get this typeface; the translation keeps its own.
			val typeface = if (font.fontRes == null) {
				Typeface.DEFAULT
			} else {
				ResourcesCompat.getFont(context, font.fontRes)
			}
			findViewById<ArabicHighlightTextView>(txtArInf).typeface = typeface
			findViewById<TextView>(txtOpts).typeface = typeface
		}
	}

}
