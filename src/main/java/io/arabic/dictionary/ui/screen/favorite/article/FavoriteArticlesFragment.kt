/*
 * Shows the favorites of one collection and lets the user select them to copy, move or remove, or
 * start a training session. The adapter is built in onCreate from presenter settings, and the
 * Starter arguments are filled in onViewCreated. onResume then asks the presenter to load the
 * collection, and the results arrive through the FavoriteArticlesView methods. The adapter holds
 * the selection state: the options menu reads it to choose visible actions, and every change
 * invalidates the activity menu. While items are selected, an exit check on the activity makes
 * back leave selection before closing.
 */
package io.arabic.dictionary.ui.screen.favorite.article

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.marcinmoskala.activitystarter.annotation.Arg
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.ui.adapter.ResultsAdapter
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.base.presenter.BaseFragment
import io.arabic.dictionary.ui.dialog.CollectionPickerDialog
import io.arabic.dictionary.ui.dialog.SimpleAlertDialogFragmentStarter
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.favorite.FavoritesActivity
import io.arabic.dictionary.ui.screen.training.CollectionTrainingActivity
import io.arabic.dictionary.ui.widget.SpacingItemDecoration
import io.arabic.dictionary.ui.widget.TypefaceSpan
import io.arabic.dictionary.utils.extensions.highlightSpannable
import io.arabic.dictionary.utils.extensions.showDialog
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_favorite_articles.*
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView

internal class FavoriteArticlesFragment : BaseFragment(), FavoriteArticlesView {
  @field:Arg
  var collectionId: Long = 0
  @field:Arg(optional = true)
  var selectionMode = false

  @field:Inject
  lateinit var presenter: FavoriteArticlePresenter

  private lateinit var adapter: ResultsAdapter
  override val layoutRes: Int? = R.layout.fragment_favorite_articles
  override var menuRes: Int? = R.menu.menu_favorites

  /**
   * Clears the exit check, whose lambda captures this fragment's adapter, so the activity stops
   * calling into a detached fragment.
   */
  override fun onDetach() {
    super.onDetach()
    (activity as? BaseActivity)?.setExitCheck(null)
  }

  /**
   * Restores the back arrow and rebuilds the menu so the selection actions disappear, then drops
   * the adapter's selection.
   */
  private fun leaveSelectionMode() {
    (activity as? FavoritesActivity)?.apply {
      invalidateOptionsMenu()
      setNavigationIconRes(R.drawable.ic_arrow_back_black_24dp)
    }
    adapter.clearSelection()
  }

