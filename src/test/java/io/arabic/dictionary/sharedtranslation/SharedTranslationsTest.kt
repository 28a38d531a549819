/*
 * Drives the shared-translation screens under Robolectric against a server set up by withServer.
 * It covers list paging and refresh, the add button's fold animation, answering, creating and
 * editing requests, author and editor rights, and voting. Top-level helpers take the app's
 * repositories from a new SharedTranslationListPresenter and switch the signed-in user, so most
 * tests seed data through the repository and then launch an activity to check its views, toasts
 * and started intents. Repository calls run inside offMain, and UI expectations poll through
 * waitUntil, whose Boolean result is asserted. The signed-in user lives in UserRepository, so the
 * order of signIn and signOut calls decides who each later screen sees.
 */
package io.arabic.dictionary.sharedtranslation

import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.DictionaryScreens.snackbarText
import io.arabic.dictionary.forgetSnackbars
import io.arabic.dictionary.launch
import io.arabic.dictionary.offMain
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.waitUntil
import io.arabic.dictionary.withServer

import android.app.Activity
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.data.SharedTranslationRepository
import io.arabic.dictionary.data.UserRepository
import io.arabic.dictionary.data.model.Language
import io.arabic.dictionary.data.model.Vote
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.ui.screen.login.LoginActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.create.AddUpdateSharedTranslationActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivityStarter
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListPresenter
import io.arabic.dictionary.ui.widget.FabExpandable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The app's own UserRepository and SharedTranslationRepository, from its Dagger graph. */
fun users(): UserRepository = SharedTranslationListPresenter().userProfileRepository
/**
 * Like users(), this builds a new presenter on every call and keeps only its repository field.
 */
fun requests(): SharedTranslationRepository = SharedTranslationListPresenter().sharedTranslationRepository

/** Registers (the first time) and logs in that user through UserRepository. */
fun signIn(name: String) = offMain {
    val repo = users()
    // Logging out first when a token exists stops the previous user's session from carrying into
    // this login.
    if (repo.hasUserToken()) repo.logout()
    // Any exception from register is swallowed, such as for a name an earlier signIn already
    // registered, so the login below still runs with the fixed password.
    try { repo.register(RegistrationRequest(name, "$name@mail.test", "secret1", "secret1")) } catch (e: Exception) { }
    repo.login("$name@mail.test", "secret1")
}

/**
 * Clears the token so screens opened afterwards see a logged-out user, which the login-redirect
 * checks depend on.
 */
fun signOut() = offMain { users().logout() }

/**
 * Finds a view by id and fails at once with a NullPointerException if the current layout lacks it;
 * T only sets the cast.
 */
inline fun <reified T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

/**
 * Robolectric provides the activities, main looper, toasts and dialogs as shadows that the tests
 * read directly.
 */
