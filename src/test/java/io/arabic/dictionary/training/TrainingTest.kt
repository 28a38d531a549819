/*
 * Exercises collection training under Robolectric. It covers picking a collection on the main
 * screen, the mode dialog with its locked advanced test, card repetition, the quiz with its sounds
 * and score, continuing after recreation, score titles, and QuestionBuilder's rules. A @Before
 * step launches the splash screen and requires it to start another activity; only then do the
 * tests build collections from article numbers through CollectionRepository and read expected
 * translations straight from the articles database. Media players the app creates are captured as
 * shadows so the quiz can check which sound started. Training is started through the mode dialog,
 * so startTraining clicks a mode right after launching the activity.
 */
package io.arabic.dictionary.training

import android.app.Dialog
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.yuyakaido.android.cardstackview.CardStackView
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.launch
import io.arabic.dictionary.offMain
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.receiver.TrainingNotificationReceiver
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import io.arabic.dictionary.ui.screen.subscription.SubscriptionPurchaseActivity
import io.arabic.dictionary.ui.screen.training.CollectionTrainingActivity
import io.arabic.dictionary.ui.screen.training.TrainingSuccessFragment
import io.arabic.dictionary.ui.screen.training.TrainingSuccessFragmentStarter
import io.arabic.dictionary.ui.screen.training.quiz.CollectionTestFragment
import io.arabic.dictionary.ui.screen.training.quiz.QuestionBuilder
import io.arabic.dictionary.ui.screen.training.repeat.RepeatFragment
import io.arabic.dictionary.ui.screen.training.repeat.RepeatPresenter
import io.arabic.dictionary.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration


@RunWith(RobolectricTestRunner::class)
class TrainingTest {

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Filled by the create listener in creation order; the quiz test clears it for each collection
     * and takes the last two entries.
     */
    private val players = mutableListOf<ShadowMediaPlayer>()

    @Before
    fun installDictionary() {
        // Every data source reports default media info, so players the app creates can be prepared
        // and started under the shadow.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        launch(SplashActivity::class.java)
        // Setup fails here if the splash screen does not hand over to another activity.
        assertNotNull(nextStartedActivity())
    }

    /**
     * Builds a receiver only to have the app component inject it, then takes its
     * favoriteRepository; the receiver is not used otherwise.
     */
    private fun repository(): CollectionRepository =
        TrainingNotificationReceiver().also { App.appComponent.inject(it) }.favoriteRepository

    /** A collection holding the shipped articles numbered [nrs]; returns its id. */
    private fun collection(name: String, nrs: IntRange): Long {
        val repository = repository()
        return offMain {
            repository.getCollections()
            // Links each article number to the new collection with its own syncCollections call,
            // so 7..18 makes 12 calls, then returns the new id.
            repository.addCollection(name).also { id -> nrs.forEach { repository.syncCollections(it.toLong(), hashSetOf(id), "") } }
        }
    }

