/*
 * Tests export and import of favorite collections from the settings screen under Robolectric.
 * FolderProvider plays the documents provider behind the system folder picker, so an export writes
 * a real file into a temp directory, and answerPicker feeds the picker's result back to the
 * screen. exportFromSettings drives the dialogs and checks the QMS JSON and the tab-separated CSV,
 * and importFromSettings reads a QMS file back. A third test calls the exporters and the importer
 * directly, covering a round trip, merging by name and quote escaping.
 */
package io.arabic.dictionary.export

import io.arabic.dictionary.R
import io.arabic.dictionary.favorite.assertShown
import io.arabic.dictionary.favorite.assertToast
import io.arabic.dictionary.favorite.dialog
import io.arabic.dictionary.favorite.repo
import io.arabic.dictionary.favorite.str
import io.arabic.dictionary.favorite.tapRow
import io.arabic.dictionary.forgetSnackbars
import io.arabic.dictionary.installDictionary
import io.arabic.dictionary.launch
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.favorite.assertShown
import io.arabic.dictionary.favorite.assertToast
import io.arabic.dictionary.favorite.dialog
import io.arabic.dictionary.favorite.repo
import io.arabic.dictionary.favorite.str
import io.arabic.dictionary.favorite.tapRow
import io.arabic.dictionary.waitUntil

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.google.gson.Gson
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem
import io.arabic.dictionary.ui.screen.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files

/**
 * The folder the system's document-tree picker would hand back: content://export.docs/tree/<dir>, served from a temp
 * directory (DocumentFile.fromTreeUri takes only a tree Uri of a documents provider, not a file:// one).
 */
class FolderProvider : ContentProvider() {
    /**
     * dir must be set before treeUri is built or the provider is called; its name serves as the
     * tree's document id.
     */
    companion object {
        lateinit var dir: File
        const val AUTHORITY = "export.docs"
        fun treeUri(): Uri = DocumentsContract.buildTreeDocumentUri(AUTHORITY, dir.name)
    }

