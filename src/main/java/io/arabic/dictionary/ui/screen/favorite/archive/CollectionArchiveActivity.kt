/*
 * Shows the user's archived favorite collections and lets them open, unarchive or delete each one.
 * onCreate sets up the toolbar and list, then asks the presenter to load; the presenter answers
 * through showCollections, which fills the adapter. A long press opens a two-item menu:
 * unarchiving goes straight to the presenter, while removal first needs a confirmation dialog.
 * After either change, the presenter reports back through showRemovedMessage or
 * showUnarchivedMessage, and the second of these offers an undo action.
 */
package io.arabic.dictionary.ui.screen.favorite.archive

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.ui.adapter.CollectionsAdapter
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.ui.dialog.ListDialogFragment
import io.arabic.dictionary.ui.dialog.SimpleAlertDialogFragmentStarter
import io.arabic.dictionary.ui.screen.favorite.FavoritesActivity
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import kotlinx.android.synthetic.main.activity_collection_archive.*

class CollectionArchiveActivity : BaseActivity(), CollectionArchiveView, CollectionsAdapter.CollectionListener {
    // Nothing in this class assigns it, so it must be set before onCreate calls loadCollections;
    // otherwise the lateinit access throws.
    lateinit var presenter: CollectionArchivePresenter

    private val adapter = CollectionsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_archive)

        setSupportActionBar(toolbar)
        recyclerView.layoutManager = LinearLayoutManager(this)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.collection_archive)

        presenter.loadCollections()
    }

    override fun showCollections(collections: List<FavoriteCollection>) {
        // The list is still bound when empty, so the empty view and an empty list show together.
        emptyView.visibility = if (collections.isEmpty()) View.VISIBLE else View.GONE

        // The archive screen never offers creating a collection, so the add button stays hidden.
        adapter.setShowAddButton(false)
        adapter.setCollections(collections)
        adapter.setListener(this)
        // The same adapter is re-attached on every reload, replacing its contents rather than
        // making a new adapter.
        recyclerView.adapter = adapter
    }

    override fun onItemClick(collection: FavoriteCollection) {
        // The collection's id is asserted non-null, so a collection without an id throws here.
        val intent = FavoritesActivity.createIntent(this, collection.id!!, false)
        startActivity(intent)
    }

    override fun onAddClick() {

    }

    override fun onItemLongClick(collection: FavoriteCollection) {
        ListDialogFragment.buildWith(listOf(
                getString(R.string.unarchive_collection),
                getString(R.string.remove)
        ), getString(R.string.edit_collection)).apply {
            // The index follows the order of the labels above: 0 unarchives and 1 removes; any
            // other index does nothing.
            callback = { index, text ->
                when (index) {
                    0 -> {
                        presenter.updateArchived(collection.id!!, false)
                    }
                    1 -> {
                        showDeleteDialog(collection.id!!)
                    }
                }
            }
            show(supportFragmentManager, null)
        }
    }

    private fun showDeleteDialog(id: Long) {
        SimpleAlertDialogFragmentStarter.newInstance(
                getString(R.string.delete),
                getString(R.string.delete_collection),
                getString(R.string.yes),
                getString(R.string.cancel)
        ).apply {
            // Only the positive button deletes; cancelling leaves the collection untouched.
            setPositiveCallback {
                presenter.deleteCollection(id)
            }
            show(supportFragmentManager, null)
        }
    }

    override fun showRemovedMessage() {
        Snackbar.make(recyclerView, getString(R.string.collection_removed), Snackbar.LENGTH_SHORT)
                .showWithDefaultStyle()
    }

    override fun showUnarchivedMessage(collectionId: Long) {
        Snackbar.make(recyclerView, getString(R.string.collection_unarchived), Snackbar.LENGTH_LONG)
                .setAction(R.string.cancel) { presenter.updateArchived(collectionId, true) }
                .showWithDefaultStyle()
    }
}
