package io.arabic.dictionary.data.mapper

import io.arabic.dictionary.data.model.Collection2
import io.arabic.dictionary.data.model.FavoriteItem

/**
 * time defaults to null; toFavoritesData requires it to be set.
 */
data class FavoriteJsonMapperItem(
    val collections: List<Collection2>,
    val favorites: List<FavoriteItem>,
    val time: Long? = null
)
