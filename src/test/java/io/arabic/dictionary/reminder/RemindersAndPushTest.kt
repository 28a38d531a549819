/*
 * Robolectric tests of the reminder alarms, the notifications posted by the alarm receivers and by
 * the Firebase messaging service, and the screens that tapping those notifications opens. Helpers
 * pick the one live alarm for a receiver from the shadow AlarmManager, fire its PendingIntent and
 * idle the main looper. Posted notifications are read by id from the shadow NotificationManager,
 * and taps are followed through nextStartedActivity. Push data is wrapped in a RemoteMessage and
 * handed straight to a service's onMessageReceived. The daily reminder and the pushes use
 * notification id 2 and the training reminder uses id 3, so tests call manager.cancelAll between
 * steps to make posted() see the new notification.
 */
package io.arabic.dictionary.reminder

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.firebase.messaging.RemoteMessage
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.Language
import io.arabic.dictionary.data.model.Pagination
import io.arabic.dictionary.data.request.RegistrationRequest
import io.arabic.dictionary.firebase.AppFirebaseMessagingService
import io.arabic.dictionary.firebase.PushExtras
import io.arabic.dictionary.firebase.PushType
import io.arabic.dictionary.launch
import io.arabic.dictionary.offMain
import io.arabic.dictionary.nextStartedActivity
import io.arabic.dictionary.receiver.DailyNotificationReceiver
import io.arabic.dictionary.receiver.TrainingNotificationReceiver
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.ui.screen.settings.SettingsActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.create.SharedTranslationPresenter
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivity
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivityStarter
import io.arabic.dictionary.ui.screen.sharedtranslation.list.SharedTranslationListActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity
import io.arabic.dictionary.ui.screen.splash.SplashPresenter
import io.arabic.dictionary.waitUntil
import io.arabic.dictionary.withServer
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import java.util.Locale


@RunWith(RobolectricTestRunner::class)
class RemindersAndPushTest {

    /**
     * Custom getters read the application again on each access, so the property is not captured
     * once.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val notifications get() = shadowOf(manager)

    /**
     * Counts only alarms whose PendingIntent is not cancelled and whose intent targets [receiver].
     * single() fails if none remain, or if several live ones do.
     */
    private fun alarmFor(receiver: Class<*>): ShadowAlarmManager.ScheduledAlarm =
        shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .single { !shadowOf(it.operation!!).isCanceled && shadowOf(it.operation!!).savedIntent.component?.className == receiver.name }

    /** Fires the alarm as the system would, and lets the receiver finish its work. */
    private fun fire(alarm: ShadowAlarmManager.ScheduledAlarm) {
        // send() delivers the broadcast as the system would. Idling the main looper then runs the
        // receiver and the work it queued there.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The result of waitUntil is ignored. The caller decides through !!, assertNull or
     * assertNotNull whether a missing notification is a failure.
     */
    private fun posted(id: Int): Notification? {
        waitUntil { notifications.getNotification(id) != null }
        return notifications.getNotification(id)
    }

    private fun text(n: Notification) = shadowOf(n).contentText.toString()
    /** Taps the notification: the activity its intent starts. */
    private fun tap(n: Notification): Intent {
        // Sending the content PendingIntent only records the activity it starts; the caller gets
        // that recorded intent.
        n.contentIntent.send()
        return nextStartedActivity()!!
    }

    /** The texts the activity's screen shows, once laid out. */
    private fun screenTexts(activity: android.app.Activity): List<String> {
        // Measures and lays out the window at an exact 1080x1920, so texts bound during layout are
        // present when they are collected.
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return texts(root)
    }

    /**
     * Unlike viewsWithText, this collects every text regardless of visibility. Callers test
     * membership with `in`.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Each map entry becomes a string extra in the message bundle. Every call sets up a fresh
     * service instance.
     */
    private fun deliver(data: Map<String, String>) =
        Robolectric.setupService(AppFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(bundleOf(*data.toList().toTypedArray())))

    /**
     * SplashActivity records the intent it starts; replaying it into launch brings up Main the way
     * the app would.
     */
    private fun startMain(): MainActivity {
        launch(SplashActivity::class.java)
        return launch(MainActivity::class.java, nextStartedActivity()!!)
    }

    @Test
    fun dailyReminderFiresAtSettingsTimeAndOpensMain() = withServer {
        startMain()
        // Starting the app schedules the daily alarm: a wake-up RTC alarm that repeats every
        // INTERVAL_DAY.
        val first = alarmFor(DailyNotificationReceiver::class.java)
        assertEquals(AlarmManager.RTC_WAKEUP, first.type)
        assertEquals(AlarmManager.INTERVAL_DAY, first.interval)
        // DateTime reads the trigger time in the default zone. The default time is 18:30, and the
        // next check asserts that it lies in the future.
        assertEquals(listOf(18, 30), DateTime(first.triggerAtTime).let { listOf(it.hourOfDay, it.minuteOfHour) })
        assertTrue(first.triggerAtTime > System.currentTimeMillis())
        fire(first)
        val reminder = posted(2)!!
        assertEquals(app.getString(R.string.notification_channel_reminders_id), reminder.channelId)
        assertEquals(app.getString(R.string.daily_notification_text), text(reminder))
        // Tapping the daily reminder opens MainActivity directly, not through the splash screen.
        assertEquals(MainActivity::class.java.name, tap(reminder).component!!.className)

        // The time set in settings moves the alarm.
        manager.cancelAll()
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.dailyNotificationsTimeView)!!.performClick()
        // Clicking the time row shows a TimePickerDialog. It is the latest dialog, and its
        // positive button applies the time picked by updateTime.
        val picker = ShadowDialog.getLatestDialog() as android.app.TimePickerDialog
        picker.updateTime(7, 15)
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // alarmFor passes only if exactly one live daily alarm remains, so moving the time must
        // not leave the old alarm live.
        val moved = alarmFor(DailyNotificationReceiver::class.java)
        assertEquals(listOf(7, 15), DateTime(moved.triggerAtTime).let { listOf(it.hourOfDay, it.minuteOfHour) })
        fire(moved)
        assertEquals(app.getString(R.string.daily_notification_text), text(posted(2)!!))
    }