@RunWith(RobolectricTestRunner::class)
class SharedTranslationsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun RecyclerView.row(position: Int): View {
        // Scrolling first makes the RecyclerView bind the row, because positions that are off
        // screen have no view holder.
        scrollToPosition(position)
        // Binding happens on a later layout pass, so this waits for the holder; the !! below fails
        // only if the wait ran out.
        waitUntil { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Saves an Arabic-to-Russian request as the signed-in user and returns its id from the first
     * item of page 1. This relies on the newest request being listed first, as the list test shows
     * with word 35 in row 0.
     */
    private fun ask(text: String, own: String? = null): Long {
        offMain { requests().saveSharedRequest(text, own, Language.AR, Language.RU, null) }
        return offMain { requests().fetchSharedTranslations(io.arabic.dictionary.data.model.Pagination(1)) }.first().id
    }

    /**
     * Opens the detail screen for id through its starter's intent and blocks until the adapter has
     * at least one row, so callers can look up answers and menus straight away.
     */
    private fun detail(id: Long): SharedTranslationDetailActivity {
        val screen = launch(SharedTranslationDetailActivity::class.java, SharedTranslationDetailActivityStarter.getIntent(app, id))
        // itemCount falls back to 0 while no adapter is attached, so the wait keeps polling
        // instead of throwing.
        assertTrue(waitUntil { (screen.v<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0 })
        return screen
    }

    /** The adapter row showing the answer with that text. */
    private fun RecyclerView.answer(text: String): View =
        (0 until adapter!!.itemCount).map { row(it) }.first { it.findViewById<TextView>(R.id.answerTextView)?.text?.toString() == text }

    /**
     * The toolbar menu may not be inflated yet, so this waits for the item to exist before reading
     * isVisible. An item still missing after the wait throws instead of returning false.
     */
    private fun Activity.menuVisible(id: Int): Boolean {
        waitUntil { v<Toolbar>(R.id.toolbar).menu.findItem(id) != null }
        return v<Toolbar>(R.id.toolbar).menu.findItem(id).isVisible
    }

    /**
     * Walks the list from the main menu through paging, refresh and the add button, first logged
     * out and then logged in.
     */
    @Test
    fun listOpensFromMenuPagesToTheEndRefreshesAndAsksLoginBeforeAdding() = withServer { _ ->
        signIn("alice")
        // 35 requests are five more than the 30 rows of the first page, so the last five only
        // arrive through paging.
        for (i in 1..35) offMain { requests().saveSharedRequest("word $i", null, Language.AR, Language.RU, null) }
        // Signing out before the launch makes the add button below lead to login.
        signOut()

        val main = launch(MainActivity::class.java)
        main.v<View>(R.id.actionSharedTransl).performClick()
        // The list is launched from the intent that the menu click started.
        val list = launch(SharedTranslationListActivity::class.java, nextStartedActivity()!!)
        val rv = list.v<RecyclerView>(R.id.recyclerView)
        // The first page holds 30 rows, from word 35 down to word 6.
        assertTrue(waitUntil { rv.adapter?.itemCount == 30 })
        // Word 35 is in the top row because it was saved last.
        assertEquals("word 35", rv.row(0).findViewById<TextView>(R.id.textView)!!.text.toString())
        // The author's name is shown with an @ prefix.
        assertEquals("@alice", rv.row(0).findViewById<TextView>(R.id.usernameView)!!.text.toString())

        // Scrolling to index 29, the last loaded row, requests the next page, which brings the
        // count to 30 + 5 = 35.
        rv.smoothScrollToPosition(29)
        assertTrue("the next page loads at the end", waitUntil { rv.adapter?.itemCount == 35 })
        // Row 34 holds the oldest request, word 1.
        assertEquals("word 1", rv.row(34).findViewById<TextView>(R.id.textView)!!.text.toString())

        list.v<View>(R.id.addTranslationButton).performClick()
        // While logged out, the add button starts the login screen instead of the create screen.
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
        // bob signs in while the same list stays open; it is not relaunched.
        signIn("bob")
        // Binding row 0 scrolls the list back to the top, which the refresh check below depends
        // on.
        rv.row(0)
        // A 36th request is saved outside the screen, so only a refresh can show it.
        offMain { requests().saveSharedRequest("word 36", null, Language.AR, Language.RU, null) }
        // SwipeRefreshLayout has no public call that fires its listener, so the next line reads
        // the private mListener field and calls onRefresh, as a pull gesture would.
        val swipe = list.v<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // Pulled at the top: the new request shows in the top row without scrolling.
        assertTrue(waitUntil { rv.adapter?.itemCount == 30 && rv.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.textView)?.text?.toString() == "word 36" })
        // Now that a user is signed in, the same button opens the create screen.
        list.v<View>(R.id.addTranslationButton).performClick()
        assertEquals(AddUpdateSharedTranslationActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun addButtonFoldsToItsIconAndComesBackWithItsText() = withServer { _ ->
        val fab = launch(SharedTranslationListActivity::class.java).v<FabExpandable>(R.id.addTranslationButton)
        // Width at launch, while the button still shows its text.
        val full = fab.width
        // After three seconds of idle main-looper time the button must have folded and become
        // narrower.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(fab.width < full)
        fab.setExpanded(false)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The width must match the launch value exactly, not merely grow.
        assertEquals(full, fab.width)
    }

    @Test
    fun anotherUserAnswersAndALoggedOutUserIsSentToLogIn() = withServer { _ ->
        signIn("alice")
        // alice asks and bob answers, so the answer comes from someone other than the author.
        val id = ask("كتاب")
        signIn("bob")
        val screen = detail(id)
        // A signed-in user who did not write the request sees the answer input.
        assertEquals(View.VISIBLE, screen.v<View>(R.id.answerContainer).visibility)
        screen.v<EditText>(R.id.answerEdit).setText("книга")
        screen.v<View>(R.id.sendView).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.translation_added) })
        val row = screen.v<RecyclerView>(R.id.recyclerView).answer("книга")
        // The row labels the answer with its author's name.
        assertEquals("@bob предлагает перевод", row.findViewById<TextView>(R.id.actionView)!!.text.toString())
        // single() fails unless the server holds exactly one answer, the one sent from the screen.
        assertEquals("книга", offMain { requests().fetchSharedTranslation(id) }.answers!!.single().text)

        signOut()
        // forgetSnackbars is called before the anonymous screen opens, so the snackbar text read
        // below comes from that screen.
        forgetSnackbars()
        val anonymous = detail(id)
        // A logged-out user gets no answer input, only the login hint in the snackbar.
        assertEquals(View.GONE, anonymous.v<View>(R.id.answerContainer).visibility)
        assertEquals(app.getString(R.string.login_to_add_shared_answer), anonymous.snackbarText())
        // Voting while logged out also leads to the login screen.
        anonymous.v<RecyclerView>(R.id.recyclerView).answer("книга").findViewById<View>(R.id.thumbsUpView)!!.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(anonymous).nextStartedActivity.component!!.className)
    }

    @Test
    fun createWithSwappedDirectionAndOwnTranslationThenEdit() = withServer { _ ->
        signIn("bob")
        val create = launch(AddUpdateSharedTranslationActivity::class.java)
        // A new request starts in the Arabic-to-Russian direction.
        assertEquals(app.getString(R.string.arabic), create.v<TextView>(R.id.fromView).text.toString())
        // One click on fromToView swaps both labels.
        create.v<View>(R.id.fromToView).performClick()
        assertEquals(app.getString(R.string.russian), create.v<TextView>(R.id.fromView).text.toString())
        assertEquals(app.getString(R.string.arabic), create.v<TextView>(R.id.toView).text.toString())
        create.v<EditText>(R.id.textEdit).setText("дом")
        // The switch has to be on before the own-translation field is filled.
        create.v<View>(R.id.ownTranslationSwitch).performClick()
        create.v<EditText>(R.id.ownTranslationEdit).setText("بيت")
        shadowOf(create).clickMenuItem(R.id.actionCreate)
        // On success the create screen finishes itself, which is what the wait watches for.
        assertTrue(waitUntil { create.isFinishing })
        assertEquals(app.getString(R.string.create_shared_transl_success), ShadowToast.getTextOfLatestToast())
        // single() asserts that bob's request is the only one listed.
        val created = offMain { requests().fetchSharedTranslations(io.arabic.dictionary.data.model.Pagination(30)) }.single()
        // The swapped direction is stored as from RU to AR, with bob as author.
        assertEquals(listOf("дом", "RU", "AR", "bob"), listOf(created.text, created.from!!.name, created.to!!.name, created.username))
        assertEquals("بيت", offMain { requests().fetchSharedTranslation(created.id) }.ownTranslation!!.text)

        // createIntent with an id opens the same activity in edit mode, loading the request from
        // the server.
        val edit = launch(AddUpdateSharedTranslationActivity::class.java, AddUpdateSharedTranslationActivity.createIntent(app, created.id))
        // The fields fill in asynchronously, so this waits for the loaded text before editing.
        assertTrue(waitUntil { edit.v<EditText>(R.id.textEdit).text.toString() == "дом" })
        assertEquals("بيت", edit.v<EditText>(R.id.ownTranslationEdit).text.toString())
        assertEquals(app.getString(R.string.russian), edit.v<TextView>(R.id.fromView).text.toString())
        edit.v<EditText>(R.id.textEdit).setText("дома")
        // An emptied own-translation field removes it, and the server then returns null for it.
        edit.v<EditText>(R.id.ownTranslationEdit).setText("")
        shadowOf(edit).clickMenuItem(R.id.actionCreate)
        assertTrue(waitUntil { edit.isFinishing })
        assertEquals(app.getString(R.string.update_shared_transl_success), ShadowToast.getTextOfLatestToast())
        // The edit screen reports RESULT_OK to whoever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        val updated = offMain { requests().fetchSharedTranslation(created.id) }
        // The detail response nests the request fields under request, unlike the list items.
        assertEquals(listOf("дома", "RU", "AR"), listOf(updated.request!!.text, updated.request!!.from!!.name, updated.request!!.to!!.name))
        assertNull(updated.ownTranslation)
    }

    @Test
    fun onlyTheAuthorOrAnEditorMarksEditsAndDeletes() = withServer { server ->
        server.grantEditSharedTranslations("dave")
        signIn("alice")
        val id = ask("قلم")
        signIn("bob")
        // bob's answer is created through the repository, not through the screen.
        offMain { requests().createAnswer(id, "ручка", "bob") }
        val other = detail(id)
        // Someone who is neither author nor editor gets no edit item, no delete item and no check
        // button on answers.
        assertFalse(other.menuVisible(R.id.actionEdit))
        assertFalse(other.menuVisible(R.id.actionDelete))
        assertEquals(View.GONE, other.v<RecyclerView>(R.id.recyclerView).answer("ручка").findViewById<View>(R.id.checkButton)!!.visibility)

        signIn("dave")
        val editor = detail(id)
        // An editor sees both menu items even on someone else's request.
        assertTrue(editor.menuVisible(R.id.actionEdit))
        assertTrue(editor.menuVisible(R.id.actionDelete))

        signIn("alice")
        val author = detail(id)
        // The author cannot answer their own request, but can delete it.
        assertEquals(View.GONE, author.v<View>(R.id.answerContainer).visibility)
        assertTrue(author.menuVisible(R.id.actionDelete))
        val answerId = offMain { requests().fetchSharedTranslation(id) }.answers!!.single().id
        // The check button marks the answer as correct, and the wait polls the server until
        // correctAnswerId points at it.
        author.v<RecyclerView>(R.id.recyclerView).answer("ручка").findViewById<View>(R.id.checkButton)!!.performClick()
        assertTrue(waitUntil { offMain { requests().fetchSharedTranslation(id) }.request!!.correctAnswerId == answerId })
        // RESULT_OK is set once the answer has been marked.
        assertEquals(Activity.RESULT_OK, shadowOf(author).resultCode)

        shadowOf(author).clickMenuItem(R.id.actionEdit)
        val edit = shadowOf(author).nextStartedActivity
        assertEquals(AddUpdateSharedTranslationActivity::class.java.name, edit.component!!.className)
        // The edit screen gets the request id under this extra key; -1 would mean it is missing.
        assertEquals(id, edit.getLongExtra("EXTRA_SHARED_TRANSLATION_REQUEST_ID", -1))

        // Delete first shows a confirmation dialog, and the next line presses its positive button.
        shadowOf(author).clickMenuItem(R.id.actionDelete)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(DialogAction.POSITIVE).performClick()
        assertTrue(waitUntil { author.isFinishing })
        assertEquals(app.getString(R.string.shared_transl_deleted), ShadowToast.getTextOfLatestToast())
        // After deletion the server lists no requests.
        assertTrue(offMain { requests().fetchSharedTranslations(io.arabic.dictionary.data.model.Pagination(30)) }.isEmpty())
    }

    @Test
    fun votingTwiceTakesTheVoteBackAndTheOtherThumbReplacesIt() = withServer { _ ->
        signIn("alice")
        val id = ask("باب")
        // alice answers her own request, so bob votes on someone else's answer.
        offMain { requests().createAnswer(id, "дверь", "alice") }
        val answerId = offMain { requests().fetchSharedTranslation(id) }.answers!!.single().id
        signIn("bob")
        val screen = detail(id)
        val rv = screen.v<RecyclerView>(R.id.recyclerView)
        val up = rv.answer("дверь").findViewById<TextView>(R.id.thumbsUpView)!!
        val down = rv.answer("дверь").findViewById<TextView>(R.id.thumbsDownView)!!
        // Reads bob's votes on this request from the server as answer id to Vote; a vote that was
        // taken back leaves no entry.
        fun votes() = offMain { requests().fetchUserThumbs(id) }

        // The first tap on up stores THUMB_UP, and the counter shows 1.
        up.performClick()
        assertTrue(waitUntil { votes() == mapOf(answerId to Vote.THUMB_UP) })
        assertEquals("1", up.text.toString())
        // A second tap on the same thumb takes the vote back, and the counter shows an empty
        // string rather than 0.
        up.performClick()
        assertTrue(waitUntil { votes().isEmpty() })
        assertEquals("", up.text.toString())
        up.performClick()
        assertTrue(waitUntil { votes() == mapOf(answerId to Vote.THUMB_UP) })
        // Tapping down while up is set replaces the vote, so the map still has one entry and the
        // counts read "" and "1".
        down.performClick()
        assertTrue(waitUntil { votes() == mapOf(answerId to Vote.THUMB_DOWN) })
        assertEquals(listOf("", "1"), listOf(up.text.toString(), down.text.toString()))

        // A freshly opened screen shows thumbs down as selected, loaded from the server.
        val again = detail(id)
        assertTrue(waitUntil { again.v<RecyclerView>(R.id.recyclerView).answer("дверь").findViewById<View>(R.id.thumbsDownView)!!.isSelected })
        // The server counts 0 up and 1 down for the answer.
        assertEquals(0 to 1, offMain { requests().fetchSharedTranslation(id) }.answers!!.single().let { it.thumbUp to it.thumbDown })
    }
}
