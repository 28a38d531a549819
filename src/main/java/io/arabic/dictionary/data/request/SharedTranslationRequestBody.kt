/*
 * Nests a required TranslationRequest, holding text and its from and to Language, with an optional
 * OwnTranslation and an optional translationRequestId, both nullable.
 */
package io.arabic.dictionary.data.request

import io.arabic.dictionary.data.model.Language

data class SharedTranslationRequestBody(
    val translationRequest : TranslationRequest,
    val ownTranslation: OwnTranslation?,
    val translationRequestId: Long?
) {
    data class TranslationRequest(
        val text: String,
        val from: Language,
        val to: Language
    )

    data class OwnTranslation(
        val text: String
    )
}
