/*
 * Pairs a collection with its favorite items as one exchanged JSON record.
 */
package io.arabic.dictionary.export

import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem

data class ExportedCollection(
    val collection: FavoriteCollection,
    val favorites: List<FavoriteItem>
)
