package io.arabic.dictionary.data.model

import android.text.Spannable
import android.text.SpannableString
import io.arabic.dictionary.data.ArabicTextNormalizer
import java.util.regex.Pattern

/**
 * One dictionary entry, as ArticleMapper reads it from articles.db. The highlighted copies carry
 * the spans that ArticleHighlighter puts on them; translation and arInf stay plain text.
 */
class Article() {

    var nr: Long = 0
    var translation: String? = null
    var highlightedTranslation: SpannableString = SpannableString("")
    var arInf: String? = null
    var highlightedArInf: SpannableString = SpannableString("")
    var root: String = ""
    var form: String? = null
    var optsSpannable: Spannable? = null
    var isCustom: Boolean = false
    var vocalization: String? = null
    var homonymNr: Int? = null

    /**
     * A copy whose spannables are new objects, so spans put on the copy leave the original as it was.
     */
    constructor(other: Article) : this() {
        nr = other.nr
        translation = other.translation
        highlightedTranslation = SpannableString(other.highlightedTranslation)
        arInf = other.arInf
        highlightedArInf = SpannableString(other.highlightedArInf)
        root = other.root
        form = other.form
        optsSpannable = other.optsSpannable?.let { SpannableString(it) }
        isCustom = other.isCustom
        vocalization = other.vocalization
        homonymNr = other.homonymNr
    }

    /**
     * Ranks the entries of an Arabic search: the headword equal to the query (diacritics and
     * hamza forms aside) first, then headwords that start with it, then the rest; shorter
     * headwords first within a rank.
     */
    class ArabicMatchComparator(query: String) : Comparator<Article> {
        private val normalizer = ArabicTextNormalizer()
        private val query = normalizer.normalizeQuery(query.trim())

        private fun rank(article: Article): Int {
            val word = normalizer.normalizeQuery(article.arInf.orEmpty())
            return when {
                word == query -> 0
                word.startsWith(query) -> 1
                else -> 2
            }
        }

        override fun compare(a: Article, b: Article): Int =
            compareValuesBy(a, b, { rank(it) }, { it.arInf.orEmpty().length })
    }

    /**
     * Ranks the entries of a translation search: a meaning equal to the query first, then a
     * meaning that starts with it, then the rest; shorter translations first within a rank.
     */
    class TranslationMatchComparator(query: String) : Comparator<Article> {
        private val query = query.trim().lowercase()

        private fun rank(article: Article): Int {
            val meanings = article.translation.orEmpty().lowercase().split(MEANING_SEPARATORS).map { it.trim() }
            return when {
                meanings.any { it == query } -> 0
                meanings.any { it.startsWith(query) } -> 1
                else -> 2
            }
        }

        override fun compare(a: Article, b: Article): Int =
            compareValuesBy(a, b, { rank(it) }, { it.translation.orEmpty().length })
    }

    companion object {
        private val MEANING_SEPARATORS = Regex("[\\n;,]")
        private const val DIACRITICS = "[\u064B-\u0653\u0670]*"

        /**
         * The query as a pattern over vocalised text: any diacritics may follow each letter, and
         * each letter that the normalizer unifies matches all of its written forms.
         */
        fun getArabicRegex(query: String): Pattern {
            val letters = ArabicTextNormalizer().normalizeQuery(query.trim())
            val pattern = letters.map { letter ->
                when (letter) {
                    '\u0627' -> "[\u0627\u0622\u0623\u0625]"
                    '\u0649' -> "[\u0649\u064A\u0626]"
                    '\u0648' -> "[\u0648\u0624]"
                    else -> Pattern.quote(letter.toString())
                }
            }.joinToString(DIACRITICS, postfix = DIACRITICS)
            return Pattern.compile(pattern)
        }
    }
}
