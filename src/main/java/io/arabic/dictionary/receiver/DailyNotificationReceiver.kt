/*
 * Builds and posts the daily reminder notification when its broadcast arrives; tapping it opens
 * MainActivity. The notification is always built, but it is posted only while the injected
 * preference setting has daily notifications enabled.
 */
package io.arabic.dictionary.receiver

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.data.PreferenceSettings
import io.arabic.dictionary.receiver.reminder.DailyReminder
import io.arabic.dictionary.ui.screen.main.MainActivity
import javax.inject.Inject

class DailyNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Injection must run before settingsRepository is read below, or the lateinit access
        // throws.
        App.appComponent.inject(this)
        val channelId = DailyReminder.buildChannelData(context).channelId
        // Request code 2 with FLAG_UPDATE_CURRENT makes repeated deliveries reuse and update one
        // pending intent rather than create new ones.
        val pendingIntent = PendingIntent.getActivity(
                context,
                2,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        val builder = NotificationCompat.Builder(context, channelId)
        builder.apply {
            setContentText(context.getString(R.string.daily_notification_text))
            setSmallIcon(R.drawable.notification_icon)
            setContentIntent(pendingIntent)
            setContentTitle(context.getString(R.string.app_name))
            setStyle(NotificationCompat.BigTextStyle())
            setColor(context.resources.getColor(R.color.colorPrimary))
            setAutoCancel(true)
        }

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The setting is checked after building, so disabling it only skips posting; id 2 replaces
        // any earlier daily notification still shown.
        if(settingsRepository.isDailyNotificationsEnabled) notificationManager.notify(2, builder.build())
    }

    companion object {
    }

    @Inject
    lateinit var settingsRepository: PreferenceSettings
}
