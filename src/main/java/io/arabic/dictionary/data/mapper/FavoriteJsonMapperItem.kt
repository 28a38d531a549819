/*
 * Carries collections, their favorites and an optional device time between FavoriteJsonMapper's
 * two directions.
 */
package io.arabic.dictionary.data.mapper

import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem

data class FavoriteJsonMapperItem(
    val collections: List<FavoriteCollection>,
    val favorites: List<FavoriteItem>,
    val time: Long? = null
)
