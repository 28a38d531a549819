/*
 * Links an article to a favorite collection, with an edit time and a custom meaning.
 */
package io.arabic.dictionary.data.model

data class FavoriteItem(
    var id: Long?,
    val articleId: Long,
    var collectionId: Long,
    val editedAt: Long,
    val customMeaning: String
) {
    /**
     * A new item gets a null id and the current time in milliseconds.
     */
    constructor(articleId: Long, collectionId: Long, customMeaning: String) : this(
        null,
        articleId,
        collectionId,
        System.currentTimeMillis(),
        customMeaning
    )

    /**
     * An empty string counts as no custom meaning.
     */
    fun hasCustomMeaning(): Boolean {
        return customMeaning.isNotEmpty()
    }
}
