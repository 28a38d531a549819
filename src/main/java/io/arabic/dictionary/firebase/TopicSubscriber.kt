/*
 * Turns Firebase topic subscription into a suspending call. The call resumes with true when the
 * subscription task succeeds and false otherwise. The coroutine stays suspended until the task's
 * completion listener fires, and TopicSubscriber only forwards to the top-level function.
 */
package io.arabic.dictionary.firebase

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.arabic.dictionary.utils.extensions.safeResume
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun subscribeToTopic(
    messaging: FirebaseMessaging,
    topic: String
) : Boolean = suspendCancellableCoroutine {
    FirebaseMessaging.getInstance().subscribeToTopic(topic).addOnCompleteListener(object : OnCompleteListener<Void> {
        override fun onComplete(task: Task<Void>) {
            it.safeResume( task.isSuccessful)
        }
    })
}

object TopicSubscriber {
    suspend fun subscribeToTopic(messaging: FirebaseMessaging, topic: String): Boolean =
        io.arabic.dictionary.firebase.subscribeToTopic(messaging, topic)
}
