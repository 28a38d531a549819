/*
 * Turns each incoming push message into either an in-app update broadcast or a system
 * notification. onMessageReceived copies the message's data map into a Bundle, attaches it to an
 * intent for SplashActivity, and reads the push type and request id through PushExtras. A shared
 * translation push for the request recorded in App.openSharedTranslationId broadcasts
 * SharedTranslationDetailActivity.updateAction and returns. Any other push goes to
 * showNotification, which posts a notification whose tap opens the splash screen with the push
 * data as extras.
 */
package io.arabic.dictionary.firebase

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.os.bundleOf
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.ui.screen.sharedtranslation.detail.SharedTranslationDetailActivity
import io.arabic.dictionary.ui.screen.splash.SplashActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Each data entry becomes a key/value Pair, so spreading them into bundleOf stores every
        // value as a String extra, which is the form PushExtras reads back.
        val messageData = message.data.toList().toTypedArray()

        val extras = bundleOf(*messageData)

        val intent = Intent(this, SplashActivity::class.java)
            .replaceExtras(extras)
        // Request code 0 with FLAG_ONE_SHOT: the pending intent can be sent only once; FLAG_UPDATE_CURRENT
        // gives an untapped one this push's extras.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // A data-only push has no notification part, so the title falls back to the app name and
        // the body may stay null.
        val title = message.notification?.title ?: applicationContext.getString(R.string.app_name)
        val body = message.notification?.body

        val pushType = PushExtras.getPushType(extras)
        val requestId = PushExtras.getRequestId(extras)

        when {
            // A shared translation push whose request id equals App.openSharedTranslationId is broadcast to the
            // open detail screen and shows no notification.
            pushType == PushType.SHARED_TRANSLATION && requestId == App.openSharedTranslationId -> {
                val updateIntent = Intent(SharedTranslationDetailActivity.updateAction)
                applicationContext.sendBroadcast(updateIntent)
                return
            }
        }

        showNotification(
            applicationContext,
            title,
            body,
            pendingIntent
        )
    }

    private fun showNotification(
        context: Context,
        title: String,
        body: String?,
        intent: PendingIntent
    ) {
        FirebaseInstanceId.getInstance().token

        val channelId = context.getString(R.string.default_notification_channel_id)
        val builder = NotificationCompat.Builder(context, channelId)
            .setContentText(body)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentIntent(intent)
            .setContentTitle(title)
            .setAutoCancel(true)
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed id 2 makes each new notification from this service replace the previous one
        // rather than stack.
        notificationManager.notify(2, builder.build())
    }
}
