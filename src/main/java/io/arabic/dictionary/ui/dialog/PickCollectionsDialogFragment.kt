/*
 * Lets the user tick favorite collections in a list and hands the ticked ids to callback when Done
 * is pressed. newInstance packs the collections, an optional title and a check-all flag into the
 * arguments. onCreateDialog builds a CollectionPickerAdapter from them and can mark every
 * collection active. The positive button then reads adapter.activeCollectionIds.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.ui.adapter.CollectionPickerAdapter

class PickCollectionsDialogFragment : DialogFragment() {

    var callback: ((List<Long>) -> Unit)? = null

    /**
     * Same as assigning callback, under a JVM name apart from the property's setter.
     */
    @JvmName("assignCallback")
    fun setCallback(callback: ((List<Long>) -> Unit)?) {
        this.callback = callback
    }

    private lateinit var adapter: CollectionPickerAdapter

    private val isCheckAll: Boolean
        /**
         * A missing key and a null value stored by newInstance both read as false.
         */
        inline get() = arguments?.getBoolean("EXTRA_CHECK_ALL", false) == true

    private val titleExtra: String?
        inline get() = arguments?.getString("EXTRA_TITLE", null)

    /**
     * Kept in the arguments by newInstance, so a dialog the system recreates shows them again.
     */
    @Suppress("UNCHECKED_CAST")
    val collections: List<FavoriteCollection>
        get() = arguments!!.getSerializable("EXTRA_COLLECTIONS") as List<FavoriteCollection>

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        adapter = CollectionPickerAdapter(false, null)
        adapter.updateCollections(collections, hashSetOf())

        // Every collection needs a non-null id here, or the !! throws.
        if (isCheckAll) adapter.activeCollectionIds = collections.map { it.id!! }.toHashSet()

        return MaterialDialog.Builder(context!!)
            .title(getString(R.string.pick_collections))
            .positiveText(R.string.done)
            .adapter(adapter, LinearLayoutManager(context))
            .itemsColor(resources.getColor(R.color.black))
            .titleColorRes(R.color.primaryText)
            .backgroundColorRes(R.color.primaryBackground)
            .negativeText(R.string.cancel)
            .onPositive { _, _ -> callback?.invoke(adapter.activeCollectionIds.toList()) }
            .run { titleExtra?.let { title(it) } ?: this }
            .build()
    }

    companion object {

        fun newInstance(
            collections: List<FavoriteCollection>,
            title: String?,
            checkAll: Boolean?
        ): PickCollectionsDialogFragment {
            val frag = PickCollectionsDialogFragment()
            frag.arguments = bundleOf(
                "EXTRA_TITLE" to title,
                "EXTRA_CHECK_ALL" to checkAll,
                "EXTRA_COLLECTIONS" to ArrayList(collections)
            )
            return frag
        }
    }
}
