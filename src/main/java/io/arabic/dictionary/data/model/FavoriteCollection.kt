/*
 * A serializable favorite collection whose id may be null.
 */
package io.arabic.dictionary.data.model

data class FavoriteCollection(
    var id: Long?,
    val name: String,
    var editedAt: Long,
    val isArchived: Boolean = false
) : java.io.Serializable {
    /**
     * Declared outside the constructor, so data class equality ignores it.
     */
    var articleCount = 0
}
