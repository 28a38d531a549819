/*
 * Shows a picker dialog where the user chooses which favorite collections hold one article,
 * optionally under a custom meaning. The dialog reads the article id and meaning from its
 * arguments, hands them to CollectionsPresenter and asks it to load. The presenter answers through
 * showCollections, which fills the CollectionPickerAdapter. The adapter's add item opens a name
 * input whose result goes to addCollection. Pressing Done passes the checked ids to
 * saveCollections, and the dialog closes only when onCollectionsSaved comes back, then notifies
 * any dismissListener.
 */
package io.arabic.dictionary.ui.screen.favorite.articlecollections

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.R
import io.arabic.dictionary.ui.adapter.CollectionPickerAdapter
import io.arabic.dictionary.data.CollectionDuplicateException
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.ui.dialog.SimpleInputDialogFragmentStarter
import io.arabic.dictionary.utils.extensions.longExtra
import io.arabic.dictionary.utils.extensions.showFragmentToast
import io.arabic.dictionary.utils.extensions.stringExtra
import mvp.base.BaseDialogFragment

class CollectionsDialog : BaseDialogFragment(), CollectionsView {

    interface DismissListener {
        fun onDismiss()
    }

    companion object Factory {
        /**
         * Stores both values under the same keys the articleId and customMeaning delegates read,
         * so a dialog made any other way fails at the !! in onCreateDialog.
         */
        fun newInstance(articleId: Long, customMeaning: String): CollectionsDialog {
            val fragment = CollectionsDialog()
            val args = bundleOf("EXTRA_ARTICLE_ID" to articleId, "EXTRA_CUSTOM_FRAGMENT" to customMeaning)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The creator must assign this before the dialog is shown, because onCreateDialog uses it at
     * once.
     */
    lateinit var presenter: CollectionsPresenter

    private val articleId by longExtra("EXTRA_ARTICLE_ID")
    private val customMeaning by stringExtra("EXTRA_CUSTOM_FRAGMENT")

    private lateinit var adapter: CollectionPickerAdapter
    var dismissListener: DismissListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The ids go to the presenter before loadCollections, because loading queries the
        // collections for exactly this article and meaning.
        presenter.articleId = articleId!!
        presenter.customMeaning = customMeaning!!
        presenter.loadCollections()
        // The adapter's "add" item asks for a name and creates a new collection
        adapter = CollectionPickerAdapter(true) {
            val inputDialog = SimpleInputDialogFragmentStarter.newInstance(
                getString(R.string.add_collection_button_desc), getString(R.string.type_name), null
            )
            inputDialog.setCallback { presenter.addCollection(it) }
            inputDialog.show(fragmentManager!!, null)
        }
        val builder = MaterialDialog.Builder(context!!)
            .title(getString(R.string.pick_collections))
            .positiveText(R.string.done).autoDismiss(false)
        return builder.adapter(adapter, LinearLayoutManager(context))
            .itemsColor(resources.getColor(R.color.black))
            .titleColorRes(R.color.primaryText)
            .backgroundColorRes(R.color.primaryBackground)
            .onPositive { _, _ -> presenter.saveCollections(adapter.activeCollectionIds) }.build()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss()
        }
    }

    override fun onLaunch() {

    }

    override fun onFinish() {
    }

    override fun onCollectionsSaved(newCollection: Boolean) {
        dismiss()
    }

    override fun showCollections(
        collections: List<FavoriteCollection>,
        articleCollectionIds: HashSet<Long>
    ) {
        adapter.updateCollections(collections, articleCollectionIds)
    }

    /**
     * Only a duplicate collection name gives the user feedback; any other error leaves the dialog
     * open with no message.
     */
    override fun onError(throwable: Throwable) {
        if (throwable is CollectionDuplicateException) {
            showFragmentToast(R.string.collection_name_exists)
        }
    }
}

/**
 * Same as assigning dismissListener, for callers that make a setter call.
 */
fun CollectionsDialog.setDismissListener(listener: CollectionsDialog.DismissListener?) {
    dismissListener = listener
}