    @Test
    fun trainingReminderFiresAt21WhenThereAreCollectionsAndOpensTraining() = withServer {
        startMain()
        val alarm = alarmFor(TrainingNotificationReceiver::class.java)
        assertEquals(listOf(21, 0), DateTime(alarm.triggerAtTime).let { listOf(it.hourOfDay, it.minuteOfHour) })
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The receiver is injected only to reach the repository it uses. getCollections runs
        // first, and rulesOfCollections shows that this makes the default collection on first use.
        // "Words" is then added so the picker has a known item.
        val repository = TrainingNotificationReceiver().also { App.appComponent.inject(it) }.favoriteRepository
        offMain { repository.getCollections(); repository.addCollection("Words") }
        fire(alarm)
        val reminder = posted(3)!!
        assertEquals(app.getString(R.string.training_notification_text), text(reminder))
        assertEquals(app.getString(R.string.notification_channel_reminders_id), reminder.channelId)

        // Its tap opens the main screen on the training collection picker.
        val main = launch(MainActivity::class.java, tap(reminder))
        // Main, opened from the tap, must show a MaterialDialog whose items include "Words", under
        // the pick_training_collection title.
        assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.items?.map { it.toString() }?.contains("Words") == true })
        assertEquals(app.getString(R.string.pick_training_collection), (ShadowDialog.getLatestDialog() as MaterialDialog).titleView.text.toString())
        assertNotNull(main)
    }

    @Test
    fun dailyArticlePushShowsWordAndOpensItsDetail() = withServer { server ->
        for ((nr, arabic, translation) in listOf(Triple(1L, "كِتَابٌ", "книга"), Triple(20L, "فَتَحَ", "открывать"))) {
            // The server queues article data, and the returned push carries the data fields
            // delivered below. The description is built from the article number.
            val push = server.queueDailyArticle(nr, arabic, translation, "Слово дня $nr")
            deliver(push.data)
            val notification = posted(2)!!
            assertEquals(app.getString(R.string.default_notification_channel_id), notification.channelId)
            val tap = tap(notification)
            // Push taps go through SplashActivity. The target extra survives, so Splash can
            // forward to Main.
            assertEquals(SplashActivity::class.java.name, tap.component!!.className)
            assertEquals("daily_article", tap.getStringExtra("target"))

            launch(SplashActivity::class.java, tap)
            val next = nextStartedActivity()!!
            assertEquals(MainActivity::class.java.name, next.component!!.className)
            launch(MainActivity::class.java, next)
            // Main shows the word in a custom dialog. The three views must hold exactly the pushed
            // word, translation and description.
            assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? MaterialDialog)?.customView?.findViewById<TextView>(R.id.arabicView)?.text?.toString() == arabic })
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            assertEquals(listOf(arabic, translation, "Слово дня $nr"),
                listOf(R.id.arabicView, R.id.translationView, R.id.shortDescriptionView)
                    .map { dialog.customView!!.findViewById<TextView>(it)!!.text.toString() })
            // The neutral button opens the article detail screen, with the pushed article number
            // as EXTRA_ARTICLE_ID.
            dialog.getActionButton(DialogAction.NEUTRAL).performClick()
            val detail = nextStartedActivity()!!
            assertEquals(ArticleDetailActivity::class.java.name, detail.component!!.className)
            assertEquals(nr, detail.getLongExtra("EXTRA_ARTICLE_ID", -1))
            // Clears id 2 so the next iteration's posted(2) reads that iteration's notification.
            manager.cancelAll()
        }
        // A second push while the first is untapped: the tap carries the second's word.
        deliver(mapOf("target" to "daily_article", "articleId" to "1", "arabic" to "كِتَابٌ", "translation" to "книга"))
        deliver(mapOf("target" to "daily_article", "articleId" to "20", "arabic" to "فَتَحَ", "translation" to "открывать"))
        // Both pushes share id 2, so the second replaces the first. Its tap carries articleId
        // "20".
        assertEquals("20", tap(posted(2)!!).getStringExtra("articleId"))
    }

    @Test
    fun sharedTranslationPushReloadsTheOpenRequestOrNotifies() = withServer {
        val users = SplashPresenter().userProfileRepository
        val remote = SharedTranslationPresenter().translationRepository
        // Registers, logs in, creates one shared request and reads its id back from the first page
        // of the list, so the detail screen below opens a real request.
        val id = offMain {
            users.register(RegistrationRequest("asker", "asker@example.com", "secret123", "secret123"))
            users.login("asker@example.com", "secret123")
            remote.saveSharedRequest("كلمة", null, Language.AR, Language.RU, null)
            remote.fetchSharedTranslations(Pagination(30)).first().id
        }
        val detail = Robolectric.buildActivity(SharedTranslationDetailActivity::class.java,
            SharedTranslationDetailActivityStarter.getIntent(app, id)).setup()
        // Waits for the request word to be on screen before the answer arrives, so the later
        // reload can be observed.
        assertTrue(waitUntil { "كلمة" in screenTexts(detail.get()) })
        offMain { remote.createAnswer(id, "слово", "asker") }

        // The open request reloads instead of notifying.
        deliver(mapOf("target" to "shared_translation", "sharedTranslationRequestId" to "$id"))
        assertTrue(waitUntil { "слово" in screenTexts(detail.get()) })
        // The notification slot is checked once, after the reload; nothing may have been posted
        // for the open request.
        assertNull(notifications.getNotification(2))

        // Another request, or the same one once its screen is left, notifies.
        deliver(mapOf("target" to "shared_translation", "sharedTranslationRequestId" to "${id + 1}"))
        assertNotNull(posted(2))
        manager.cancelAll()
        // Once the detail screen is paused, the same request id posts a notification instead of
        // reloading.
        detail.pause()
        deliver(mapOf("target" to "shared_translation", "sharedTranslationRequestId" to "$id"))
        assertNotNull(posted(2))
    }

    private fun routeOf(data: Map<String, String>): List<String> {
        // Each push is tapped and cleared, then Splash is launched with the tap intent. The route
        // is the list of activity intents recorded after that.
        deliver(data)
        val tap = tap(posted(2)!!)
        manager.cancelAll()
        launch(SplashActivity::class.java, tap)
        // Collects every recorded start in order, stopping at the first null. Splash may start
        // several activities for one tap.
        val started = generateSequence(nextStartedActivity()) { shadowOf(app).nextStartedActivity }.toList()
        // Each entry is the class's simple name, plus "#id" when the request-id extra is above 0.
        // For example, a start of the detail screen for request 7 gives
        // "SharedTranslationDetailActivity#7".
        return started.map { it.component!!.className.substringAfterLast('.') +
            (it.getLongExtra("io.arabic.dictionary.ui.screen.sharedtranslation.detail.sharedTranslationRequestIdStarterKey", -1)
                .takeIf { id -> id > 0 }?.let { id -> "#$id" } ?: "") }
    }

    @Test
    fun pushRoutingAndSwitchedOffReminders() = withServer {
        // Before any collection exists the training reminder stays quiet.
        app.sendBroadcast(Intent(app, TrainingNotificationReceiver::class.java))
        assertNothingPosted()

        // Logged out: every target lands on the main screen.
        assertEquals(listOf("MainActivity"), routeOf(mapOf("target" to "shared_translation", "sharedTranslationRequestId" to "5")))
        assertEquals(listOf("MainActivity"), routeOf(mapOf("target" to "unknown")))

        // A Turkish device upper-cases i to İ; the target still names its push type.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr"))
        try {
            assertEquals(PushType.SHARED_TRANSLATION, PushExtras.getPushType(bundleOf("target" to "shared_translation")))
        } finally {
            // Restores the previous default locale even if the assertion fails, so later tests run
            // in their usual locale.
            Locale.setDefault(locale)
        }

        // Logged in: shared translation pushes open main, the list, then the request.
        val users = SplashPresenter().userProfileRepository
        offMain {
            users.register(RegistrationRequest("reader", "reader@example.com", "secret123", "secret123"))
            users.login("reader@example.com", "secret123")
        }
        // Both shared-translation targets must reach the same three screens. The order is not
        // checked, because toSet drops it.
        for (target in listOf("shared_translation", "shared_translation_answer")) {
            assertEquals(setOf("MainActivity", "SharedTranslationListActivity", "SharedTranslationDetailActivity#7"),
                routeOf(mapOf("target" to target, "sharedTranslationRequestId" to "7")).toSet())
        }

        // The daily reminder switched off in settings posts nothing.
        startMain()
        val settings = launch(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.notificationsSwitch)!!.performClick()
        // alarmFor still finds one live daily alarm after the switch is turned off. With the
        // switch off, firing it must post nothing.
        fire(alarmFor(DailyNotificationReceiver::class.java))
        assertNothingPosted()
    }

    private fun assertNothingPosted() {
        // Bounds the wait to at most 21 evaluations of the condition and stops early if anything
        // is posted. Only then is emptiness asserted.
        var rounds = 0
        waitUntil { ++rounds > 20 || notifications.allNotifications.isNotEmpty() }
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
