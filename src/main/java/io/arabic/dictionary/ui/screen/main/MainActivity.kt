/*
 * Runs the app's main screen: a navigation drawer, a search bar over an article search fragment, a
 * collections fragment, a swipeable feature pager and a premium banner. Text typed into the search
 * bar goes to the article fragment as a query, and opening or closing search hides or shows the
 * collections layout. The presenter supplies the stored flags (exact search, drawer badge, premium
 * banner, app rated, pager position) and receives changes to them. It calls back through the
 * MainView methods to report sync, logout, profile and refresh events. Request code 0 (favorites)
 * and 1 (login) connect the started screens' results back to onActivityResult.
 */
package io.arabic.dictionary.ui.screen.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.mancj.materialsearchbar.MaterialSearchBar
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.ui.adapter.FeaturePagerAdapter
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.ui.adapter.Feature
import io.arabic.dictionary.firebase.PushExtras
import io.arabic.dictionary.firebase.PushType
import io.arabic.dictionary.ui.dialog.PushArticleDialog
import io.arabic.dictionary.ui.dialog.SimpleAlertDialogFragmentStarter
import io.arabic.dictionary.ui.screen.article.ArticleSearchFragment
import io.arabic.dictionary.ui.screen.donate.DonateActivity
import io.arabic.dictionary.ui.screen.favorite.FavoritesActivity
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveActivity
import io.arabic.dictionary.ui.screen.favorite.collections.CollectionsFragment
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.settings.SettingsActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import io.arabic.dictionary.ui.widget.PatternDrawable
import io.arabic.dictionary.ui.widget.StyledTypefaceSpan
import io.arabic.dictionary.utils.extensions.afterTextChanged
import io.arabic.dictionary.utils.extensions.createBrowseIntent
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.getColorCompat
import io.arabic.dictionary.utils.extensions.openPlayStore
import io.arabic.dictionary.utils.extensions.showToastResId
import kotlinx.android.synthetic.main.activity_main_drawer.*

class MainActivity : BaseActivity(), MainView {

    // Each flag is a separate boolean extra: EXTRA_START_TRAININGS is read in onCreate, and
    // EXTRA_OPEN_SEARCH is read only in onNewIntent.
    companion object MainIntents {

        private const val EXTRA_OPEN_SEARCH = "EXTRA_OPEN_SEARCH"
        private const val EXTRA_START_TRAININGS = "EXTRA_START_TRAININGS"

        /**
         * The open-search flag is acted on only when an existing instance receives this intent
         * through onNewIntent; onCreate never reads it.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_OPEN_SEARCH, true)
            }
        }

        /**
         * Read only through shouldStartTrainings in onCreate, so it decides which collections page
         * is shown first when the screen is created.
         */
        fun newTrainingIntent(context: Context): Intent {
            return Intent(context, MainActivity::class.java).apply {
                putExtra(EXTRA_START_TRAININGS, true)
            }
        }

        /**
         * newTrainingIntent under the name the training reminder calls it by.
         */
        fun trainingIntent(context: Context): Intent = newTrainingIntent(context)
    }

    // Must be assigned before onCreate runs, because onCreate reads it; reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var presenter: MainPresenter

    private var allowSearch: Boolean = true

    // Looked up again on each access, so it is null while no fragment sits in that container, and
    // every caller uses ?. to skip the call.
    private val articleFragment: ArticleSearchFragment?
        get() = findFragment(R.id.articleFragmentView)

    // Found by a tag equal to the class name; when no fragment has that tag, the training and
    // refresh calls that go through it do nothing.
    private val favoritesFragment: CollectionsFragment?
        get() = findFragmentByTag<CollectionsFragment>(CollectionsFragment::class.java.name)

    // The article fragment's search state is reset before collections reappear, so leaving search
    // does not keep stale results behind.
    private fun showCollections() {
        articleFragment?.resetSearchState()
        collectionsLayout.isVisible = true
    }

