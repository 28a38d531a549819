package io.arabic.dictionary.data.mapper

import io.arabic.dictionary.data.model.CollectionResponse
import io.arabic.dictionary.data.model.Collection2
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteEntry
import io.arabic.dictionary.data.model.FavoriteItem

class FavoriteJsonMapper {
    /**
     * Item ids are left null, and each item keeps the collectionId from its own entry, not from
     * the enclosing collection.
     */
    fun toJsonItem(data: CollectionResponse): FavoriteJsonMapperItem {
        val collections = data.collections.map { col ->
            Collection2(id = col.id, name = col.name, default = col.isDefault, description = col.description)
        }
        val favorites = data.collections.flatMap { col ->
            col.items
        }.map {
            FavoriteItem(
                id = null,
                itemId = it.itemId,
                collectionId = it.collectionId,
                position = it.position,
                key = it.key
            )
        }
        return FavoriteJsonMapperItem(collections = collections, favorites = favorites)
    }

    fun toFavoritesData(data: FavoriteJsonMapperItem): CollectionResponse {
        // Favorites whose collectionId matches no collection are dropped; a collection without
        // favorites gets an empty items list.
        val favoritesByCollection = data.favorites.groupBy { it.collectionId }
        val collections = data.collections.map { col ->
            FavoriteCollection(
                name = col.name,
                id = col.id,
                isDefault = col.default,
                items = favoritesByCollection[col.id]?.map { fav ->
                    FavoriteEntry(
                        itemId = fav.itemId,
                        collectionId = fav.collectionId,
                        position = fav.position,
                        key = fav.key
                    )
                }.orEmpty()
            )
        }
        // data.time must be non-null here, or the !! throws NullPointerException.
        return CollectionResponse(
            collections = collections,
            time = data.time!!
        )
    }
}
