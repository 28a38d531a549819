/*
 * Builds a form for entering a new dictionary word. The user picks a part of speech, a verb
 * pattern and a future-tense letter from selectors, types the Arabic word and its root, and adds
 * or removes rows for translations, noun plurals and feminines. Each selector choice is pushed
 * into the presenter as soon as it changes. The text rows are read only when the save action is
 * tapped, and are then passed to submitArticle. The presenter answers through showError, which
 * shows a snackbar, or through close, which ends the screen.
 */
package io.arabic.dictionary.ui.screen.addarticle

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.view.children

import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.snackbar.Snackbar

import io.arabic.dictionary.R
import io.arabic.dictionary.base.presenter.BaseActivity
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.PartOfSpeech
import io.arabic.dictionary.data.model.VerbPattern
import io.arabic.dictionary.utils.extensions.showToast
import io.arabic.dictionary.utils.extensions.showWithDefaultStyle

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_new_article.*
import kotlinx.android.synthetic.main.item_new_article_feature.view.*

class NewArticleActivity : BaseActivity(), AddArticleView {

    // Holds the selected part of speech, verb form and future tense between user actions. Being
    // lateinit, it must be injected before any listener or the save action runs.
    @Inject
    lateinit var presenter: AddArticlePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_article)
        setSupportActionBar(toolbar as Toolbar)
        setTitle(R.string.new_word)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The setup runs after setContentView because the synthetic view references look up views
        // in the inflated layout.
        setupPartOfSpeech()
        setupVerbAndTenseSpinners()
        bindNounButtons()

        addTranslationButton.setOnClickListener {
            // The default index equals childCount, so each translation row is appended at the end
            // of translationsContainer.
            val feature = translationsContainer.inflateFeature(getString(R.string.translations))
            // Posting waits for layout, so addTranslationButton.bottom already includes the new
            // row when the view scrolls.
            feature.post {
                scrollView.smoothScrollTo(0, addTranslationButton.bottom)
            }
        }
    }

    private fun bindNounButtons() {
        // New noun forms go right before the container's last child, the add button
        addNounPluralButton.setOnClickListener {
            nounPluralsContainer.inflateFeature(
                    getString(R.string.plural_short),
                    nounPluralsContainer.childCount - 1
            ).also {
                // Each noun form row takes half the line width, so two rows fit side by side.
                val params = it.layoutParams as FlexboxLayout.LayoutParams
                params.flexBasisPercent = 0.5f
                it.layoutParams = params
            }
        }
        addNounFeminineButton.setOnClickListener {
            nounFemininesContainer.inflateFeature(
                    getString(R.string.feminin_short),
                    nounFemininesContainer.childCount - 1
            ).also {
                val params = it.layoutParams as FlexboxLayout.LayoutParams
                params.flexBasisPercent = 0.5f
                it.layoutParams = params
            }
        }
    }

    private fun setupPartOfSpeech() {
        partOfSpeechView.also {
            // Labels follow the order of values(), so the index the listener gets maps back to the
            // same constant.
            it.items = PartOfSpeech.values().map { getString(it.nameRes) }
            it.listener = { index ->
                val partOfSpeech = PartOfSpeech.values()[index]
                presenter.partOfSpeech = partOfSpeech

                verbFeaturesContainer.visibility = if (partOfSpeech == PartOfSpeech.VERB) View.VISIBLE else View.GONE

                nounFemininesContainer.visibility = if (partOfSpeech == PartOfSpeech.NOUN) View.VISIBLE else View.GONE
                nounPluralsContainer.visibility = if (partOfSpeech == PartOfSpeech.NOUN) View.VISIBLE else View.GONE
            }
        }
    }

    private fun setupVerbAndTenseSpinners() {
        verbFormView.also {
            // Each entry shows the pattern name followed by its formulae in parentheses.
            it.items = VerbPattern.values().map { "${it.name} (${it.formulae})" }
            it.listener = { index ->
                presenter.verbForm = VerbPattern.values()[index]
            }
        }
        futureTenseView.also {
            // Uses the same index-to-constant mapping as the part-of-speech selector, here over
            // ArabicLetter.
            it.items = ArabicLetter.values().map { getString(it.localizedName) }
            it.listener = { index ->
                presenter.futureTense = ArabicLetter.values()[index]
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The save item is created in code with the id that onOptionsItemSelected matches.
        menu?.add(Menu.NONE, R.id.action_save, Menu.NONE, R.string.add)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_save -> {
                // Blank rows are dropped, so any of these lists can be empty.
                val translations = translationsContainer.collectFeatureTexts()
                val feminines = nounFemininesContainer.collectFeatureTexts()
                val plurals = nounPluralsContainer.collectFeatureTexts()
                presenter.submitArticle(
                        arabicWord = arabicWordView.text.toString(),
                        root = rootView.text.toString(),
                        plurals = plurals,
                        feminines = feminines,
                        translations = translations
                )
            }
        }
        // The base handler runs for every item, including save and the up button.
        return super.onOptionsItemSelected(item)
    }

    override fun showError(error: String?) {
        error?.let {
            // A null error shows nothing.
            Snackbar.make(toolbar, it, Snackbar.LENGTH_SHORT)
                    .showWithDefaultStyle()
        }
    }

    override fun close() {
        // The presenter calls this after a successful submit.
        showToast(getString(R.string.new_article_added), Toast.LENGTH_LONG)
        finish()
    }

    // Non-empty texts of all feature rows in the container
    private fun ViewGroup.collectFeatureTexts(): List<String> =
            children
                    .filter { it.findViewById<View>(R.id.featureEditText) != null }
                    .filter { it.featureEditText.text.isNotEmpty() }
                    .map { it.featureEditText.text.toString() }
                    .toList()

    // The row is inflated with attachToRoot false so that it gets the parent's layout params,
    // which the noun buttons cast to FlexboxLayout params. Its delete button removes only that
    // row.
    private fun ViewGroup.inflateFeature(feature: String, index: Int = this.childCount): View {
        val fromView = layoutInflater.inflate(R.layout.item_new_article_feature, this, false)
        addView(fromView, index)
        fromView.featureEditText.hint = feature
        fromView.featureEditText.requestFocus()
        fromView.deleteButton.setOnClickListener { removeView(fromView) }
        return fromView
    }

    companion object
}
