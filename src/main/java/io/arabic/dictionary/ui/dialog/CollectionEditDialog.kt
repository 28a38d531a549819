/*
 * Offers rename, archive and remove for one collection, and passes the picked action with
 * collectionId to listener. If no listener is set, picking a row does nothing.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R

class CollectionEditDialog : androidx.fragment.app.DialogFragment() {
	
	interface CollectionEditListener {
		fun onRename(collectionId: Long)
		fun onArchive(collectionId: Long)
		fun onRemove(collectionId: Long)
	}
	
	/**
	 * Passed unchanged to every listener call and stays 0 until it is set.
	 */
	var collectionId: Long = 0
	
	var listener: CollectionEditListener? = null

	/**
	 * Same as assigning listener, under a JVM name apart from the property's setter.
	 */
	@JvmName("assignListener")
	fun setListener(listener: CollectionEditListener?) {
		this.listener = listener
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		// Runs before the items and builder are set up.
		CollectionEditDialogStarter.fill(this)
		
		val items = listOf(
			getString(R.string.rename),
			getString(R.string.archive),
			getString(R.string.remove)
		)
		
		return MaterialDialog.Builder(context!!)
			.title(getString(R.string.edit_collection))
			.titleColorRes(R.color.primaryText)
			.itemsColorRes(R.color.primaryText)
			.backgroundColorRes(R.color.primaryBackground)
			.items(items)
			.buttonRippleColor(resources.getColor(R.color.defaultBackground))
			.itemsCallback { dialog, view, which, text ->
				when (which) {
					0 -> listener?.onRename(collectionId)
					1 -> listener?.onArchive(collectionId)
					2 -> listener?.onRemove(collectionId)
				}
			}
			.negativeText(R.string.close)
			.build()
	}
}
