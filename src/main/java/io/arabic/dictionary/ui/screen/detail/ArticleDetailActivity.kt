/*
 * Shows one dictionary article and its root articles in a list, with actions to share it, bookmark
 * it, open related articles and open a verb's conjugation screen. In onCreate, the intent extras
 * are handed to the injected presenter before loadArticle is called. The presenter calls back
 * through showArticle, showFavoriteState and showTasrifButton to fill the adapter. showArticle and
 * showFavoriteState dereference the adapter with !!, so setupRecyclerView must have run before
 * they are called. The favorite dialogs and the header screen opened for result each end by asking
 * the presenter to reload the favorite state.
 */
package io.arabic.dictionary.ui.screen.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.ui.adapter.ArticleListAdapter
import io.arabic.dictionary.data.model.MeaningType
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.ui.screen.conjugation.VerbTasrifActivity
import io.arabic.dictionary.ui.screen.favorite.articlecollections.CollectionsDialog
import io.arabic.dictionary.ui.screen.favorite.customMeanings.MeaningDialog
import io.arabic.dictionary.ui.screen.favorite.customMeanings.setOnMeaningSelected
import io.arabic.dictionary.ui.screen.favorite.articlecollections.setDismissListener
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.widget.ArabicHighlightTextView
import io.arabic.dictionary.ui.widget.SpacingItemDecoration
import io.arabic.dictionary.utils.extensions.activityLongExtra
import io.arabic.dictionary.utils.extensions.activityStringExtra
import io.arabic.dictionary.utils.extensions.shareText
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_article_detail.*

class ArticleDetailActivity :
    BaseActivity(),
    ArticleDetailView {

    companion object IntentFactory {

        /**
         * Carries an article id and a custom meaning but no search query, so searchQuery reads as
         * absent on the opened screen.
         */
        fun createMeaningIntent(context: Context?, articleId: Long, customMeaning: String): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtras(bundleOf("EXTRA_CUSTOM_MEANING" to customMeaning, "EXTRA_ARTICLE_ID" to articleId))
            return intent
        }

        /**
         * With the default searchQuery of null, the query extra is stored as null.
         */
        fun createIntent(context: Context, articleId: Long, searchQuery: String? = null): Intent {
            val intent = Intent(context, ArticleDetailActivity::class.java)
            intent.putExtras(bundleOf("EXTRA_ARTICLE_ID" to articleId, "EXTRA_SEARCH_QUERY" to searchQuery))
            return intent
        }
    }

    private var adapter: ArticleListAdapter? = null
    override var menuResId: Int? = R.menu.menu_detail
    // These three extras are read from the launching intent by the same keys IntentFactory writes.
    private val searchQuery by activityStringExtra("EXTRA_SEARCH_QUERY")
    private val customMeaning by activityStringExtra("EXTRA_CUSTOM_MEANING")
    private val articleId by activityLongExtra("EXTRA_ARTICLE_ID")
    @Inject lateinit var presenter: DetailPresenter

    override fun showTasrifButton(visible: Boolean) {
        adapter?.showTasrifButton = visible
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is only used by onHeaderClick, and the screen it opened may have changed
        // favorites.
        if (requestCode == 1) {
            presenter.reloadFavoriteState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_article_detail)

        setSupportActionBar(toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing article id becomes -1. All presenter fields are set before loadArticle so it
        // can read them.
        presenter.articleNr = articleId ?: -1
        presenter.query = searchQuery
        presenter.customMeaning = customMeaning
        presenter.loadArticle(resources)

        setupToolbarTitle()
        setupRecyclerView()

        searchButton.setOnClickListener {
            val intent = MainActivity.newIntent(this)
            // REORDER_TO_FRONT brings an existing MainActivity instance forward instead of
            // stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Callbacks after destroy see a null adapter; showTasrifButton skips them through the safe call.
        adapter = null
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.actionShare) {
            // A missing view yields empty text, so the share string is still formatted.
            val arText = findViewById<ArabicHighlightTextView>(R.id.txtArInf)?.text ?: ""
            val trText = findViewById<TextView>(R.id.txtTranslation)?.text ?: ""
            val shareText = getString(R.string.translation_share_format, arText, trText)
            presenter.trackShare(arText.toString())

            shareText(this, shareText)
        }

        // The share branch falls through to super as well, so other items such as home/up are
        // still handled there.
        return super.onOptionsItemSelected(item)
    }

    override fun showArticle(article: Article, rootArticles: List<Article>) {
        adapter!!.showArticles(article, rootArticles)
    }

    override fun showFavoriteState(meaningType: MeaningType?, customArticle: Boolean) {
        adapter!!.favoriteType = meaningType
        adapter!!.isCustomArticle = customArticle
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpacingItemDecoration(this, 8f))

        val textSizeExtra = presenter.textSizeExtra
        val arabicFont = presenter.arabicFont
        // Text size and Arabic font are read from the presenter once, when the adapter is built.
        val adapter = ArticleListAdapter(textSizeExtra, arabicFont)
        this.adapter = adapter
        adapter.searchQuery = searchQuery
        adapter.listener = (object : ArticleListAdapter.ArticleClickListener {
            override fun onArticleClick(article: Article) {
                // Each tapped article opens a new detail screen, with no search query.
                val intent = IntentFactory.createIntent(this@ArticleDetailActivity, article.nr)
                startActivity(intent)
                AnalyticsLogger.logShowArticleDetails(article.nr)
            }

            override fun onHeaderClick() {
                // Reopens the current article for result 1, and throws if the launching intent had
                // no article id.
                val intent = IntentFactory.createIntent(this@ArticleDetailActivity, articleId!!)
                startActivityForResult(intent, 1)
            }

            override fun onTasrifClick(articleId: Long) {
                // Uses the presenter's article number, not the articleId parameter.
                val intent = VerbTasrifActivity.createIntent(this@ArticleDetailActivity, presenter.articleNr)
                startActivity(intent)
            }

            override fun onBookmarkClick(articleNr: Long) {
                val meaning = presenter.customMeaning
                // With a non-empty meaning the collections editor opens directly; otherwise a meaning
                // is picked first.
                if (meaning != null && meaning.isNotEmpty()) {
                    showFavoriteEditor(meaning)
                } else {
                    showFavoriteList()
                }
            }

            override fun onItemClick(articleNr: Long) {}
        })

        recyclerView.adapter = this.adapter
    }

    private fun setupToolbarTitle() {
        toolbarTitleView.text = title
    }

    private fun showFavoriteList() {
        val dialog = MeaningDialog.newInstance(presenter.articleNr)
        // A null selection is passed on as an empty string.
        dialog.setOnMeaningSelected { s -> showFavoriteEditor(s ?: "") }
        dialog.show(supportFragmentManager, null)
    }

    private fun showFavoriteEditor(s: String) {
        val dialog = CollectionsDialog.newInstance(presenter.articleNr, s)
        dialog.setDismissListener(
            object : CollectionsDialog.DismissListener {
                override fun onDismiss() {
                    // Any dismissal, whether or not something was saved, refreshes the shown
                    // favorite state.
                    presenter.reloadFavoriteState()
                }
            }
        )
        dialog.show(supportFragmentManager, null)
    }
}
