/*
 * Pairs an answerId with a Vote value given as type.
 */
package io.arabic.dictionary.data.request

import io.arabic.dictionary.data.model.Vote

data class SharedTranslationThumbRequest(
    val answerId: Long,
    val type: Vote
)
