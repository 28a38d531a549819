/*
 * Bundles a shared translation request, its answers and a separate ownTranslation answer; every
 * field may be null.
 */
package io.arabic.dictionary.data.response

import io.arabic.dictionary.data.model.SharedTranslationAnswer
import io.arabic.dictionary.data.model.SharedTranslationRequest

data class SharedTranslationDetailResponse(
    val request: SharedTranslationRequest?,
    val answers: List<SharedTranslationAnswer>?,
    val ownTranslation: SharedTranslationAnswer?
)
