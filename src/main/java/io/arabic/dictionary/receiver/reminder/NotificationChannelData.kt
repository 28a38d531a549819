/*
 * Carries the id, name and importance that ReminderScheduler passes to NotificationChannel.
 */
package io.arabic.dictionary.receiver.reminder

import android.annotation.TargetApi
import android.app.NotificationManager
import android.os.Build

@TargetApi(Build.VERSION_CODES.N)
data class NotificationChannelData(
	private val id: String,
	val name: String,
	val importance: Int = NotificationManager.IMPORTANCE_DEFAULT
) {
	fun getChannelId() = id

	/**
	 * Returns the same id as getChannelId, exposed to Java as channelId().
	 */
	val channelId: String
		@JvmName("channelId")
		get() = id
}
