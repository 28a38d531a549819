/*
 * Serializes the collections chosen by ids, each with its favorite items, as a JSON array of
 * ExportedCollection. This is the shape FavoritesImporter parses.
 */
package io.arabic.dictionary.export

import com.google.gson.Gson
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem
import io.arabic.dictionary.utils.extensions.runSuspending
import org.apache.commons.io.IOUtils
import java.io.OutputStream

class QmsExporter(
    private val gson: Gson,
    val favoriteRepository: CollectionRepository
) : Exporter() {

    override val extension = "qms"

    private suspend fun loadFavoritesByCollection(): Map<FavoriteCollection, List<FavoriteItem>> = runSuspending {
        favoriteRepository.getCollectionsByIds(ids)
            .associateWith { favoriteRepository.getCollectionLinks(it.id!!) }
    }

    override suspend fun export(output: OutputStream) {
        val collections = loadFavoritesByCollection().map { (collection, links) ->
            ExportedCollection(collection, links)
        }
        // The JSON is built in memory and then written in one call.
        IOUtils.write(gson.toJson(collections), output)
    }
}