    private fun shouldStartTrainings(): Boolean {
        return intent.getBooleanExtra(EXTRA_START_TRAININGS, false)
    }

    // Shared by the main menu's child views and the drawer items. An id that matches no branch
    // still gets logged. It must be a resource id, or getResourceEntryName throws
    // Resources.NotFoundException.
    private fun handleMenuAction(id: Int) {
        when (id) {
            R.id.actionSettings -> startActivity(Intent(this, SettingsActivity::class.java))
            R.id.actionPremium -> startActivity(Intent(this, SubscriptionPurchaseActivity::class.java))
            R.id.actionTraining -> {
                AnalyticsLogger.logStartTraining("Main_screen")
                favoritesFragment?.showTrainingPage()
            }
            R.id.actionCollections -> openFavorites()
            R.id.actionSharedTransl -> startActivity(Intent(this, SharedTranslationListActivity::class.java))
            R.id.actionArchive -> startActivity(Intent(this, CollectionArchiveActivity::class.java))
            R.id.actionExit -> confirmExit()
            R.id.actionProfile -> {
                // Request code 1 makes a successful login rerun onSyncFinished in
                // onActivityResult.
                startActivityForResult(Intent(this, LoginActivity::class.java), 1)
            }
        }

        AnalyticsLogger.logNavigationDrawerAction(resources.getResourceEntryName(id))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_drawer)
        setupSearchBar()

        // The collections fragment is built here with its click handler. A collection click opens
        // FavoritesActivity with request code 0, and collection.id!! throws if the id is null. The
        // training or collection page is chosen before commit, from the intent flag.
        supportFragmentManager.beginTransaction().apply {
            val favoritesFragment = CollectionsFragment.newInstance(3).apply {
                setOnFavoriteClick { collection -> this@MainActivity.startActivityForResult(FavoritesActivity.Starter.createIntent(this@MainActivity, collection.id!!), 0) }
            }
            add(R.id.collectionsFragment, favoritesFragment, favoritesFragment.fragmentTag())
            if (shouldStartTrainings()){
                favoritesFragment.showTrainingPage()
            }else{
                favoritesFragment.showCollectionPage()
            }
            commit()
        }

        // The switch starts from the stored preference and writes every change back.
        // afterTextChanged reads its current state for each query.
        exactSearchView.setChecked(presenter.isExactSearchEnabled)
        exactSearchView.setOnCheckedChangeListener { _, isChecked -> presenter.setExactSearchEnabled(isChecked) }
        searchButton.setOnClickListener {
            searchBar.enableSearch()
            showKeyboard(searchBar.searchEditText)
        }

        // Every direct child of mainMenuView is routed by its own view id, so a new menu child
        // only needs a matching branch in handleMenuAction.
        mainMenuView.forEach { child -> child.setOnClickListener { handleMenuAction(it.id) } }

        // Returning true marks the item as handled after the action runs and the drawer closes.
        navView.setNavigationItemSelectedListener { menuItem ->
            handleMenuAction(menuItem.itemId)
            drawerLayout.closeDrawers()

            true
        }

        // The badge shows only while the presenter's badge counter is inactive;
        // onSearchStateChanged applies the same rule again and also hides it while search is open.
        drawerBadgeView.isVisible = !presenter.drawerBadgeCounter.isActive

        // The page margin of -8 px, the 46 dp right padding and disabled clipping let part of the
        // next page show at the right edge.
        with(featuresListView) {
            setPageMargin(-8)
            clipToPadding = false

            val padding = dpToPx(46f)
            setPadding(0, 0, padding, 0)
        }

        with(patternDividerView) {
            setImageDrawable(PatternDrawable(
                    dpToPx(16f).toFloat(),
                    getColorCompat(this@MainActivity, R.color.defaultBackground),
                    PatternDrawable.FillMode.FILL))
        }

