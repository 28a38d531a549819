/*
 * Holds answer text together with a translationRequestId and a username.
 */
package io.arabic.dictionary.data.request

data class SharedTranslationAnswerRequest(
    val text: String,
    val translationRequestId: Long,
    val username: String
)
