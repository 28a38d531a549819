/*
 * Base for repeating reminders: schedule turns a time of day into its next future occurrence,
 * cancels any earlier alarm, has the subclass register a new one through setAlarm, then creates
 * the notification channel on Android O and later. Subclasses supply the request code, receiver
 * intent and channel data. Both schedule and cancel rebuild the PendingIntent from these, so they
 * must stay the same between calls for cancel to find the earlier alarm.
 */
package io.arabic.dictionary.receiver.reminder

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import io.arabic.dictionary.App
import org.joda.time.DateTime
import org.joda.time.Period

abstract class ReminderScheduler {
	abstract fun requestCode(): Int
	
	abstract fun createIntent(context: Context): Intent
	
	abstract fun buildChannelData(context: Context): NotificationChannelData
	
	protected abstract fun setAlarm(pendingIntent: PendingIntent, alarmManager: AlarmManager, triggerAt: DateTime)
	
	fun schedule(timeMillis: Long) {
		val context = App.instance
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		
		var reminderTime: DateTime = DateTime(timeMillis)
		// Keeps only the hour, minute and second of timeMillis and puts them on today's date. For
		// example, 08:30:00 on any day becomes 08:30:00 today.
		reminderTime = DateTime.now()
			.withHourOfDay(reminderTime.hourOfDay)
			.withMinuteOfHour(reminderTime.minuteOfHour)
			.withSecondOfMinute(reminderTime.secondOfMinute)
		
		// If that time has already passed today, say 08:30 when it is now 10:00, the alarm moves
		// to tomorrow.
		if (reminderTime.isBeforeNow)
			reminderTime = reminderTime.plus(Period.days(1))
		cancel()
		val pendingIntent = createPendingIntent(context)
		setAlarm(pendingIntent, alarmManager, reminderTime)
		createNotificationChannel()
	}
	
	private fun createNotificationChannel() {
		val context = App.instance
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
			val channelData = buildChannelData(context)
			val notificationChannel = NotificationChannel(channelData.getChannelId(), channelData.name, channelData.importance)
			notificationManager.createNotificationChannel(notificationChannel)
		}
	}
	
	fun cancel() {
		val context = App.instance
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		val pendingIntent = createPendingIntent(context)
		alarmManager.cancel(pendingIntent)
	}
	
	/**
	 * FLAG_CANCEL_CURRENT cancels any existing matching PendingIntent before a new one is created.
	 */
	private fun createPendingIntent(context: Context): PendingIntent =
		PendingIntent.getBroadcast(context, requestCode(), createIntent(context), PendingIntent.FLAG_CANCEL_CURRENT)
}
