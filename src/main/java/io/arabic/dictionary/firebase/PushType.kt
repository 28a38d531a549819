/*
 * Lists the push targets recognized from a message's "target" value, matched case-insensitively.
 */
package io.arabic.dictionary.firebase

enum class PushType {
    SHARED_TRANSLATION,
    SHARED_TRANSLATION_ANSWER,
    DAILY_ARTICLE
}
