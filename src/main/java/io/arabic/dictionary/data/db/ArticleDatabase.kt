/*
 * Wraps the bundled SQLite dictionary, where each row in `articles` is joined to a `search` row
 * through search.article_id = articles.nr. Every article read selects search.translation plus all
 * article columns, so articleMapper can turn each cursor row into an Article. Construction opens
 * the database once, so a failed open, a fresh creation or a version change raises isNeedsRebuild;
 * nothing here rebuilds it. Searches hit the normalized `arabic` key or the lowercased
 * `translation` text, by FTS MATCH or LIKE, and are then sorted in memory. insertArticle writes
 * user suggestions and findArticleId looks them up, both building column values through
 * SearchQueryBuilder so the two agree.
 */
package io.arabic.dictionary.data.db

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.SpannableString
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.mapper.ArticleMapper
import io.arabic.dictionary.data.model.ArabicLetter
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.PartOfSpeech
import io.arabic.dictionary.utils.extensions.appendIfNotNull
import io.arabic.dictionary.utils.extensions.appendSpace
import io.arabic.dictionary.utils.extensions.collectRows
import io.arabic.dictionary.utils.extensions.hasRows
import io.arabic.dictionary.utils.extensions.mapFirst
import java.io.File
import java.io.InputStream
import java.util.Locale

/**
 * An SQLiteOpenHelper at schema version 34 whose create and upgrade hooks only raise a flag and
 * create no tables.
 */
