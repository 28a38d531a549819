package io.arabic.dictionary.data.model

/**
 * Carries the same fields as FavoriteItem except id.
 */
data class FavoriteJson(
    val articleId: Long,
    val collectionId: Long,
    val editedAt: Long,
    val customMeaning: String
)
