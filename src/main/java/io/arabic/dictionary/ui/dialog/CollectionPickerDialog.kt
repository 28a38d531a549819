/*
 * Lists favorite collections by name, with an optional add row at the end. Picking a collection
 * calls itemSelectedCallback with that collection, and picking the add row calls addCallback.
 * Collections, title, add flag and negative text live in the arguments set by newInstance. The two
 * callbacks are plain fields, so a dialog the system recreates has none until the host sets them
 * again.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.FavoriteCollection

class CollectionPickerDialog : androidx.fragment.app.DialogFragment() {
	
	/**
	 * Stored in the arguments by newInstance, so a dialog the system recreates keeps them.
	 */
	@Suppress("UNCHECKED_CAST")
	private val items: List<FavoriteCollection>
		get() = arguments!!.getSerializable("EXTRA_ITEMS") as List<FavoriteCollection>
	
	companion object Factory {
		fun newInstance(items: List<FavoriteCollection>,
		                showAddButton: Boolean = true,
		                title: String? = null,
		                negativeText: String? = null): CollectionPickerDialog {
			val fragment = CollectionPickerDialog()
			fragment.arguments = bundleOf(
				"EXTRA_TITLE" to title, "EXTRA_SHOW_ADD_BUTTON" to showAddButton, "EXTRA_NEGATIVE_TEXT" to negativeText)
			// The ArrayList copy gives the bundle a Serializable list.
			fragment.arguments!!.putSerializable("EXTRA_ITEMS", ArrayList(items))
			return fragment
		}
	}
	
	private val shouldShowAddButton: Boolean
		get() = arguments!!.getBoolean("EXTRA_SHOW_ADD_BUTTON")
	private val negativeText: String?
		get() = arguments!!.getString("EXTRA_NEGATIVE_TEXT")
	private val titleText: String?
		get() = arguments!!.getString("EXTRA_TITLE")
	
	var addCallback: (() -> Unit)? = null
	var itemSelectedCallback: ((FavoriteCollection) -> Unit)? = null

	/**
	 * Same as assigning itemSelectedCallback, under a JVM name apart from the property's setter.
	 */
	@JvmName("assignItemSelectedCallback")
	fun setItemSelectedCallback(itemSelectedCallback: ((FavoriteCollection) -> Unit)?) {
		this.itemSelectedCallback = itemSelectedCallback
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		
		var names = items.map { it.name }
		if (shouldShowAddButton) names = names + getString(R.string.add_collection)
		
		val builder = MaterialDialog.Builder(context!!)
			.title(titleText ?: getString(R.string.pick_collection))
			.itemsColorRes(R.color.primaryText)
			.titleColorRes(R.color.primaryText)
			.items(names)
			.itemsCallback { dialog, _, i, _ ->
				if (shouldShowAddButton && i == names.lastIndex) {
					addCallback?.invoke()
				} else {
					itemSelectedCallback?.invoke(items[i])
				}
			}
			.backgroundColorRes(R.color.primaryBackground)
		
		// With no negativeText, the dialog gets no negative button.
		negativeText?.let(builder::negativeText)
		
		return builder.build()
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Only addCallback is cleared here; itemSelectedCallback stays set.
		addCallback = null
	}
}
