/*
 * Wraps a shared translation answer as a list item, with an own-answer flag and the user's mutable
 * vote.
 */
package io.arabic.dictionary.ui.adapter

import io.arabic.dictionary.data.model.SharedTranslationAnswer
import io.arabic.dictionary.data.model.Vote

data class SharedTranslationAnswerItem(
    val answer: SharedTranslationAnswer,
    val isOwn: Boolean,
    var userThumb: Vote? = null
) : SharedTranslationItem(answer)