        // On creation only daily-article push extras are handled here; the open-search extra is
        // not.
        handleIntent(intent)
        presenter.syncData()

        setupPremiumBanner()
    }

    // Hiding the banner is stored through the presenter, so later calls to updateCollectionsSync
    // keep it hidden.
    private fun setupPremiumBanner() {
        premiumInfoButton.setOnClickListener {
            startActivity(Intent(this, SubscriptionPurchaseActivity::class.java))
            AnalyticsLogger.logPremiumDetails()
        }
        hidePremiumBannerButton.setOnClickListener {
            premiumBanner.isVisible = false
            presenter.setPremiumBannerVisible(false)
            AnalyticsLogger.logHidePremiumBanner()
        }
    }

    // When the open-search flag is present, a click on the search button is posted 300 ms later on
    // the main thread, which enables search and shows the keyboard.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent?.getBooleanExtra(EXTRA_OPEN_SEARCH, false) == true) {
            Handler().postDelayed({
                searchButton.performClick()

                val extras = intent.extras
                extras?.clear()
            }, 300)
        }
    }

    // The menu, settings, features and sync state are rebuilt on every resume, so changes made on
    // other screens (login, rating, subscription) appear on return.
    override fun onResume() {
        super.onResume()
        refreshNavigationMenu()
        presenter.onSettingsChanged()
        setupFeatures()
        updateCollectionsSync()
    }

    // A new adapter is built on each call. Four pages are always present and the rate page is
    // added only while the app is not rated, giving 4 or 5 pages. The first page shown comes from
    // presenter.pager.next().
    private fun setupFeatures() {
        val featuresAdapter = FeaturePagerAdapter()
        featuresAdapter.pages = mutableListOf<Feature>(
                Feature(context = this,
                        imgId = R.drawable.ic_instagram_24,
                        title = R.string.feature_instagram,
                        desc = R.string.feature_instagram_desc) {
                    AnalyticsLogger.logShowFeatureDetails("Instagram")
                    val uri = getString(R.string.insta_url).toUri()
                    startActivity(createBrowseIntent(uri))
                },
                Feature(context = this,
                        imgId = R.drawable.emoji_books,
                        title = R.string.training_new_feature,
                        desc = R.string.training_feature_pager_desc) {
                    AnalyticsLogger.logShowFeatureDetails("Training")
                    favoritesFragment?.showTrainingPage()
                },
                Feature(context = this,
                        imgId = R.drawable.emoji_qiraa,
                        title = R.string.feature_qiraa,
                        desc = R.string.feature_qiraa_desc) {
                    AnalyticsLogger.logShowFeatureDetails("Qiraa")
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=io.arabic.qiraa")
                    startActivity(createBrowseIntent(uri))
                },

                Feature(context = this,
                        imgId = R.drawable.emoji_donut,
                        title = R.string.donate_feature,
                        desc = R.string.donate_feature_desc) {
                    AnalyticsLogger.logShowFeatureDetails("Donate")
                    startActivity(Intent(this, DonateActivity::class.java))
                }
        )
        if (!presenter.isAppRated) {
            (featuresAdapter.pages as MutableList<Feature>).add(Feature(context = this,
                    imgId = R.drawable.emoji_rate_20,
                    title = R.string.rate_app_dialog_title,
                    desc = R.string.rate_app_dialog_desc) {
                // Once rated, the flag keeps the rate page out the next time setupFeatures runs.
                openPlayStore()
                presenter.setAppRated(true)
                AnalyticsLogger.logShowFeatureDetails("Rate app")
            })
        }
        with(featuresListView) {
            adapter = featuresAdapter
            currentItem = presenter.pager.next()
        }
    }

    // One listener object is kept in actionListener so the arrow handler can detach it and attach
    // it again.
    @SuppressLint("WrongConstant")
    private fun setupSearchBar() {
        val actionListener = object : MaterialSearchBar.OnSearchActionListener {
            override fun onButtonClicked(buttonCode: Int) {
                when (buttonCode) {
                    MaterialSearchBar.BUTTON_NAVIGATION -> {
                        drawerLayout.openDrawer(Gravity.START)
                        AnalyticsLogger.logShowNavigationDrawer()
                    }

                    MaterialSearchBar.BUTTON_BACK ->
                        showCollections()
                }
            }

            // Opening search shows suggestions and hides collections; closing shows collections
            // again. The badge stays hidden while search is open.
            override fun onSearchStateChanged(open: Boolean) {
                drawerBadgeView.isVisible = !open && !presenter.drawerBadgeCounter.isActive

                if (!open) {
                    showCollections()
                } else {
                    articleFragment?.showSuggestions()
                    hideCollections()
                }
            }


            // Null or empty confirmations are ignored; a non-empty one hides collections and
            // closes the keyboard.
            override fun onSearchConfirmed(sequence: CharSequence?) {
                if ((sequence?.length ?: 0) > 0) {
                    collectionsLayout.isVisible = false
                    onQuerySubmitted()
                }
            }
        }

        // The clear button empties the field and keeps the keyboard up. Setting "" also fires
        // afterTextChanged, which sends an empty query while search is enabled.
        searchBar
                .findViewById<View>(R.id.mt_clear)
                .setOnClickListener {
                    searchBar.searchEditText.setText("")
                    showKeyboard(searchBar.searchEditText)
                }

        // Runs a live query on every text change, but only while search is enabled, so setting
        // text programmatically with search closed sends nothing.
        searchBar.searchEditText.afterTextChanged {
            if (searchBar.isSearchEnabled) {
                articleFragment?.submitQuery(it.toString(), exactSearchView.isChecked)
            }
        }

        with(searchBar) {
            setSuggestionsEnabled(false)
            setOnSearchActionListener(actionListener)
            searchEditText.setOnFocusChangeListener { v, hasFocus -> onFocusChange(v, hasFocus) }
            // The listener is detached while search is disabled here, so the state callback does
            // not run for this close; the handler restores collections itself and then attaches
            // the listener again.
            searchBar
                    .findViewById<View>(R.id.mt_arrow)
                    .setOnClickListener {
                        searchBar.setOnSearchActionListener(null)
                        collectionsLayout.isVisible = true
                        showCollections()
                        searchBar.disableSearch()
                        searchBar.setOnSearchActionListener(actionListener)
                    }
        }
        setupSearchPlaceholder()
    }


    // The placeholder is styled in two parts: characters 0–7 bold, and 7 to the end light in the
    // secondary colour. For a 15-character string, 0..7 is bold and 7..15 is light. The string
    // must have at least 7 characters, or setSpan throws.
    private fun setupSearchPlaceholder() {
        searchBar.placeHolderView.setTextColor(resources.getColor(R.color.primaryText))
        searchBar.placeHolderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

        val boldFont = ResourcesCompat.getFont(this, R.font.gotham_pro_bold)
        val lightFont = ResourcesCompat.getFont(this, R.font.gotham_pro_light)

        val spannable = SpannableString(getString(R.string.click_to_search))
        spannable.setSpan(StyledTypefaceSpan(boldFont), 0, 7, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(StyledTypefaceSpan(lightFont), 7, spannable.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.secondary_text)), 7, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        searchBar.setPlaceHolder(spannable)
    }

    // App.getEnabled() has three states. With null the sync view is disabled. With true it is
    // enabled and activated. With false it is enabled but not activated, and only then can the
    // premium banner show, if the presenter still allows it.
    private fun updateCollectionsSync() {
        val isActive = App.getEnabled()
        collectionsSyncView.setEnabled(isActive != null)
        collectionsSyncView.setActivated(App.getEnabled() == true)
        premiumBanner.isVisible = App.getEnabled() == false && presenter.isPremiumBannerVisible
    }

    // Besides refreshing the sync view, this installs its click handler. While sync is active the
    // click shows a toast; otherwise it opens the subscription screen.
    override fun onSyncFinished() {
        updateCollectionsSync()
        collectionsSyncView.setOnClickListener {
            if (App.getEnabled() == true) {
                showToastResId(R.string.collection_sync_active)
            } else {
                startActivity(Intent(this, SubscriptionPurchaseActivity::class.java))
            }
        }
    }

    // Only a DAILY_ARTICLE push type opens the article dialog, so parseArticle and bundle!! are
    // reached only after that check matched.
    private fun handleIntent(intent: Intent) {
        val bundle = intent.extras
        if (PushExtras.getPushType(bundle) === PushType.DAILY_ARTICLE) {
            val article = PushExtras.parseArticle(bundle!!)
            PushArticleDialog.newInstance(article).show(supportFragmentManager, null)
        }
    }

    fun isSearchAllowed() = allowSearch

    // After logout the menu and sync view are refreshed, so the exit item is hidden and the
    // profile item shows again.
    override fun onLoggedOut() {
        showToastResId(R.string.on_logout_desc)
        refreshNavigationMenu()
        updateCollectionsSync()
    }

    // Back first closes an open search and returns to collections; only with search closed does
    // the default back handling run.
    override fun onBackPressed() {
        if (searchBar.isSearchEnabled) {
            showCollections()
            searchBar.disableSearch()
        } else {
            super.onBackPressed()
        }
    }

    // Both values are needed for the combined label, for example "Name · login"; if either is null
    // the not-logged-in text is shown.
    override fun showUserProfile(login: String?, displayName: String?) {
        val loginText = if (login != null && displayName != null) "$displayName · $login" else getString(R.string.not_logged_in)
        navView.getHeaderView(0).findViewById<TextView>(R.id.versionView).setText(loginText)
    }

    // Exit and profile items are shown one at a time, depending on login state, and the profile is
    // reloaded so the drawer header matches.
    private fun refreshNavigationMenu() {
        navView.menu.findItem(R.id.actionExit).isVisible = presenter.isLoggedIn
        navView.menu.findItem(R.id.actionProfile).isVisible = !presenter.isLoggedIn
        presenter.loadProfile()
    }

    // Code 0 (favorites) refreshes the collections list; code 1 (login) reruns the sync update.
    // Both act only on RESULT_OK.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            refreshFavorites()
        }
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            onSyncFinished()
        }
    }

    // Request code 0 makes a successful return refresh the collections list.
    fun openFavorites() {
        startActivityForResult(FavoritesActivity.Starter.createIntent(this), 0)
    }

    // Logout runs only from the dialog's positive button.
    private fun confirmExit() {
        val dialog = SimpleAlertDialogFragmentStarter.newInstance(
                getString(R.string.logout_exit_title),
                getString(R.string.logout_exit_desc),
                getString(R.string.yes),
                getString(R.string.cancel)
        )
        dialog.setPositiveCallback { presenter.logout() }
        dialog.show(supportFragmentManager, null)
    }

    // A confirmed query closes the keyboard, so the results are not covered.
    private fun onQuerySubmitted() {
        hideKeyboard()
    }

    // The keyboard follows the search field's focus.
    private fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) showKeyboard(view) else hideKeyboard()
    }

    fun hideCollections() {
        collectionsLayout.isVisible = false
    }

    fun refreshFavorites() {
        favoritesFragment?.refreshCollections()
    }

    // The whole activity is recreated, so onCreate and onResume run again.
    override fun refresh() {
        recreate()
    }

    // The cursor is placed after the inserted text. Setting the text fires afterTextChanged, which
    // queries at once if search is enabled.
    fun setSuggestion(suggestion: String) {
        searchBar.searchEditText.setText(suggestion)
        searchBar.searchEditText.setSelection(suggestion.length)
    }
}
