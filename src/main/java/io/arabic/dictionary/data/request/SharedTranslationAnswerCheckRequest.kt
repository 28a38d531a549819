/*
 * Pairs a requestId with a correctAnswerId, which may be null.
 */
package io.arabic.dictionary.data.request

data class SharedTranslationAnswerCheckRequest(
    val requestId: Long,
    val correctAnswerId: Long?
)
