/*
 * JSON form of a favorite collection that bundles its favorites; only id carries the Gson @Expose
 * annotation.
 */
package io.arabic.dictionary.data.model

import com.google.gson.annotations.Expose

data class FavoriteCollectionJson(
    val name: String,
    val editedAt: Long,
    val isArchived: Boolean = false,
    val favorites: List<FavoriteJson> = emptyList(),
    @Expose
    val id: Long? = null
)