    /**
     * Every call is handled as document creation, whatever the method. The extras must carry the
     * parent Uri and a display name, and the file in dir takes that name as it is.
     */
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // DocumentsContract.createDocument: a new file in the folder, returned as a document Uri of the tree
        val parent = extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)!!
        val name = extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)!!
        val document = DocumentsContract.buildDocumentUriUsingTree(parent, name)
        // its content goes to the file (Robolectric's stream stand-in: a ParcelFileDescriptor can't be closed on JDK 17)
        shadowOf(context!!.contentResolver).registerOutputStreamSupplier(document) { FileOutputStream(File(dir, name)) }
        return Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, document) }
    }

    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class ExportImportTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** Two collections with several words each (one with a custom meaning), and the empty default one. */
    private fun twoCollections() = repo {
        getCollections()
        val books = addCollection("Книги")
        syncCollections(1, hashSetOf(books), "письмо")
        syncCollections(2, hashSetOf(books), "")
        syncCollections(3, hashSetOf(books), "")
        val words = addCollection("Слова")
        syncCollections(12, hashSetOf(words), "")
        syncCollections(26, hashSetOf(words), "")
        books to words
    }

    /** Answers the system picker the screen started last with [uri]. */
    private fun answerPicker(screen: Activity, action: String, uri: Uri) {
        // The picker intent arrives wrapped in another intent, so its action is read from
        // EXTRA_INTENT before RESULT_OK is delivered with uri as data.
        val request = shadowOf(screen).nextStartedActivityForResult!!
        assertEquals(action, request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    private fun export(screen: Activity, format: String): String {
        // a snackbar left current by an earlier export or test would hold the new one back
        forgetSnackbars()
        screen.findViewById<View>(R.id.collectionsExportButton)!!.performClick()
        tapRow(dialog(format), format)
        // PickCollectionsDialogFragment: all are checked; leave out the default collection
        val pick = dialog(str(R.string.select_collections_to_export))
        // Every collection starts checked, so tapping the default one unchecks it.
        tapRow(pick, str(R.string.favorite))
        pick.getActionButton(DialogAction.POSITIVE).performClick()
        waitUntil { true }
        answerPicker(screen, Intent.ACTION_OPEN_DOCUMENT_TREE, FolderProvider.treeUri())
        var file: File? = null
        // Waits for exactly one non-empty file with the format's extension. With singleOrNull, a
        // second file of that extension fails the wait, so each format is exported only once per
        // test.
        assertTrue(waitUntil { FolderProvider.dir.listFiles()!!.singleOrNull { it.name.endsWith(".$format") && it.length() > 0 }?.also { file = it } != null })
        assertShown(screen, str(R.string.collections_exported_success))
        assertTrue(file!!.name.matches(Regex("collections_\\d+\\.$format")))
        return file!!.readText()
    }

    @Test
    fun exportFromSettings() {
        installDictionary()
        twoCollections()
        FolderProvider.dir = Files.createTempDirectory("export").toFile()
        // Registers FolderProvider under its authority so that the tree Uri resolves to it.
        Robolectric.setupContentProvider(FolderProvider::class.java, FolderProvider.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val screen = launch(SettingsActivity::class.java)

        val qms = Gson().fromJson(export(screen, "qms"), Array<ExportedCollection>::class.java)
        // Collections are compared by name with their article ids; the default collection,
        // unchecked during export, must be absent.
        assertEquals(mapOf("Книги" to setOf(1L, 2L, 3L), "Слова" to setOf(12L, 26L)),
            qms.associate { it.collection.name to it.favorites.map { f -> f.articleId }.toSet() })
        assertEquals("письмо", qms.single { it.collection.name == "Книги" }.favorites.single { it.articleId == 1L }.customMeaning)

        // CSV: one "arabic…"<TAB>"translation" row per word
        val csv = export(screen, "csv")
        // Each match is a quoted Arabic cell, a tab and a quoted translation. Only the first line
        // of the Arabic cell is kept as the key, and a repeated key would keep its last row.
        val rows = Regex("\"([^\"]*)\"\t\"([^\"]*)\"").findAll(csv).map { it.groupValues[1].lines().first() to it.groupValues[2] }.toMap()
        assertEquals(setOf("كِتَابٌ", "كَاتِبٌ", "مَكْتَبٌ", "عِلْمٌ", "بَيْتٌ"), rows.keys)
        // A custom meaning takes the place of the dictionary translation in the CSV.
        assertEquals("письмо", rows["كِتَابٌ"])
        assertEquals("дом", rows["بَيْتٌ"])
        assertTrue(rows["عِلْمٌ"]!!.contains("наука"))
    }

    @Test
    fun importFromSettings() {
        installDictionary()
        val file = File.createTempFile("import", ".qms")
        file.writeText("""[{"collection":{"id":7,"name":"Книги","editedAt":1,"isArchived":false},
            "favorites":[{"id":1,"articleId":1,"collectionId":7,"editedAt":1,"customMeaning":"письмо"},
                         {"id":2,"articleId":2,"collectionId":7,"editedAt":1,"customMeaning":""}]},
            {"collection":{"id":8,"name":"Слова","editedAt":1,"isArchived":false},
            "favorites":[{"id":3,"articleId":12,"collectionId":8,"editedAt":1,"customMeaning":""}]}]""")
        val screen = launch(SettingsActivity::class.java)
        screen.findViewById<View>(R.id.collectionsImportButton)!!.performClick()
        answerPicker(screen, Intent.ACTION_GET_CONTENT, Uri.fromFile(file))
        assertShown(screen, str(R.string.collections_imported_success))
        // Words are compared by collection name with article id and custom meaning, so the ids 7
        // and 8 in the file are not checked.
        val words = repo { getCollections().associate { it.name to getCollectionLinks(it.id!!).map { f -> f.articleId to f.customMeaning }.toSet() } }
        assertEquals(setOf(1L to "письмо", 2L to ""), words["Книги"])
        assertEquals(setOf(12L to ""), words["Слова"])

        // a file that isn't QMS
        file.writeText("articles,1,2\n")
        screen.findViewById<View>(R.id.collectionsImportButton)!!.performClick()
        answerPicker(screen, Intent.ACTION_GET_CONTENT, Uri.fromFile(file))
        // Text that does not parse as QMS makes the import fail with an error toast.
        assertToast(str(R.string.collection_import_error))
    }

    @Test
    fun exportersAndImporterMergeByName() {
        installDictionary()
        val (books, words) = twoCollections()
        val gson = Gson()
        // QMS holds only the chosen collections
        val qms = ByteArrayOutputStream()
        repo { QmsExporter(gson, this).apply { ids = listOf(words) }.export(qms) }
        assertEquals(listOf("Слова"), gson.fromJson(qms.toString(), Array<ExportedCollection>::class.java).map { it.collection.name })
        // CSV holds every collection, one row per word, with no header
        val csv = ByteArrayOutputStream()
        repo { CsvExporter(this).apply { ids = listOf(words) }.export(csv) }
        // Five tab separators count the words of both collections, although ids lists Слова alone.
        assertEquals(5, Regex("\"\t\"").findAll(csv.toString()).count())

        // export, empty the database, import: the same collections and words come back
        val all = ByteArrayOutputStream()
        repo { QmsExporter(gson, this).apply { ids = listOf(books, words) }.export(all) }
        // Collections with id 0 are left out, and the maps are keyed by name since the import need
        // not keep the old ids.
        val before = repo { getCollections().filter { it.id != 0L }.associate { it.name to getCollectionLinks(it.id!!).map { f -> f.articleId to f.customMeaning }.toSet() } }
        repo { deleteCollection(books); deleteCollection(words) }
        repo { FavoritesImporter(gson, this).importFavorites(all.toByteArray().inputStream()) }
        val after = repo { getCollections().filter { it.id != 0L }.associate { it.name to getCollectionLinks(it.id!!).map { f -> f.articleId to f.customMeaning }.toSet() } }
        assertEquals(before, after)

        // a second import merges by name: words join the collection of that name, a new name makes a collection
        val more = listOf(
            ExportedCollection(FavoriteCollection(40, "Слова", 1), listOf(FavoriteItem(1, 33, 40, 1, ""))),
            ExportedCollection(FavoriteCollection(41, "Новые", 1), listOf(FavoriteItem(2, 34, 41, 1, ""))))
        repo { FavoritesImporter(gson, this).importFavorites(gson.toJson(more).byteInputStream()) }
        val merged = repo { getCollections().associate { it.name to getCollectionLinks(it.id!!).map { f -> f.articleId }.toSet() } }
        assertEquals(setOf(12L, 26L, 33L), merged["Слова"])
        assertEquals(setOf(34L), merged["Новые"])
        // Four entries: the default collection, Книги, the merged Слова and the new Новые; the ids
        // 40 and 41 in the file play no part.
        assertEquals(4, merged.size)

        // a double quote inside a cell is doubled, so the cell still ends at its closing quote
        val quoted = repo { syncCollections(35, hashSetOf(addCollection("Цитаты")), "\"дом\""); ByteArrayOutputStream().also { CsvExporter(this).export(it) }.toString() }
        // The meaning "дом" in quotes becomes, after the tab separator, an opening quote, each
        // inner quote doubled, the text and a closing quote.
        assertTrue(quoted, "\t\"\"\"дом\"\"\"" in quoted)
    }
}
