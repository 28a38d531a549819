/*
 * Resumes a waiting coroutine with the token string from a successful Firebase instance-ID result.
 * fetchFcmToken pairs it with the failure listener.
 */
package io.arabic.dictionary.data

import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.iid.InstanceIdResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TokenSuccessListener(private val continuation: Continuation<String>) : OnSuccessListener<InstanceIdResult> {

    override fun onSuccess(result: InstanceIdResult) {
        result.token.let(continuation::resume)
    }
}