  private fun exitSelectionWhenEmpty() {
    // Back navigation first leaves the selection mode instead of closing the screen
    (activity as? FavoritesActivity)?.setExitCheck {
      when (adapter.isSelectionMode) {
        // Returns true after leaving selection mode, and false when nothing is selected. The check
        // stays registered after leaving, but later calls then fall through to false.
        true -> leaveSelectionMode().let { true }
        else -> false
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // Runs after onViewCreated, so collectionId has already been filled from the arguments.
    presenter.loadCollection(collectionId)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Copies the launch arguments into collectionId and selectionMode. Until then both keep their
    // defaults, 0 and false.
    FavoriteArticlesFragmentStarter.fill(this)
    recyclerView.layoutManager = LinearLayoutManager(context)
    recyclerView.addItemDecoration(SpacingItemDecoration(context, 8f))
    recyclerView.adapter = adapter
    // The adapter exists here because onCreate runs before onViewCreated.
    adapter.onSelectionModeChanged(selectionMode)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The presenter must already be injected at this point, or the lateinit access throws.
    adapter = ResultsAdapter(presenter.fontSize, presenter.settings)
  }

  private fun startTraining() {
    val minimumCount = resources.getInteger(R.integer.minimumTrainingArticleCount)
    // Counts every loaded favorite, not only selected ones. For example, with a minimum of 5 and 3
    // favorites, the alert names 5 and no training starts.
    if (adapter.itemCount < minimumCount) {
      SimpleAlertDialogFragmentStarter.newInstance(
        getString(R.string.training_count_error_title),
        getString(R.string.training_count_error_desc, minimumCount)
      ).show(fragmentManager!!, null)
    } else {
      AnalyticsLogger.logStartTraining("Favorites_screen")
      startActivity(CollectionTrainingActivity.LAUNCHER.createIntent(context, collectionId))
    }
  }

  fun openArticle(articleId: Long) {
    startActivity(ArticleDetailActivity.createIntent(context, articleId))
  }

  fun openArticleWithMeaning(articleId: Long, customMeaning: String) {
    startActivity(ArticleDetailActivity.createMeaningIntent(context, articleId, customMeaning))
  }

  private fun showCollectionPicker(edit: FavoriteArticleAction) {
    // With no other collection to pick, a snackbar replaces the picker.
    if (presenter.otherCollections.isEmpty()) {
      Snackbar.make(
        recyclerView,
        getString(R.string.no_available_collections),
        Snackbar.LENGTH_LONG
      ).showWithDefaultStyle()
    } else {
      CollectionPickerDialog.newInstance(
        presenter.otherCollections, false, negativeText = getString(R.string.cancel)
      ).apply {
        // The callback receives the picked collection. Copy needs only the target, while move also
        // passes this collection as the source. The selected ids are read when the pick happens.
        setItemSelectedCallback {
          when (edit) {
            FavoriteArticleAction.COPY -> presenter.copyFavorites(it, adapter.selectedIds)
            FavoriteArticleAction.MOVE -> presenter.moveFavorites(collectionId, it, adapter.selectedIds)
          }
        }
      }.showDialog(fragmentManager)
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.actionCopy -> showCollectionPicker(FavoriteArticleAction.COPY)
      R.id.actionMove -> showCollectionPicker(FavoriteArticleAction.MOVE)
      R.id.actionRemove -> {
        SimpleAlertDialogFragmentStarter.newInstance(
          getString(R.string.delete), getString(R.string.delete_favs_content_format, adapter.selectedIds.size),
          getString(R.string.yes), getString(R.string.cancel)
        ).apply {
          setPositiveCallback {
            // Marks the hosting activity's result as OK so its caller can tell that favorites
            // changed.
            this@FavoriteArticlesFragment.activity?.setResult(Activity.RESULT_OK)
            // The ids are read before leaveSelectionMode clears the selection. Swapping these two
            // calls would hand over the ids after clearing.
            presenter.removeFavorites(collectionId, adapter.selectedIds)
            leaveSelectionMode()
          }
        }.showDialog(fragmentManager)
      }
      R.id.actionTraining -> startTraining()
    }
    // Always defers to super, so the result never reflects whether one of the cases above handled
    // the item.
    return super.onOptionsItemSelected(item)
  }

  override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
    super.onCreateOptionsMenu(menu, inflater)
    // With selectionMode true and nothing selected, only training shows; once items are selected,
    // remove, move and copy show. With selectionMode false, training and remove stay hidden, and
    // copy and move appear only during a selection.
    menu.findItem(R.id.actionTraining)?.isVisible = selectionMode && !adapter.isSelectionMode
    menu.findItem(R.id.actionRemove)?.isVisible = selectionMode && adapter.isSelectionMode
    menu.findItem(R.id.actionMove)?.isVisible = adapter.isSelectionMode
    menu.findItem(R.id.actionCopy)?.isVisible = adapter.isSelectionMode
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)
    activity?.findViewById<Toolbar>(R.id.toolbar)?.let {
      // The menu views exist only after the toolbar has been laid out
      it.post {
        // Walks the toolbar to its ActionMenuView and then to the training item's view. If that
        // item is hidden or missing, no showcase is built.
        it.children
          .find { it is ActionMenuView }
          ?.let { it as? ActionMenuView }
          ?.children
          ?.find { it.id == R.id.actionTraining }
          ?.let { view ->
            MaterialShowcaseView.Builder(activity).apply {
              setContentText(getString(R.string.training_showcase_desc) as CharSequence)
              setMaskColour(resources.getColor(R.color.colorAccentOpaque))
              setTitleText(getString(R.string.training))
              // The showcase appears once per this id; later calls skip it.
              singleUse("SHOWCASE_TRAINING_ID")
              setDismissOnTouch(true)
              withCircleShape()
              setDismissOnTargetTouch(true)
              setTargetTouchable(true)
              setTarget(view)
              setDelay(700)
              show()
            }
          }
      }
    }
  }

  override fun showEditResult(collectionName: String, edit: FavoriteArticleAction) {
    // Skips everything when the view is already gone, for example after the fragment's view is
    // destroyed.
    view?.let { view ->
      val collectionText = when (edit) {
        FavoriteArticleAction.COPY -> getString(R.string.favorites_copied, collectionName)
        FavoriteArticleAction.MOVE -> getString(R.string.favorites_moved, collectionName)
      }

      // Selection is cleared once the copy or move has been reported.
      leaveSelectionMode()
      val spannable = SpannableStringBuilder(collectionText).also {
        // Bolds the collection name inside the message.
        it.highlightSpannable(collectionName, TypefaceSpan(Typeface.DEFAULT_BOLD))
      }

      Snackbar.make(view, spannable, Snackbar.LENGTH_SHORT).showWithDefaultStyle()
    }
  }

  override fun showRemovedMessage() {
    view?.let { view ->
      Snackbar.make(view, getString(R.string.favorites_removed), Snackbar.LENGTH_SHORT).showWithDefaultStyle()
    }
  }

  override fun showFavorites(collectionName: String, favorites: List<FavoriteArticle>) {
    activity?.setTitle(collectionName)

    // A new listener replaces the old one on each load, and each load runs on every resume.
    adapter.setItems(favorites)
    adapter.listener = object : ResultsAdapter.ResultListener {
      override fun onItemClick(pair: FavoriteArticle) {
        // Favorites with a custom meaning open the detail screen with that meaning, and others
        // open it by article number alone.
        if (pair.hasCustomMeaning())
          openArticleWithMeaning(pair.article.nr, pair.favorite.customMeaning)
        else
          openArticle(pair.article.nr)
      }

      override fun onSelectionChanged(selection: Boolean) {
        if (selection) {
          (activity as? FavoritesActivity)?.apply {
            setNavigationIconRes(R.drawable.ic_close_black_24dp)
            invalidateOptionsMenu()
          }
          // The exit check is registered only when a selection starts.
          exitSelectionWhenEmpty()
        } else
          leaveSelectionMode()
      }
    }
    // The empty view shows only when the collection has no favorites.
    emptyView.visibility = if (favorites.isEmpty()) View.VISIBLE else View.GONE
  }
}
