/*
 * Shows the conjugation table of one article in a WebView, with one tab per verb voice. When the
 * screen is created, it asks the presenter for the Maalum table; after that, each tab selection
 * reloads the table with the matching voice. The presenter delivers the HTML through showTable.
 * The article id comes from the intent extra that Launcher.createIntent writes.
 */
package io.arabic.dictionary.ui.screen.conjugation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.widget.Toolbar
import com.google.android.material.tabs.TabLayout
import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.model.VerbVoice
import io.arabic.dictionary.utils.extensions.activityLongExtra
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_verb_conjugation.*

class VerbTasrifActivity : BaseActivity(), ConjugationView {

    @Inject
    lateinit var presenter: ConjugationPresenter

    // Read from the intent; every load call asserts that it is non-null.
    private val articleId by activityLongExtra("EXTRA_ARTICLE_ID")

    override fun showTable(html: String) {

        tableView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_verb_conjugation)
        setSupportActionBar(toolbar as Toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        presenter.loadConjugation(resources, VerbVoice.Maalum, articleId!!)

        // Tab 2 is the Maalum tab; the listener is added only afterwards, so this selection does
        // not trigger a second load.
        tabLayout.getTabAt(2)?.select()

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {

                // Tab positions map 2 to Maalum, 1 to Majhul and 0 to Amr.
                when (tab?.position){
                    2 -> {

                        presenter.loadConjugation(resources, VerbVoice.Maalum, articleId!!)
                    }

                    1 -> {

                        presenter.loadConjugation(resources, VerbVoice.Majhul, articleId!!)
                    }

                    0 -> {

                        presenter.loadConjugation(resources, VerbVoice.Amr, articleId!!)
                    }
                }
            }
            // Reselecting the current tab does nothing, so the table shown stays as it is.
            override fun onTabReselected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })

        setTitle(getString(R.string.conjugation))

        tableView.settings.apply {

            // The table is static markup, so scripts stay off; pinch zoom works without the
            // on-screen zoom buttons.
            javaScriptEnabled = false
            builtInZoomControls = true
            displayZoomControls = false
        }

        tableView.webViewClient = object : WebViewClient(){

            // Runs on every page commit, so each newly loaded table gets the same shift.
            override fun onPageCommitVisible(view: WebView?, url: String?) {

                super.onPageCommitVisible(view, url)

                // Shift the shown table horizontally once the page is visible
                view?.scrollBy(1000, 0)
            }
        }
    }

    companion object Launcher {

        fun createIntent(context: Context, id: Long) =
                Intent(context, VerbTasrifActivity::class.java).apply {

                    // This key must match the one read by activityLongExtra in the activity.
                    putExtra("EXTRA_ARTICLE_ID", id)
                }
    }
}
