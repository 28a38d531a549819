/*
 * Schedules a daily reminder that sends DailyNotificationReceiver a broadcast once a day at the
 * time given to schedule. It uses request code 2 and the reminders notification channel.
 */
package io.arabic.dictionary.receiver.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import io.arabic.dictionary.R
import io.arabic.dictionary.receiver.DailyNotificationReceiver
import org.joda.time.DateTime

object DailyReminder : ReminderScheduler() {
	/**
	 * Wakes the device at triggerAt and then repeats every INTERVAL_DAY. By this point schedule
	 * has already moved triggerAt to the next future occurrence.
	 */
	override fun setAlarm(pendingIntent: PendingIntent, alarmManager: AlarmManager, triggerAt: DateTime) {
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt.millis, AlarmManager.INTERVAL_DAY, pendingIntent)
	}
	
	override fun requestCode(): Int = 2
	override fun createIntent(context: Context): Intent = Intent(context, DailyNotificationReceiver::class.java)
	
	override fun buildChannelData(context: Context): NotificationChannelData =
		NotificationChannelData(
			id = context.getString(R.string.notification_channel_reminders_id),
			name = context.getString(R.string.notification_channel_reminders)
		)

	val instance: DailyReminder
		get() = this
}
