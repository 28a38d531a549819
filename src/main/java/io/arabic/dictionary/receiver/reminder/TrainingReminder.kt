/*
 * Schedules a training reminder that sends TrainingNotificationReceiver a broadcast once a day
 * under request code 3. It shares the reminders channel with DailyReminder.
 */
package io.arabic.dictionary.receiver.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.arabic.dictionary.R
import io.arabic.dictionary.receiver.TrainingNotificationReceiver
import org.joda.time.DateTime
import org.joda.time.Period

object TrainingReminder : ReminderScheduler() {
	override fun setAlarm(pendingIntent: PendingIntent, alarmManager: AlarmManager, triggerAt: DateTime) {
		// The alarm time comes from here, not from triggerAt, so the time passed to schedule does
		// not change it. It is always 21:00:00 today, or tomorrow once that has passed: at 22:15
		// the first alarm goes off at 21:00 the next day, then repeats daily.
		val reminderTime = DateTime.now()
			.withHourOfDay(21)
			.withMinuteOfHour(0)
			.withSecondOfMinute(0)
			.let { if (it.isBeforeNow) it.plus(Period.days(1)) else it }
		
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, reminderTime.millis, AlarmManager.INTERVAL_DAY, pendingIntent)
	}
	
	override fun requestCode(): Int = 3
	override fun createIntent(context: Context): Intent = Intent(context, TrainingNotificationReceiver::class.java)
	
	override fun buildChannelData(context: Context): NotificationChannelData =
		NotificationChannelData(
			id = context.getString(R.string.notification_channel_reminders_id),
			name = context.getString(R.string.notification_channel_reminders)
		)
}