class ArticleDatabase(private val context: Context, private val articleMapper: ArticleMapper) :
    SQLiteOpenHelper(context, "articles.db", null, 34) {

    /**
     * One normalizer serves both the searches and every SearchQueryBuilder made here, so query
     * text and stored keys are normalized alike.
     */
    private val normalizer = ArabicTextNormalizer()
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this `= false`
     * runs before the probe open below; declared after init, it would wipe a flag set there.
     */
    var isNeedsRebuild = false
        private set

    init {
        try {
            // Getting readableDatabase makes SQLiteOpenHelper create or upgrade the file, which
            // calls onCreate or onUpgrade. Any throwable from that open is also treated as needing
            // a rebuild, and the handle is closed at once.
            readableDatabase?.close()
        } catch (e: Throwable) {
            isNeedsRebuild = true
        }
    }

    val databaseFile: File
        get() = context.getDatabasePath("articles.db")

    override fun onCreate(db: SQLiteDatabase) {
        isNeedsRebuild = true
    }

    /**
     * Reached when the stored version is below 34. A higher stored version goes to the default
     * onDowngrade, which throws, and init catches that with the same result.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        isNeedsRebuild = true
    }

    /**
     * Opens the packaged copy from the app assets under the same name as the database file; this
     * method does not close the stream.
     */
    fun openArticlesAsset(): InputStream = context.assets.open("articles.db")

    suspend fun findOthersByRoot(nr: Long, root: String): List<Article> {
        val query =
            "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE root = ?"
        val c = readableDatabase.rawQuery(query, arrayOf(root))
        val articles = c.collectRows { articleMapper.fromCursor(c) }
        // Only the article whose nr equals the given one is dropped, and rows with a null nr are
        // kept. For example, root articles 5 and 9 with nr 5 give just 9.
        return articles.filterNot { a -> a.nr != null && a.nr == nr }
    }


    @SuppressLint("Recycle")
    suspend fun searchArticles(query: String?, isFts4: Boolean): List<Article> {
        // A null query throws here. The lowercased text becomes the SQL argument, while the
        // comparators get the query as typed.
        val lowercaseQuery = query!!.lowercase(Locale.getDefault())
        val (sql, argument, comparator) = when {
            normalizer.isArabic(query) -> {
                val wildcardQuery = normalizer.normalizeQuery(lowercaseQuery)
                // With FTS4 the normalized text is used as a MATCH expression; otherwise it is
                // turned into a LIKE pattern.
                val (queryString, queryArgument) = if (isFts4) {
                    "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE arabic MATCH ? LIMIT 150" to
                        wildcardQuery
                } else {
                    "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE arabic LIKE ? LIMIT 150" to
                        normalizer.toWildcardPattern(wildcardQuery)
                }
                // The upcast gives both branches the same Triple type for the destructuring above.
                Triple(queryString, queryArgument, Article.ArabicMatchComparator(query) as java.util.Comparator<Article>)
            }

            else -> {
                // Non-Arabic input is matched against the lowercased translation column with no
                // Arabic normalization.
                val (queryString, queryArgument) = if (isFts4) {
                    "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE translation MATCH ? LIMIT 150" to
                        lowercaseQuery
                } else {
                    "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE translation LIKE ? LIMIT 150" to
                        normalizer.toWildcardPattern(lowercaseQuery)
                }
                Triple(queryString, queryArgument, Article.TranslationMatchComparator(query) as java.util.Comparator<Article>)
            }
        }

        val cursor = readableDatabase.rawQuery(sql, arrayOf(argument))
        // LIMIT 150 applies before sorting, so the comparator only reorders the first 150 rows
        // SQLite returns; a closer match past them never appears.
        return cursor.collectRows { articleMapper.fromCursor(it) }.sortedWith(comparator)
    }

    @SuppressLint("Recycle")
    suspend fun findArticleId(suggestion: NewArticleSuggestion): Long? {
        // Keys are built exactly as insertArticle stores them, so an inserted suggestion matches
        // its own row. arabicWord and root must be non-null.
        val queryBuilder = SearchQueryBuilder(normalizer)
        val searchKey = queryBuilder.buildSearchKey(
            suggestion.arabicWord!!,
            suggestion.root!!,
            suggestion.plurals,
            suggestion.feminineForms
        )
        val translationLowercase = queryBuilder.joinLowerCase(suggestion.translations)
        // ar_inf is compared with the raw word, while root is compared after stripDiacritics,
        // matching what insertArticle stores. The result is null when no row matches.
        return readableDatabase.rawQuery(
            "SELECT nr FROM articles JOIN search ON articles.nr = search.article_id WHERE ar_inf = ? AND translation = ? AND arabic = ? AND root = ?",
            arrayOf<String?>(
                suggestion.arabicWord, translationLowercase, searchKey, normalizer.stripDiacritics(suggestion.root!!)
            )
        ).mapFirst(Nr)
    }

    @SuppressLint("Recycle")
    suspend fun getArticle(nr: Long, highlightedTranslation: String = ""): Article? {
        // The id is formatted with a fixed locale, so its digits do not follow the device's
        // default locale.
        val query =
            String.format(
                java.util.Locale.CANADA,
                "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE nr = %d",
                nr
            )
        // Returns null when no row matches. A non-empty highlight replaces highlightedTranslation;
        // an empty one leaves the mapped value as it is.
        return readableDatabase.rawQuery(query, null).mapFirst {
            articleMapper.fromCursor(it).apply {
                if (highlightedTranslation.isNotEmpty()) {
                    this.highlightedTranslation = SpannableString(highlightedTranslation)
                }
            }
        }
    }

    @SuppressLint("Recycle")
    suspend fun getArticlesByNr(nrList: List<Long>): List<Article> {
        // The ids go into the IN list as plain numbers, for example [3, 7] gives IN (3,7). Rows
        // come back in SQLite's order, not the list's.
        val query =
            String.format(
                "SELECT search.translation, articles.* FROM articles JOIN search ON articles.nr = search.article_id WHERE nr IN (%s)",
                nrList.joinToString(",")
            )
        val cursor = readableDatabase.rawQuery(query, null)
        return cursor.collectRows { articleMapper.fromCursor(it) }
    }

    /**
     * An exception from block skips setTransactionSuccessful, so endTransaction in finally rolls
     * back every write made in it. SQLiteOpenHelper caches the open database, so all three calls
     * share one connection.
     */
    suspend fun runInTransaction(block: suspend ArticleDatabase.() -> Unit) {
        try {
            writableDatabase.beginTransaction()
            block.invoke(this)
            writableDatabase.setTransactionSuccessful()
        } finally {
            writableDatabase.endTransaction()
        }
    }

    /**
     * Inserts a new user-suggested article into both `articles` and `search` tables.
     * The row is inserted into `articles` first, its id is then stored as `nr`,
     * and finally the matching `search` row is inserted with that id as `article_id`.
     */
    suspend fun insertArticle(suggestion: NewArticleSuggestion): Long {
        val queryBuilder = SearchQueryBuilder(normalizer)

        // Step 1: Insert into articles table (without nr)
        val articleValues = ContentValues().apply {
            put("ar_inf", suggestion.arabicWord)
            // The root is stored without diacritics, the form findArticleId compares against.
            put("root", normalizer.stripDiacritics(suggestion.root!!))
            put("is_custom", true)

            // Only nouns get forms, and only verbs get vocalization and form; other parts of
            // speech store neither. A verb needs a non-null verbForm.
            when (suggestion.partOfSpeech) {
                PartOfSpeech.NOUN -> {
                    put("forms", queryBuilder.formatForms(suggestion.plurals, suggestion.feminineForms))
                }

                PartOfSpeech.VERB -> {
                    put("vocalization", queryBuilder.formatLetterInParens(suggestion.vocalization))
                    put("form", suggestion.verbForm!!.name)
                }

                else -> {}
            }
        }

        // SQLiteDatabase.insert returns the new row id, or -1 when the row could not be inserted.
        val insertedId = writableDatabase.insert("articles", null, articleValues)

        // Step 2: Set nr = id for articles table
        val nrUpdateValues = ContentValues().apply {
            put("nr", insertedId)
        }
        // nr is the key every read joins and filters on, so the article is unreachable until this
        // update runs. Outside runInTransaction, each of the three writes commits on its own.
        writableDatabase.update("articles", nrUpdateValues, "id = ?", arrayOf(insertedId.toString()))

        // Step 3: Insert into search table
        val searchValues = ContentValues().apply {
            // translations must be non-null here, unlike in findArticleId.
            put(
                "translation",
                queryBuilder.joinLowerCase(suggestion.translations!!)
            )
            put(
                "arabic",
                queryBuilder.buildSearchKey(
                    suggestion.arabicWord!!,
                    suggestion.root!!,
                    suggestion.plurals,
                    suggestion.feminineForms
                )
            )
            // Links the search row to the article through the nr just set, completing the join
            // every read uses.
            put("article_id", insertedId)
        }

        writableDatabase.insert("search", null, searchValues)

        return insertedId
    }

    /**
     * Reads column 0 as a Long, giving null when the cursor has no rows or the value is SQL NULL.
     * findArticleId passes it to mapFirst.
     */
    object Nr : (Cursor) -> Long? {
        override fun invoke(it: Cursor): Long? {
            return if (it.hasRows() && !it.isNull(0)) {
                it.getLong(0)
            } else null
        }
    }

    /**
     * Turns suggestion fields into the exact strings stored in the articles and search columns.
     */
    class SearchQueryBuilder(private val normalizer: ArabicTextNormalizer) {

        fun formatForms(
            plurals: List<String>?,
            feminines: List<String>?
        ): String {
            // Plurals come first, each prefixed "мн. ", then feminines prefixed "ж. ". For
            // example, ["a","b"] and ["c"] give "мн. a мн. b", then appendSpace, then "ж. c";
            // appendSpace runs even when either list is null.
            return buildString {
                appendIfNotNull(plurals?.joinToString(" ") { item ->
                    "мн. $item"
                })
                appendSpace()
                appendIfNotNull(feminines?.joinToString(" ") { item ->
                    "ж. $item"
                })
            }
        }

        fun formatLetterInParens(letter: ArabicLetter?): String {
            // A letter whose character is 'а' gives "(а)".
            return "(${letter?.character})"
        }

        fun buildSearchKey(
            arabicWord: String,
            root: String,
            plurals: List<String>?,
            feminines: List<String>?
        ) = buildList {
            // The order is word, root, feminines, plurals. distinct keeps the first copy of each
            // repeated normalized form, so a word that normalizes to its root appears once; forms
            // x, y, x give "x y".
            add(normalizer.normalizeQuery(arabicWord))
            add(normalizer.normalizeQuery(root))
            feminines?.forEach { form ->
                add(normalizer.normalizeQuery(form))
            }
            plurals?.forEach { form ->
                add(normalizer.normalizeQuery(form))
            }
        }.distinct().joinToString(" ")

        fun joinLowerCase(translations: List<String>?): String? {
            // One meaning per line, as in the shipped dictionary, so ["A", "B"] gives "a\nb" with a
            // real line break. A null list returns null.
            return translations?.joinToString("\n") { it.lowercase(Locale.getDefault()) }
        }
    }
}

/**
 * The suggestion's feminine forms, held in NewArticleSuggestion.feminines.
 */
private val NewArticleSuggestion.feminineForms: List<String>?
    get() = feminines

/**
 * The suggested verb's imperfect vowel, held in NewArticleSuggestion.haraka.
 */
private val NewArticleSuggestion.vocalization: ArabicLetter?
    get() = haraka

/**
 * The vowel written as its Cyrillic letter, the form the vocalization column stores.
 */
private val ArabicLetter.character: Char
    get() = letter
