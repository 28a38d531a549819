/*
 * Shows a training reminder notification only when the user's collection holds at least one item.
 * onReceive injects the repository, then launches a main-thread coroutine that reads the count
 * through runSuspending. If the count is positive, it calls the Context extension that builds and
 * posts the notification, whose tap opens MainActivity's training intent.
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
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.receiver.reminder.TrainingReminder
import io.arabic.dictionary.ui.screen.main.MainActivity
import io.arabic.dictionary.utils.extensions.runSuspending
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TrainingNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        App.appComponent.inject(this)
        // The coroutine is not tied to the receiver's lifecycle, so it keeps running after
        // onReceive returns.
        GlobalScope.launch(Dispatchers.Main) {
            val collection = runSuspending { favoriteRepository.getCollectionCount() }
            // A count of zero posts nothing.
            if (collection > 0) context.showNotification()
        }
    }

    companion object {
    }

    @Inject
    lateinit var favoriteRepository: CollectionRepository

    private fun Context.showNotification() {
        val channelId = TrainingReminder.buildChannelData(this).channelId
        // Request code 3 and notification id 3 differ from the daily reminder's 2, so the two
        // notifications and their pending intents do not replace each other.
        val pendingIntent = PendingIntent.getActivity(this,
                                                      3,
                                                      MainActivity.trainingIntent(this),
                                                      PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = NotificationCompat.Builder(this, channelId)

        builder.apply {
            setContentText(this@showNotification.getString(R.string.training_notification_text))
            setSmallIcon(R.drawable.notification_icon)
            setContentIntent(pendingIntent)
            setContentTitle(getString(R.string.app_name))
            setColor(this@showNotification.resources.getColor(R.color.colorPrimary))
            // A priority of 1 equals NotificationCompat.PRIORITY_HIGH; on Android versions that
            // use channels, the channel's importance applies instead.
            setPriority(1)
            setAutoCancel(true)
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 3 replaces a training notification still shown instead of adding a second one.
        notificationManager.notify(3, builder.build())
    }
}