    /** The shipped translation of each Arabic word, as the quiz shows it. */
    private fun translations(): Map<String, String> =
        SQLiteDatabase.openDatabase(app.getDatabasePath("articles.db").path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery("SELECT a.ar_inf, s.translation FROM articles a JOIN search s ON a.nr = s.article_id", null).use { c ->
                generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1).replace(Regex(";?\n"), ";") else null }.toMap()
            }
        }

    /**
     * Waits until the newest dialog is showing, then casts it; a showing dialog of another type
     * fails with a ClassCastException.
     */
    private fun latestDialog(): MaterialDialog {
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? Dialog)?.isShowing == true })
        return ShadowDialog.getLatestDialog() as MaterialDialog
    }

    /**
     * Looks only at the last added fragment and only once its view exists; otherwise it returns
     * null, which callers treat as "not there yet" inside waitUntil.
     */
    private fun <T : Fragment> FragmentActivity.top(type: Class<T>): T? =
        supportFragmentManager.fragments.lastOrNull()?.takeIf { type.isInstance(it) && it.view != null }?.let(type::cast)

    private fun pickCollection(main: MainActivity, name: String) {
        main.findViewById<View>(R.id.actionTraining)!!.performClick()
        // The picker loads its collections asynchronously, so this waits until an item with that
        // name is listed.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.items?.any { it.toString() == name } == true })
        val picker = latestDialog()
        val index = picker.items!!.indexOfFirst { it.toString() == name }
        // Triggers the selection by calling onItemSelected with the found index and a fresh View
        // as the row argument.
        picker.onItemSelected(picker, View(picker.context), index, name, false)
        // Idling runs the work the selection posted, such as opening the next dialog or starting
        // training.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Launches training for the collection and clicks button, a view id inside the custom view of
     * the mode dialog the screen opens.
     */
    private fun startTraining(collectionId: Long, button: Int): CollectionTrainingActivity {
        val activity = launch(CollectionTrainingActivity::class.java,
            CollectionTrainingActivity.createIntent(app, collectionId))
        latestDialog().customView!!.findViewById<View>(button)!!.performClick()
        return activity
    }

    @Test
    fun mainTrainingEntryPicksCollectionThenOffersModesWithAdvancedLocked() {
        val five = collection("Five", 1..5)
        // A collection of three articles, one short of the minimum.
        collection("Three", 26..28)
        val main = launch(MainActivity::class.java)

        pickCollection(main, "Three")
        // Picking "Three" shows the count error, which names 4 as the required number of words.
        val error = latestDialog()
        assertEquals(app.getString(R.string.training_count_error_title), error.titleView.text.toString())
        assertEquals(app.getString(R.string.training_count_error_desc, 4), error.contentView!!.text.toString())
        error.dismiss()

        pickCollection(main, "Five")
        // A collection of five passes the check and starts training with its id.
        val intent = nextStartedActivity()!!
        assertEquals(CollectionTrainingActivity::class.java.name, intent.component!!.className)
        assertEquals(five, intent.getLongExtra("EXTRA_COLLECTION_ID", -1))

        val training = launch(CollectionTrainingActivity::class.java, intent)
        val modes = latestDialog().customView!!
        assertEquals(View.VISIBLE, modes.findViewById<View>(R.id.repeatButton)!!.visibility)
        assertEquals(View.VISIBLE, modes.findViewById<View>(R.id.testButton)!!.visibility)
        // The lock icon shows because the advanced test is not unlocked.
        assertEquals(View.VISIBLE, modes.findViewById<View>(R.id.advancedTestLockView)!!.visibility)
        modes.findViewById<View>(R.id.advancedTestButton)!!.performClick()
        // A locked advanced test finishes training and opens the subscription purchase screen
        // without creating a quiz fragment.
        assertTrue(training.isFinishing)
        assertEquals(SubscriptionPurchaseActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        assertTrue(training.supportFragmentManager.fragments.none { it is CollectionTestFragment })
    }

    @Test
    fun repeatSwipesEveryCardThenOffersTestOrSkips() {
        // The same checks run for five and for twelve cards.
        for ((id, size) in listOf(collection("Five", 1..5) to 5, collection("Twelve", 7..18) to 12)) {
            val activity = startTraining(id, R.id.repeatButton)
            assertTrue(waitUntil { activity.top(RepeatFragment::class.java)?.view?.findViewById<CardStackView>(R.id.cardStackView)?.adapter?.itemCount == size })
            val view = activity.top(RepeatFragment::class.java)!!.requireView()
            val cards = view.findViewById<CardStackView>(R.id.cardStackView)!!
            val progress = view.findViewById<ProgressBar>(R.id.progressBar)!!
            // The progress bar's max equals the number of cards.
            assertEquals(size, progress.max)
            repeat(size) {
                // Idling lets work posted by the previous swipe run before the progress is read.
                // The bar shows the current card counted from 1, so the first card reads 1 and the
                // twelfth reads 12.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                assertEquals(it + 1, progress.progress)
                assertEquals(View.GONE, view.findViewById<View>(R.id.testButton)!!.visibility)
                cards.swipe()
            }
            // Only after the last swipe do the test and repeat buttons appear.
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.testButton)!!.visibility)
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.repeatButton)!!.visibility)

            view.findViewById<View>(R.id.testButton)!!.performClick()
            val modes = latestDialog().customView!!
            // The mode dialog opened from repetition leaves out repeat.
            assertEquals(View.GONE, modes.findViewById<View>(R.id.repeatButton)!!.visibility)
            modes.findViewById<View>(R.id.testButton)!!.performClick()
            assertTrue(waitUntil { activity.top(CollectionTestFragment::class.java) != null })
        }
        val skipping = startTraining(collection("Skip", 26..29), R.id.repeatButton)
        assertTrue(waitUntil { skipping.top(RepeatFragment::class.java) != null })
        // The skip menu item jumps to the same mode dialog, again without repeat.
        shadowOf(skipping).clickMenuItem(R.id.actionSkip)
        assertEquals(View.GONE, latestDialog().customView!!.findViewById<View>(R.id.repeatButton)!!.visibility)
    }

    @Test
    fun quizAsksEachWordPlaysSoundsAndScores() {
        val translations = translations()
        for ((id, size) in listOf(collection("Five", 1..5) to 5, collection("Twelve", 7..18) to 12)) {
            // Clearing the list first makes takeLast(2) below pick this round's players.
            players.clear()
            val activity = startTraining(id, R.id.testButton)
            assertTrue(waitUntil { activity.top(CollectionTestFragment::class.java)?.view?.findViewById<TextView>(R.id.articleView)?.text?.isNotEmpty() == true })
            val view = activity.top(CollectionTestFragment::class.java)!!.requireView()
            // The last two players created when the quiz opens are taken as the correct and wrong
            // sounds, in that order.
            val (correctSound, wrongSound) = players.takeLast(2)
            val asked = mutableSetOf<String>()
            repeat(size) { n ->
                assertTrue(waitUntil { view.findViewById<TextView>(R.id.progressTextView)!!.text.toString().startsWith("$n ") })
                val word = view.findViewById<TextView>(R.id.articleView)!!.text.toString()
                asked += word
                val options = listOf(R.id.answer1View, R.id.answer2View, R.id.answer3View, R.id.answer4View)
                    .map { view.findViewById<TextView>(it)!! }
                assertEquals(4, options.map { it.text.toString() }.distinct().size)
                // translations() turns line breaks into ";" as the quiz shows them, so exactly one
                // option must match.
                val right = options.single { it.text.toString() == translations[word] }
                // The first question is answered wrongly, the others rightly.
                (if (n == 0) options.first { it !== right } else right).performClick()
                // A wrong first answer starts only the wrong sound.
                if (n == 0) assertEquals(listOf(false, true), listOf(correctSound, wrongSound).map { it.state == ShadowMediaPlayer.State.STARTED })
                // The second question is answered rightly, so the correct sound has started.
                if (n == 1) assertEquals(ShadowMediaPlayer.State.STARTED, correctSound.state)
                // 700 ms of looper time lets the quiz move on to the next question.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            }
            // Each word is asked exactly once: the set of asked words is as large as the
            // collection.
            assertEquals(size, asked.size)
            assertTrue(waitUntil { activity.top(TrainingSuccessFragment::class.java) != null })
            val result = activity.top(TrainingSuccessFragment::class.java)!!.requireView()
            // Only the first answer was wrong, so the result reads size - 1 of size, for example 4
            // of 5.
            assertEquals(app.getString(R.string.correct_answers_desc, size - 1, size),
                result.findViewById<TextView>(R.id.resultText)!!.text.toString())
            result.findViewById<View>(R.id.repeatButton)!!.performClick()
            assertTrue(waitUntil { activity.top(CollectionTestFragment::class.java) != null })
        }
    }

    @Test
    fun quizGoesOnAfterRecreation() {
        val training = Robolectric.buildActivity(CollectionTrainingActivity::class.java,
            CollectionTrainingActivity.createIntent(app, collection("Five", 1..5))).setup()
        latestDialog().customView!!.findViewById<View>(R.id.testButton)!!.performClick()
        assertTrue(waitUntil { training.get().top(CollectionTestFragment::class.java) != null })
        // Dialogs shown so far, counted before the activity is recreated.
        val dialogs = ShadowDialog.getShownDialogs().size
        val activity = training.recreate().get()
        // no second mode dialog over the quiz, and its last answer still leads to the result
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        // Up to 20 taps are enough for five questions even if some land while no question is
        // shown. answer1View may be right or wrong, because only reaching the result matters.
        repeat(20) {
            if (activity.top(TrainingSuccessFragment::class.java) == null) {
                activity.top(CollectionTestFragment::class.java)?.view?.findViewById<View>(R.id.answer1View)?.performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
            }
        }
        assertTrue(waitUntil { activity.top(TrainingSuccessFragment::class.java) != null })
    }

    @Test
    fun scoreTiersOfTheResult() {
        // Collection id 0 is used only so the activity can host the result fragments added below.
        val activity = launch(CollectionTrainingActivity::class.java, CollectionTrainingActivity.createIntent(app, 0))
        // Pairs correct answers out of 5 with the expected title: 0 gives score_2, 2 gives
        // score_3, 3 gives score_4 and 5 gives score_5.
        val tiers = listOf(0 to R.string.test_result_title_score_2, 2 to R.string.test_result_title_score_3,
            3 to R.string.test_result_title_score_4, 5 to R.string.test_result_title_score_5)
        for ((correct, title) in tiers) {
            val result = TrainingSuccessFragmentStarter.newInstance(5, correct)
            // commitNow creates the view at once, so requireView below does not throw.
            activity.supportFragmentManager.beginTransaction().add(R.id.fragmentLayout, result).commitNow()
            assertEquals(app.getString(title), result.requireView().findViewById<TextView>(R.id.scoreTitleView)!!.text.toString())
        }
    }

    /**
     * Names the collection Q plus the first number, so 7..18 gives Q7, and loads its articles
     * through a presenter's repository.
     */
    private fun articles(nrs: IntRange): List<FavoriteArticle> {
        val id = collection("Q${nrs.first}", nrs)
        val presenter = RepeatPresenter()
        return offMain { presenter.favoriteRepository.getArticles(app.resources, id, false) }
    }

    @Test
    fun questionBuilderRules() {
        // The presenter supplies the articleSpannableBuilder that QuestionBuilder needs.
        val presenter = RepeatPresenter()
        val normalizer = io.arabic.dictionary.data.ArabicTextNormalizer()
        val twelve = articles(7..18)
        fun build(articles: List<FavoriteArticle>, advanced: Boolean) =
            offMain { QuestionBuilder(normalizer, presenter.articleSpannableBuilder, advanced).buildQuestions(articles) }

        // Arabic → translation: one per word, four different options, exactly one right.
        val plain = build(twelve, false)
        // Plain mode asks exactly one question for each word.
        assertEquals(twelve.map { it.article.arInf }.toSet(), plain.map { it.question }.toSet())
        plain.forEach { q ->
            assertEquals(4, q.answers.map { it.text }.distinct().size)
            val right = twelve.single { it.article.arInf == q.question }.article.translation
            assertEquals(listOf(right), q.answers.filter { it.correct }.map { it.text })
        }

        // Advanced adds forms → translation and translation → Arabic questions.
        val advanced = build(twelve, true)
        assertTrue(advanced.size > twelve.size)
        val arabic = twelve.map { it.article.arInf }.toSet()
        // Reverse questions are recognised by all of their options being Arabic words.
        val reverse = advanced.filter { q -> q.answers.all { it.text in arabic } }
        // Twelve words give 12 / 3 = 4 reverse questions.
        assertEquals(twelve.size / 3, reverse.size)
        reverse.forEach { q ->
            assertEquals(1, q.answers.count { it.correct })
            assertEquals(q.question, twelve.single { it.article.arInf == q.answers.single { it.correct }.text }.article.translation)
        }
        // At least one forms question is recognised by the мн. marker in its text.
        assertTrue(advanced.any { q -> q.question.contains("мн.") })
        // Questions by opts are at most a third of the words.
        assertTrue((advanced.filter { it.question !in arabic } - reverse).size in 1..twelve.size / 3)
        // Reverse questions ask about words drawn at random, not always the first third.
        val asked = (1..10).flatMap { build(twelve, true) }.filter { q -> q.answers.all { it.text in arabic } }
        // Ten builds yield 40 reverse questions, which must cover more than 4 distinct words.
        assertTrue(asked.map { it.question }.toSet().size > twelve.size / 3)

        // The smallest trainable collection also builds in both modes; fewer than four words cannot.
        val four = articles(19..22)
        // Four words, the minimum, give four plain questions.
        assertEquals(4, build(four, false).size)
        assertTrue(build(four, true).all { q -> q.answers.size == 4 && q.answers.count { it.correct } == 1 })
        // With three words the builder throws, so runCatching reports a failure.
        assertFalse(runCatching { build(four.take(3), false) }.isSuccess)
    }
}
