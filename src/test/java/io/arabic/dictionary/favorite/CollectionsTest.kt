/*
 * Robolectric tests that drive the favourites feature end to end: the bookmark flow on the article
 * detail screen, the favourites and archive screens, screens and dialogs surviving recreation, and
 * the rules the collection repository enforces. The top-level helpers find views by exact text in
 * a window's view tree, climb to the nearest clickable or long-clickable ancestor and click it.
 * They poll through waitUntil for dialogs, toasts and shown texts, so each UI step is asserted
 * before the next one begins. Stored state is seeded and checked through repo, which lets
 * repository reads sit between UI steps. Ids fetched early in a test are reused after later UI
 * changes, so the order of the steps matters.
 */
package io.arabic.dictionary.favorite

import io.arabic.dictionary.R
import io.arabic.dictionary.forgetSnackbars
import io.arabic.dictionary.installDictionary
import io.arabic.dictionary.launch
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.waitUntil

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.data.CollectionDuplicateException
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.ui.screen.favorite.FavoritesActivity
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchiveActivity
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.favorite.archive.CollectionArchivePresenter
import io.arabic.dictionary.ui.dialog.SimpleAlertDialogFragmentStarter
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast


/** Runs [block] on the app's CollectionRepository (the one its presenters get from the Dagger graph), off the main thread as Room asks. */
fun <T> repo(block: suspend CollectionRepository.() -> T): T {
    // A new presenter is built on every call only to reach its repository. runBlocking then holds
    // the test thread until the block finishes on Dispatchers.IO and hands back its result.
    val repository = CollectionArchivePresenter().repository
    return runBlocking(Dispatchers.IO) { repository.block() }
}

/**
 * Formats a resource string with the given arguments. For example,
 * str(R.string.collection_renamed, "Романы") builds the exact snackbar text that the rename step
 * waits for.
 */
fun str(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)

/** The dialog on top, once the app shows one that holds [text]. */
fun dialog(text: String): MaterialDialog {
    var dialog: MaterialDialog? = null
    // The condition stores the match in the outer variable as a side effect, so it is set by the
    // time waitUntil reports success. Only the latest dialog is inspected, so a matching dialog
    // hidden under a newer one is never found. If nothing matches, the assertion fails and its
    // message names the text.
    assertTrue("no dialog with $text", waitUntil {
        (ShadowDialog.getLatestDialog() as? MaterialDialog)?.takeIf { it.isShowing && viewsWithText(it.window!!.decorView, text).isNotEmpty() }?.also { dialog = it } != null
    })
    // Not null here, because the assertion above passes only after the also block has assigned it.
    return dialog!!
}

/**
 * Works only while the topmost dialog shows the yes string as a view text. It then clicks that
 * dialog's positive action button.
 */
fun confirm() = dialog(str(R.string.yes)).getActionButton(DialogAction.POSITIVE).performClick()

/** Every view under [root] whose text is [text]. */
fun viewsWithText(root: View, text: String): List<View> = when {
    root is TextView && root.text.toString() == text -> listOf(root)
    // Child results are joined in index order. This is why first() in the callers picks the
    // earliest match in tree order.
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsWithText(root.getChildAt(it), text) }
    else -> emptyList()
}

/** Taps the row of [dialog] that shows [text] (a check box is toggled, anything else clicked through its row). */
fun tapRow(dialog: MaterialDialog, text: String) {
    // Waits for the row before reading it, because list rows can be bound after the dialog is
    // already showing.
    assertTrue("no row $text", waitUntil { viewsWithText(dialog.window!!.decorView, text).isNotEmpty() })
    var view = viewsWithText(dialog.window!!.decorView, text).first()
    // A CheckBox is clicked directly, which toggles it. Multi-choice rows rely on this instead of
    // climbing to the row.
    if (view is CheckBox) { view.performClick(); return }
    // Climbs from the text view until a clickable ancestor is found. The loop needs such an
    // ancestor: past the root, the parent is not a View and the cast throws.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    waitUntil { true }
}

/**
 * Passes only if the latest toast has this text before waitUntil gives up. An earlier toast with
 * the same text that has since been replaced does not count.
 */
fun assertToast(text: String) =
    assertTrue("toast $text", waitUntil { ShadowToast.getTextOfLatestToast() == text })

