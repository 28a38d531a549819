/*
 * Hosts the favorites screen and decides from the intent extras which fragment fills
 * fragmentLayout. With no collection id it shows CollectionsFragment, and choosing a collection
 * there swaps in that collection's articles fragment. With an id it shows the articles fragment
 * directly. The toolbar serves as the action bar, and setTitle copies each title into the
 * toolbar's own title view.
 */
package io.arabic.dictionary.ui.screen.favorite

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.ui.screen.favorite.article.FavoriteArticlesFragmentStarter
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsFragment

class FavoritesActivity : BaseActivity() {

    companion object Starter {
        /**
         * A collectionId of -1 means no collection, so the list is shown first. If enableEditing
         * is null, the Bundle lookup behind isEditingEnabled finds no value and falls back to
         * true.
         */
        fun createIntent(context: Context, collectionId: Long = -1,
                         enableEditing: Boolean? = true): Intent =
                Intent(context, FavoritesActivity::class.java).apply {
                    putExtra("EXTRA_COLLECTION_ID", collectionId)
                    putExtra("EXTRA_ENABLE_EDITING", enableEditing)
                }
    }

    /**
     * Both getters read the intent again on each access, with -1 and true as the defaults when an
     * extra is absent.
     */
    private val collectionId: Long get() = intent.getLongExtra("EXTRA_COLLECTION_ID", -1)
    private val isEditingEnabled: Boolean get() = intent.getBooleanExtra("EXTRA_ENABLE_EDITING", true)

    /**
     * The id parameter picks the collection, while isEditingEnabled still comes from the launching
     * intent. For example, launched with -1 and the user picks collection 7: the list is replaced
     * and the transaction goes on the back stack. Launched with 7: nothing goes on the back stack,
     * so Back leaves the activity.
     */
    private fun showCollection(id: Long) {
        supportFragmentManager?.let { fm ->
            // Opened from the collection list, so going back returns to it
            val fromCollectionList = collectionId < 0
            fm.beginTransaction().also {
                it.replace(R.id.fragmentLayout, FavoriteArticlesFragmentStarter.newInstance(id, isEditingEnabled))
                if (fromCollectionList) it.addToBackStack(null)
                it.commit()
            }
        }
    }

    /**
     * If no toolbar is found, the call is skipped.
     */
    fun setNavigationIconRes(@DrawableRes iconRes: Int) {
        findViewById<Toolbar>(IdResources.toolbar)?.setNavigationIcon(iconRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_favorites)

        setSupportActionBar(findViewById(IdResources.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A recreated activity keeps the fragments the system restored.
        if (savedInstanceState != null) return
        // A non-negative id skips the collection list entirely.
        if (collectionId >= 0) {
            showCollection(collectionId)
        } else {
            val fm = supportFragmentManager
            val ft = fm.beginTransaction()
            val fragment = CollectionsFragment()
            ft.replace(R.id.fragmentLayout, fragment)
            ft.commit()
        }
    }

    // A new or restored collection list opens the chosen collection, which must have an id; a
    // null id throws here.
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        (fragment as? CollectionsFragment)?.collectionSelectedCallback = { showCollection(it.id!!) }
    }

    /**
     * The toolbar shows its own TextView instead of the default title. Fragments that set
     * activity.title, such as CollectionsFragment, end up here too.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        val textView = findViewById<TextView>(IdResources.toolbarTitleView)
        textView.text = title
    }

}
