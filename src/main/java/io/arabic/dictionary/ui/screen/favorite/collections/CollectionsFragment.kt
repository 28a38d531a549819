/*
 * Shows the user's favorite collections in a RecyclerView and passes the user's actions to
 * FavoritePresenter, which answers through the FavoriteView callbacks. A tap goes to
 * collectionSelectedCallback, which the host sets. A long tap opens an edit dialog whose rename,
 * remove and archive choices lead to further dialogs or to presenter calls. The list reloads on
 * every resume and after an add, and is trimmed to maxItems when that is positive. showCollections
 * opens a picker that starts training for the chosen collection.
 */
package io.arabic.dictionary.ui.screen.favorite.collections

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.google.android.material.snackbar.Snackbar
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.ui.adapter.CollectionsAdapter
import io.arabic.dictionary.base.presenter.BaseFragment
import io.arabic.dictionary.data.CollectionDuplicateException
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.ui.dialog.CollectionEditDialog
import io.arabic.dictionary.ui.dialog.CollectionEditDialogStarter
import io.arabic.dictionary.ui.dialog.CollectionPickerDialog
import io.arabic.dictionary.ui.dialog.SimpleAlertDialogFragmentStarter
import io.arabic.dictionary.ui.dialog.SimpleInputDialogFragmentStarter
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.training.CollectionTrainingActivity
import io.arabic.dictionary.ui.widget.StyledTypefaceSpan
import io.arabic.dictionary.utils.extensions.highlightSpannable
import io.arabic.dictionary.utils.extensions.intExtra
import io.arabic.dictionary.utils.extensions.showFragmentToast
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle

class CollectionsFragment : BaseFragment(), FavoriteView, CollectionsAdapter.CollectionListener {

    /**
     * This value is read from the arguments under the key that newInstance writes. When it is null
     * or not above zero, showFavorites shows the whole list.
     */
    private val maxItems: Int? by intExtra("EXTRA_MAX_ITEMS")

    @InjectPresenter
    lateinit var presenter: FavoritePresenter

    override val layoutRes: Int? = R.layout.fragment_collections
    override val menuRes: Int? = R.menu.menu_collections

    /**
     * FavoritesActivity.onAttachFragment or setOnFavoriteClick sets this callback. While it is
     * null, tapping a collection does nothing.
     */
    var collectionSelectedCallback: ((FavoriteCollection) -> Unit)? = null

    /**
     * Cleared in onDestroy, so every later use goes through a safe call.
     */
    private var adapter: CollectionsAdapter? = CollectionsAdapter()

    // Prefer the activity's coordinator so the snackbar sits above the bottom UI
    private fun getSnackbarAnchor(): View = activity?.findViewById<View>(R.id.rootCoordinatorView)
            ?: requireView().findViewById<RecyclerView>(IdResources.recyclerView)

    /**
     * The entered name goes to presenter.addCollection. A CollectionDuplicateException that
     * reaches onError becomes a toast rather than a new collection.
     */
    private fun showAddDialog() {
        val dialog = SimpleInputDialogFragmentStarter.newInstance(
                getString(R.string.add_collection_button_desc), getString(R.string.type_name), null)
        dialog.setCallback { presenter.addCollection(it) }
        dialog.show(parentFragmentManager, null)
    }

    override fun onAddClick() {
        showAddDialog()
    }

    /**
     * Both methods return the ids held by the overridden properties above.
     */
    override fun getLayoutId(): Int? = layoutRes
    override fun getMenuId(): Int? = menuRes

    fun updateWidget() {
        runSafe { presenter.updateWidget() }
    }

    fun loadCollections() {
        runSafe { presenter.loadCollections() }
    }

    /**
     * Unlike the two methods above, this one calls the presenter directly, without runSafe.
     */
    fun reloadFavorites() {
        presenter.loadFavorites()
    }

    /**
     * The tag the host adds this fragment under and finds it by again.
     */
    fun fragmentTag(): String = getClassName()

    /**
     * Shows the collection list; the load waits until the view is ready.
     */
    fun showCollectionPage() {
        runSafe { reloadFavorites() }
    }

    /**
     * Opens training: the picker that loadCollections brings up chooses the collection first.
     */
    fun showTrainingPage() {
        loadCollections()
    }

    fun refreshCollections() {
        reloadFavorites()
    }

    fun setOnFavoriteClick(callback: (FavoriteCollection) -> Unit) {
        collectionSelectedCallback = callback
    }

    /**
     * The archive item opens CollectionArchiveActivity. The result still comes from super, so this
     * method never reports the item as handled itself.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.actionArchive -> {
                activity?.let {
                    it.startActivity(Intent(it, CollectionArchiveActivity::class.java))
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCollectionRemoved() {
        val snackbar = Snackbar.make(getSnackbarAnchor(), getString(R.string.collection_removed),
                Snackbar.LENGTH_SHORT)
        snackbar.showWithDefaultStyle()
    }

    /**
     * newName is formatted into the message, and highlightSpannable bolds that same text inside
     * it.
     */
    override fun onCollectionRenamed(newName: String) {
        val text = SpannableStringBuilder(getString(R.string.collection_renamed, newName))
        text.highlightSpannable(newName, StyledTypefaceSpan(Typeface.DEFAULT_BOLD))

        val snackbar = Snackbar.make(getSnackbarAnchor(), text,
                Snackbar.LENGTH_SHORT)

        snackbar.showWithDefaultStyle()
    }

    /**
     * The list reloads before the snackbar appears, so the new collection is already visible. The
     * collectionName parameter is not used in the message.
     */
    override fun onCollectionAdded(collectionName: String) {
        reloadFavorites()

        val snackbar = Snackbar.make(getSnackbarAnchor(), getString(R.string.collection_added),
                Snackbar.LENGTH_SHORT)

        snackbar.showWithDefaultStyle()
    }