/** Types [text] into an input dialog and confirms it. */
fun input(dialog: MaterialDialog, text: String) {
    (dialog.findViewById(android.R.id.input) as EditText).setText(text)
    // The positive button submits the typed text. Whatever the dialog does next, such as refusing
    // a duplicate with a toast, is checked by the caller.
    dialog.getActionButton(DialogAction.POSITIVE).performClick()
    waitUntil { true }
}

/**
 * Every test runs under Robolectric, so activities, dialogs, toasts and the repository all live in
 * one JVM process and are inspected through shadows.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {

    /**
     * Reads the drawable resource the bookmark icon was created from. It throws while the view or
     * its drawable is missing, which is why callers first poll it inside runCatching.
     */
    private fun bookmarkIcon(activity: ArticleDetailActivity): Int {
        val bookmark = activity.findViewById<ImageView>(R.id.bookmarkView)!!
        return shadowOf(bookmark.drawable).createdFromResId
    }

    @Test
    fun addToCollectionsFromTheBookmark() {
        installDictionary()
        val detail = launch(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 1))
        // Polls until bookmarkIcon stops throwing, meaning the detail screen has bound its
        // bookmark view.
        assertTrue(waitUntil { runCatching { bookmarkIcon(detail) }.isSuccess })
        // An article in no collection starts with the gray bookmark icon.
        assertEquals(R.drawable.ic_bookmark_gray_24dp, bookmarkIcon(detail))
        detail.findViewById<View>(R.id.bookmarkView)!!.performClick()

        // MeaningDialog: the whole translation, then one row per line
        val meanings = dialog("письмо")
        // Choosing a meaning row closes this step. The next dialog that matches the add_collection
        // text is the collections dialog.
        tapRow(meanings, "письмо")
        // CollectionsDialog: the default collection, plus two new ones; a duplicate name is refused
        val collections = dialog(str(R.string.add_collection))
        tapRow(collections, str(R.string.add_collection))
        input(dialog(str(R.string.add_collection_button_desc)), "Книги")
        // The collections dialog stays open beneath each input dialog, so the same reference is
        // reused for every add and every later tap.
        tapRow(collections, str(R.string.add_collection))
        input(dialog(str(R.string.add_collection_button_desc)), "Слова")
        tapRow(collections, str(R.string.add_collection))
        // The third add reuses the name "Книги". It must be refused with the
        // collection_name_exists toast, so only two new rows exist.
        input(dialog(str(R.string.add_collection_button_desc)), "Книги")
        assertToast(str(R.string.collection_name_exists))
        // Only the two new collections are checked; the default favourite stays unticked. The
        // repository check below relies on this.
        tapRow(collections, "Книги")
        tapRow(collections, "Слова")
        collections.getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(waitUntil { !collections.isShowing })
        // With the links going only to non-default collections, the expected icon is
        // bookmark_plus. The second article below, which includes the default collection, expects
        // the accent icon instead.
        assertTrue(waitUntil { bookmarkIcon(detail) == R.drawable.bookmark_plus })

        // Names are unique (duplicates are refused), so associateBy loses nothing. The map is
        // reused later to turn names into ids.
        val byName = repo { getCollections() }.associateBy { it.name }
        assertEquals(setOf(str(R.string.favorite), "Книги", "Слова"), byName.keys)
        // Links are looked up by article id together with the chosen meaning text. Article 1 must
        // be in exactly the two new collections under "письмо".
        assertEquals(setOf(byName["Книги"]!!.id, byName["Слова"]!!.id), repo { getCollectionIds(1, "письмо") })

        // a word of one meaning skips MeaningDialog: the whole translation goes into the collection
        val detail2 = launch(ArticleDetailActivity::class.java, ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), 26))
        assertTrue(waitUntil { runCatching { bookmarkIcon(detail2) }.isSuccess })
        // The byName ids taken above stay valid, because no collection is added or removed in
        // between.
        detail2.findViewById<View>(R.id.bookmarkView)!!.performClick()
        val collections2 = dialog(str(R.string.add_collection))
        tapRow(collections2, str(R.string.favorite))
        tapRow(collections2, "Слова")
        collections2.getActionButton(DialogAction.POSITIVE).performClick()
        // This time the default collection is among the ticked ones, and the icon becomes
        // ic_bookmark_accent_24dp.
        assertTrue(waitUntil { bookmarkIcon(detail2) == R.drawable.ic_bookmark_accent_24dp })
        // Here the lookup key is article 26 with an empty meaning argument. The ids must be
        // exactly favourite and Слова.
        assertEquals(setOf(byName[str(R.string.favorite)]!!.id, byName["Слова"]!!.id), repo { getCollectionIds(26, "") })
    }

    @Test
    fun manageCollections() {
        // forgetSnackbars is called before each step whose snackbar text is asserted.
        forgetSnackbars()
        val screen = launch(FavoritesActivity::class.java, FavoritesActivity.createIntent(RuntimeEnvironment.getApplication()))
        // the default collection is made on first use
        assertShown(screen, str(R.string.favorite))
        tapText(screen, str(R.string.add_collection))
        input(dialog(str(R.string.add_collection_button_desc)), "Книги")
        // The snackbar text is asserted on its own; the next add checks instead that the row name
        // appears.
        assertShown(screen, str(R.string.collection_added))
        tapText(screen, str(R.string.add_collection))
        input(dialog(str(R.string.add_collection_button_desc)), "Слова")
        assertShown(screen, "Слова")
        // Links article 26 to Слова straight through the repository. removeThroughMenu can then
        // prove that the collection's links are deleted with it. `words` keeps that collection's
        // id.
        val words = repo { findId("Слова").also { syncCollections(26, hashSetOf(it), "") } }

        forgetSnackbars()
        longPress(screen, "Книги")
        // A long press opens an options dialog. Picking rename opens a second input dialog, found
        // by its rename_collection text.
        tapRow(dialog(str(R.string.rename)), str(R.string.rename))
        input(dialog(str(R.string.rename_collection)), "Романы")
        // The rename confirmation is formatted with the new name, so it proves that the name
        // reached the snackbar.
        assertShown(screen, str(R.string.collection_renamed, "Романы"))
        assertShown(screen, "Романы")

        forgetSnackbars()
        longPress(screen, "Романы")
        // Archiving hides the row from this list, but the stored record remains, with isArchived
        // set.
        tapRow(dialog(str(R.string.archive)), str(R.string.archive))
        assertShown(screen, str(R.string.collection_archived))
        assertTrue(waitUntil { !shows(screen, "Романы") })
        assertTrue(repo { listCollections() }.single { it.name == "Романы" }.isArchived)
        // Tapping the cancel text reverses the archive. The row is shown again, and
        // listCollections then holds no archived collection.
        tapText(screen, str(R.string.cancel))
        assertShown(screen, "Романы")
        assertTrue(repo { listCollections() }.none { it.isArchived })

        forgetSnackbars()
        removeThroughMenu(screen, "Слова", words)
        // Names are sorted, so the assertion does not depend on the order getCollections returns.
        assertEquals(listOf(str(R.string.favorite), "Романы"), repo { getCollections() }.map { it.name }.sorted())
    }

    @Test
    fun browseOneCollection() {
        installDictionary()
        // Seeds Книги with article 1 under the meaning "письмо" and article 12 with an empty
        // meaning. Слова is created empty and serves as the copy target.
        val (books, words) = repo {
            val books = addCollection("Книги")
            syncCollections(1, hashSetOf(books), "письмо")
            syncCollections(12, hashSetOf(books), "")
            books to addCollection("Слова")
        }
        val screen = launch(FavoritesActivity::class.java, FavoritesActivity.createIntent(RuntimeEnvironment.getApplication()))
        tapText(screen, "Книги")
        // its words, a custom meaning in place of the translation
        assertShown(screen, "письмо")
        // The entry shown as عِلْمٌ is the one that survives the removal below. The final check
        // proves it is article 12.
        assertShown(screen, "عِلْمٌ")
        // shows() checks once without polling. That is enough here, because assertShown above
        // already waited for the list to appear.
        assertTrue(shows(screen, "كِتَابٌ"))
        // The entry stored with a meaning shows only that meaning, not the joined text.
        assertTrue(!shows(screen, "книга\nписьмо"))

        // A long press starts the selection with كِتَابٌ, and a plain tap then adds عِلْمٌ, so
        // both entries are selected when the action runs.
        longPress(screen, "كِتَابٌ")
        tapText(screen, "عِلْمٌ")
        forgetSnackbars()
        shadowOf(screen).clickMenuItem(R.id.actionCopy)
        tapRow(dialog("Слова"), "Слова")
        assertShown(screen, str(R.string.favorites_copied, "Слова"))
        // Copying leaves the source untouched and gives Слова both articles, 1 and 12.
        assertEquals(setOf(1L, 12L), repo { getCollectionLinks(words) }.map { it.articleId }.toSet())

        // Only كِتَابٌ is selected this time. Removing it after the confirm dialog drops the row
        // that showed "письмо".
        longPress(screen, "كِتَابٌ")
        forgetSnackbars()
        shadowOf(screen).clickMenuItem(R.id.actionRemove)
        confirm()
        assertShown(screen, str(R.string.favorites_removed))
        assertTrue(waitUntil { !shows(screen, "письмо") })

        longPress(screen, "عِلْمٌ")
        forgetSnackbars()
        shadowOf(screen).clickMenuItem(R.id.actionMove)
        tapRow(dialog(str(R.string.favorite)), str(R.string.favorite))
        assertShown(screen, str(R.string.favorites_moved, str(R.string.favorite)))
        // A move empties the source. Together with the next check, article 12 ends up in favourite
        // alone.
        assertEquals(emptyList<Any>(), repo { getCollectionLinks(books) })
        assertEquals(listOf(12L), repo { getCollectionLinks(findId(str(R.string.favorite))) }.map { it.articleId })
    }

    @Test
    fun archiveOfCollections() {
        installDictionary()
        // Новое stays active. Старое gets article 26 and is then archived, and `old` keeps
        // Старое's id.
        val old = repo {
            addCollection("Новое")
            addCollection("Старое").also {
                syncCollections(26, hashSetOf(it), "")
                setArchived(it, true)
            }
        }
        val screen = launch(CollectionArchiveActivity::class.java)
        assertShown(screen, "Старое")
        // The archive screen lists only archived collections: neither the active Новое nor the
        // default favourite appears.
        assertTrue(!shows(screen, "Новое") && !shows(screen, str(R.string.favorite)))

        longPress(screen, "Старое")
        tapRow(dialog(str(R.string.unarchive_collection)), str(R.string.unarchive_collection))
        assertShown(screen, str(R.string.collection_unarchived))
        assertTrue(waitUntil { !shows(screen, "Старое") })
        // After unarchiving, the row leaves this screen and Старое is back among the collections
        // from getCollections.
        assertTrue(repo { getCollections() }.any { it.name == "Старое" })
        tapText(screen, str(R.string.cancel))
        assertShown(screen, "Старое")

        // a tap opens the collection read-only
        tapText(screen, "Старое")
        // The tap does not open the screen here; it only records the intent, whose extras are
        // checked by their string keys.
        val opened = nextStartedActivity()!!
        assertEquals(old, opened.getLongExtra("EXTRA_COLLECTION_ID", -1))
        assertEquals(false, opened.getBooleanExtra("EXTRA_ENABLE_EDITING", true))
        // Launching the recorded intent must show the word of article 26, the only article in
        // Старое.
        assertShown(launch(FavoritesActivity::class.java, opened), "بَيْتٌ")

        // The same long-press removal works from the archive screen and also deletes the
        // collection's links.
        removeThroughMenu(screen, "Старое", old)
    }

    @Test
    fun screensAndDialogsOutliveRecreation() {
        installDictionary()
        val words = repo {
            syncCollections(1, hashSetOf(addCollection("Книги")), "письмо")
            addCollection("Слова")
        }
        // A controller is used instead of launch, so that recreate() can rebuild the activity
        // later.
        val favorites = Robolectric.buildActivity(FavoritesActivity::class.java, FavoritesActivity.createIntent(RuntimeEnvironment.getApplication())).setup()
        tapText(favorites.get(), "Книги")
        longPress(favorites.get(), "كِتَابٌ")
        shadowOf(favorites.get()).clickMenuItem(R.id.actionCopy)
        dialog("Слова")
        // the open collection and its picker come back; back returns to a list whose taps still open
        val again = favorites.recreate().get()
        // The picker must come back after recreation. It is dismissed so it does not stay the
        // latest dialog for the steps below.
        dialog("Слова").dismiss()
        assertShown(again, "письмо")
        // Back leaves the open collection and returns to the list. Tapping Книги again must still
        // open it.
        again.onBackPressed()
        assertTrue(waitUntil { !shows(again, "письмо") })
        tapText(again, "Книги")
        assertShown(again, "письмо")

        // Archiving Слова makes it appear on the archive screen, whose long-press options are then
        // recreated.
        repo { setArchived(words, true) }
        val archive = Robolectric.buildActivity(CollectionArchiveActivity::class.java).setup()
        longPress(archive.get(), "Слова")
        val options = dialog(str(R.string.unarchive_collection))
        archive.recreate()
        // A dialog with the same text is found after recreation, and it is a different object from
        // the one before, so it was built anew.
        assertTrue(dialog(str(R.string.unarchive_collection)) !== options)
        // an alert built without a message shows its title
        SimpleAlertDialogFragmentStarter.newInstance(str(R.string.delete), null).show(archive.get().supportFragmentManager, null)
        dialog(str(R.string.delete))
    }

    @Test
    fun rulesOfCollections() = repo {
        // the default collection is made once, on first use, even by screens asking at once, and not after it is deleted
        val favorite = kotlinx.coroutines.coroutineScope { List(3) { async(Dispatchers.IO) { getCollections() } }.awaitAll() }
            .map { it.single().id!! }.distinct().single()
        // Above, each of three concurrent getCollections calls on Dispatchers.IO must return
        // exactly one collection, and distinct().single() requires all three ids to match. Here
        // that single collection must carry the favourite name.
        assertEquals(str(R.string.favorite), getCollections().single().name)
        // a duplicate name is refused on add and on rename
        val books = addCollection("Книги")
        val words = addCollection("Слова")
        // runCatching turns the expected exception into a value. If the call succeeds there is no
        // exception, and the assertion fails.
        assertTrue(runCatching { addCollection("Книги") }.exceptionOrNull() is CollectionDuplicateException)
        assertTrue(runCatching { renameCollection(words, "Книги") }.exceptionOrNull() is CollectionDuplicateException)
        assertEquals(setOf("Книги", "Слова", str(R.string.favorite)), getCollections().map { it.name }.toSet())
        // moving onto a word the target already has leaves one favourite there
        syncCollections(12, hashSetOf(books, words), "")
        syncCollections(1, hashSetOf(books), "")
        moveArticles(books, words, getCollectionLinks(books).map { it.id!! }.toSet())
        assertEquals(emptyList<Any>(), getCollectionLinks(books))
        assertEquals(listOf(1L, 12L), getCollectionLinks(words).map { it.articleId }.sorted())
        // deleting a collection deletes its words
        deleteCollection(words)
        assertEquals(emptyList<Any>(), getCollectionLinks(words))
        deleteCollection(favorite)
        // By now Слова and the default favourite are both deleted, so Книги is the only name
        // getCollections returns.
        assertEquals(listOf("Книги"), getCollections().map { it.name })
    }
}

