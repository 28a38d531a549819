/*
 * Converts between the JSON shape, where favorites are nested inside collections, and flat
 * FavoriteCollection and FavoriteItem lists. toFavoritesData flattens the nesting and carries
 * deviceTime into time. toJsonItem rebuilds the nesting by grouping favorites on collectionId.
 */
package io.arabic.dictionary.data.mapper

import io.arabic.dictionary.data.model.CollectionResponse
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteCollectionJson
import io.arabic.dictionary.data.model.FavoriteJson
import io.arabic.dictionary.data.model.FavoriteItem

class FavoriteJsonMapper {
    fun toFavoritesData(data: CollectionResponse): FavoriteJsonMapperItem {
        val collections = data.collections.map { col ->
            FavoriteCollection(id = col.id, name = col.name, editedAt = col.editedAt, isArchived = col.isArchived)
        }
        // Each item keeps the collectionId written in its own JSON rather than its parent's id,
        // and id is left null.
        val favorites = data.collections.flatMap { col ->
            col.favorites
        }.map {
            FavoriteItem(
                id = null,
                articleId = it.articleId,
                collectionId = it.collectionId,
                editedAt = it.editedAt,
                customMeaning = it.customMeaning
            )
        }
        return FavoriteJsonMapperItem(collections = collections, favorites = favorites, time = data.deviceTime)
    }

    fun toJsonItem(data: FavoriteJsonMapperItem): CollectionResponse {
        // Grouping by collectionId means a favorite whose collectionId matches no collection is
        // not written; a collection with no favorites gets an empty list.
        val favoritesByCollection = data.favorites.groupBy { it.collectionId }
        val collections = data.collections.map { col ->
            FavoriteCollectionJson(
                name = col.name,
                id = col.id,
                editedAt = col.editedAt,
                isArchived = col.isArchived,
                favorites = favoritesByCollection[col.id]?.map { fav ->
                    FavoriteJson(
                        articleId = fav.articleId,
                        collectionId = fav.collectionId,
                        editedAt = fav.editedAt,
                        customMeaning = fav.customMeaning
                    )
                }.orEmpty()
            )
        }
        // time must be set, since a null time throws here.
        return CollectionResponse(
            collections = collections,
            deviceTime = data.time!!
        )
    }
}