    override fun onDestroy() {
        super.onDestroy()
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume so changes made elsewhere appear in the list.
        reloadFavorites()
    }

    /**
     * The required minimum is passed into the message so the user sees how many articles training
     * needs.
     */
    private fun showTrainingCountError(minimum: Int) {
        val dialog = SimpleAlertDialogFragmentStarter.newInstance(
                getString(R.string.training_count_error_title),
                getString(R.string.training_count_error_desc, minimum))

        dialog.show(parentFragmentManager, null)
    }

    /**
     * The input starts out holding the current name. The presenter is called only when the
     * submitted name differs, so confirming the same name changes nothing. The collection id must
     * not be null.
     */
    private fun showRenameDialog(collection: FavoriteCollection) {
        val dialog = SimpleInputDialogFragmentStarter.newInstance(
                getString(R.string.rename_collection), getString(R.string.type_name), collection.name)
        dialog.show(parentFragmentManager, null)

        dialog.setCallback { name ->
            if (collection.name != name) {
                presenter.renameFavorite(collection.id!!, name)
            }
        }
    }

    /**
     * Setting activity.title also updates FavoritesActivity's toolbar title view when that
     * activity is the host. The "all" button opens favorites only when the host is MainActivity;
     * under any other host the click does nothing.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        activity?.title = getString(R.string.collections)

        requireView().findViewById<RecyclerView>(IdResources.recyclerView).layoutManager =
                LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(IdResources.recyclerView).adapter = adapter

        requireView().findViewById<Button>(IdResources.allButton)
                .setOnClickListener { (activity as? MainActivity)?.openFavorites() }
    }

    override fun onItemClick(collection: FavoriteCollection) {
        collectionSelectedCallback?.invoke(collection)
    }

    /**
     * The collection is deleted only through the positive button. Cancel simply closes the dialog.
     */
    private fun showDeleteDialog(collectionId: Long) {
        val removeDialog = SimpleAlertDialogFragmentStarter.newInstance(
                getString(R.string.delete), getString(R.string.delete_collection),
                getString(R.string.yes), getString(R.string.cancel)
        )

        removeDialog.setPositiveCallback { presenter.deleteFavorite(collectionId) }
        removeDialog.show(parentFragmentManager, null)
    }

    /**
     * With maxItems 3 and five collections, the first three are shown and the "all" button
     * appears. With three collections, all three are shown and the button is hidden. When maxItems
     * is null or not above zero, the full list is shown and the button is left as it was. The
     * listener is set again on every update.
     */
    override fun showFavorites(collections: List<FavoriteCollection>) {
        maxItems?.let { maxItems ->
            if (maxItems > 0) {
                adapter?.setCollections(collections.take(maxItems))
                requireView().findViewById<Button>(IdResources.allButton).isVisible =
                        collections.size > maxItems
            } else adapter?.setCollections(collections)
        } ?: run {
            adapter?.setCollections(collections)
        }
        adapter?.setListener(this)
    }

    /**
     * The picker is not editable. For example, with a minimum of 5, picking a collection of 3
     * articles opens the count error, while picking one of 5 starts CollectionTrainingActivity for
     * its id. That id must not be null.
     */
    override fun showCollections(collections: List<FavoriteCollection>) {
        val dialog = CollectionPickerDialog.newInstance(collections, false, getString(R.string.pick_training_collection))
        dialog.setItemSelectedCallback {
            val minimum = resources.getInteger(R.integer.minimumTrainingArticleCount)
            if (it.articleCount < minimum) {
                showTrainingCountError(minimum)
            } else {
                val intent = CollectionTrainingActivity.LAUNCHER.createIntent(context, it.id!!)
                startActivity(intent)
            }
        }
        dialog.show(parentFragmentManager, null)
    }

    /**
     * The id must not be null. Rename uses the captured collection so its current name can fill
     * the input, while remove and archive use the id the dialog passes back.
     */
    override fun onItemLongClick(collection: FavoriteCollection) {
        val id = collection.id!!
        val editDialog = CollectionEditDialogStarter.newInstance(id)
        editDialog.setListener(object : CollectionEditDialog.CollectionEditListener {

            override fun onRename(collectionId: Long) {
                showRenameDialog(collection)
            }

            override fun onRemove(collectionId: Long) {
                showDeleteDialog(collectionId)
            }

            override fun onArchive(collectionId: Long) {
                presenter.setArchived(collectionId, true)
            }

        })

        editDialog.show(parentFragmentManager, null)
    }

    /**
     * LENGTH_LONG leaves time to tap Cancel, which calls setArchived with false to undo the
     * archive.
     */
    override fun onCollectionArchived(collectionId: Long) {
        val snackbar = Snackbar.make(getSnackbarAnchor(), getString(R.string.collection_archived),
                Snackbar.LENGTH_LONG)
        snackbar.setAction(R.string.cancel) {
            presenter.setArchived(collectionId, false)
        }

        snackbar.showWithDefaultStyle()
    }

    /**
     * Only duplicate-name errors get a toast here. Every other error is left to super.onError.
     */
    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (throwable is CollectionDuplicateException) {
            this.showFragmentToast(R.string.collection_name_exists)
        }
    }

    /**
     * maxItems is stored under the same key that the maxItems delegate reads. Fragments built with
     * the plain constructor, as FavoritesActivity does, carry no such argument.
     */
    companion object Factory {
        fun newInstance(maxItems: Int): CollectionsFragment {
            val fragment = CollectionsFragment()
            fragment.apply {
                arguments = Bundle().apply {
                    putInt("EXTRA_MAX_ITEMS", maxItems)
                }
            }
            return fragment
        }
    }

}
