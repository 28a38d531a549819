/*
 * Builds an HTML conjugation table for one dictionary article and hands it to a ConjugationView.
 * loadConjugation loads the article and picks the tense map for the requested voice. It fetches
 * the conjugations only once, then filters them to that voice's tenses, orders each column's cells
 * by pronoun and orders the columns by tense. buildTable turns the result into a header row and
 * body rows and puts them into the raw style sheet in place of its @body@ marker. The fetched list
 * is kept on the presenter, so later calls reuse it and only filter and sort it again.
 */
package io.arabic.dictionary.ui.screen.conjugation

import android.content.res.Resources
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.base.presenter.BasePresenter
import io.arabic.dictionary.data.TasrifRepository
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.model.Conjugation
import io.arabic.dictionary.data.model.ConjugationCell
import io.arabic.dictionary.data.model.form
import io.arabic.dictionary.data.model.VerbTense
import io.arabic.dictionary.data.model.VerbVoice
import io.arabic.dictionary.utils.extensions.runSuspending
import org.apache.commons.io.IOUtils
import java.io.IOException
import javax.inject.Inject
import kotlin.comparisons.compareValues

class ConjugationPresenter : BasePresenter<ConjugationView>() {

    @Inject
    lateinit var tasrifRepository: TasrifRepository

    @Inject
    lateinit var articleDatabase: ArticleDatabase

    /**
     * Holds the conjugations from the first successful fetch; it is null until then and is reused
     * by every later call, whatever the voice.
     */
    private var verbList: List<Conjugation>? = null

    init { App.appComponent.inject(this) }

    fun loadConjugation(resources: Resources, voice: VerbVoice, articleId: Long) =

        launchSafe(showProgress = true) {

            // The article must exist for this id, otherwise the !! throws.
            val article = articleDatabase.getArticle(articleId)!!

            val tenseMap = when(voice){

                VerbVoice.Maalum -> TasrifRepository.maalumWordTypes
                VerbVoice.Majhul -> TasrifRepository.majhulWordTypes
                VerbVoice.Amr -> TasrifRepository.amrWordTypes
            }

            // If no vowel is detected, the block returns early and no table is shown.
            val vowel = tasrifRepository.detectVowel(article) ?: return@launchSafe

            if (verbList == null) verbList = runSuspending { tasrifRepository.fetchConjugations(article.arInf!!, vowel) }

            // Keeps only the tenses of the chosen voice, sorts each column's cells by pronoun and
            // assigns them back into the cached objects, then orders the columns by tense.
            val tenseTable = verbList

                ?.filter { tenseMap.containsKey(it.tense) }

                ?.map { it.values = it.values.sortedWith(PronounOrderComparator()); it }

                ?.sortedWith(ColumnValueComparator(tenseMap))

            AnalyticsLogger.logVerbConjugation(article.arInf!!, vowel)

            val html = buildTable(tenseTable!!, tenseMap)

            view?.showTable(html)
        }

    /**
     * Emits one header row of tense short names, then 14 body rows, where row pos takes cell pos
     * from each column. A cell with an empty form is left out, so that row ends up shorter. Each
     * column must hold at least 14 cells.
     */
    private fun buildTable(list: List<Conjugation>, map: Map<String, VerbTense>): String {

        val table = StringBuilder()

        table.append("<table>")

        table.wrapTag("tr") {

            append(list.joinToString("\n") { "<th class='header'>${map[it.tense]?.shortName}</th>" })
        }
        repeat(14){ pos ->

            table.wrapTag("tr") {

                list.withIndex().forEach { (i, item) ->

                    if (item.values[pos].form.isNotEmpty()) {

                        // Columns at index 0, 2, 4 and so on get the even_col class.
                        append("<td ${if (i % 2 == 0) "class='even_col'" else ""}>")
                        append("<span class='damir_col'>${item.values[pos].pronoun}</span>")
                        append(" ")
                        append(item.values[pos].form)
                        append("</td>")
                    }
                }
            }
        }

        table.append("</table>")

        // The table replaces the @body@ marker in the style sheet; if the read fails, it yields
        // null and the !! throws.
        return readStyleSheet()!!.replace(Regex("@body@"), table.toString())
    }

    /**
     * Reads the whole raw style resource into one string, or returns null on IOException.
     */
    private fun readStyleSheet(): String? = try {

        resources.openRawResource(R.raw.style).use { IOUtils.toString(it) }
    } catch (e: IOException) {

        null
    }

    /**
     * Appends the opening tag, runs the block with this builder as receiver, then appends the
     * closing tag, so nested calls produce nested markup.
     */
    private fun StringBuilder.wrapTag(tag: String, function: StringBuilder.() -> Unit) {

        append("<$tag>")
        function.invoke(this)
        append("</$tag>")
    }

    /**
     * Orders cells by the ordinal of their pronoun in TasrifRepository.pronounOrder; a pronoun
     * missing from that map gives null, which compareValues places first.
     */
    class PronounOrderComparator : Comparator<ConjugationCell> {

        override fun compare(left: ConjugationCell, right: ConjugationCell) = compareValues(

                TasrifRepository.pronounOrder[left.pronoun]?.ordinal,
                TasrifRepository.pronounOrder[right.pronoun]?.ordinal)
    }

    // Orders columns by their tense, descending
    class ColumnValueComparator(private val wordTypeMap: Map<String, VerbTense>) : Comparator<Conjugation> {

        /**
         * The arguments are swapped to reverse the natural VerbTense order.
         */
        override fun compare(left: Conjugation, right: Conjugation) = compareValues(

                wordTypeMap[right.tense],
                wordTypeMap[left.tense]
        )
    }
}