/**
 * isShown also needs every ancestor to be visible, so matching text in a hidden layout does not
 * count.
 */
fun shows(activity: Activity, text: String) = viewsWithText(activity.window.decorView, text).any { it.isShown }

/**
 * Polls through waitUntil and fails with a message naming the missing text.
 */
fun assertShown(activity: Activity, text: String) = assertTrue("not shown: $text", waitUntil { shows(activity, text) })

/** Clicks the view showing [text], through the first clickable view that holds it. */
fun tapText(activity: Activity, text: String) {
    assertShown(activity, text)
    // Takes the first shown match in tree order; hidden views with the same text are skipped.
    var view = viewsWithText(activity.window.decorView, text).first { it.isShown }
    // Same climb as tapRow. It needs a clickable ancestor below the root, or the cast throws.
    while (!view.isClickable) view = view.parent as View
    view.performClick()
    waitUntil { true }
}

/**
 * Climbs to the nearest long-clickable ancestor, such as a list row, so the long press reaches the
 * handler that opens the options or starts selection.
 */
fun longPress(activity: Activity, text: String) {
    assertShown(activity, text)
    var view = viewsWithText(activity.window.decorView, text).first { it.isShown }
    while (!view.isLongClickable) view = view.parent as View
    view.performLongClick()
    waitUntil { true }
}

/** Removes the collection [name] through its long-press menu; the screen drops it and its links are gone. */
fun removeThroughMenu(activity: Activity, name: String, id: Long) {
    // The removal needs two steps: the remove row in the options dialog, then the yes button of
    // the confirmation.
    longPress(activity, name)
    tapRow(dialog(str(R.string.remove)), str(R.string.remove))
    confirm()
    assertShown(activity, str(R.string.collection_removed))
    assertTrue(waitUntil { !shows(activity, name) })
    // The collection's links must be gone from the repository, not only its row from the screen.
    assertEquals(emptyList<Any>(), repo { getCollectionLinks(id) })
}

/**
 * Uses listCollections, so archived collections are found too. single() fails if no collection, or
 * more than one, has the name.
 */
fun CollectionRepository.findId(name: String) = listCollections().single { it.name == name }.id!!
