/*
 * Reads a stream as JSON in the shape QmsExporter writes and passes the collections to the
 * repository.
 */
package io.arabic.dictionary.export

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.utils.extensions.runSuspending
import org.apache.commons.io.IOUtils
import java.io.InputStream

class FavoritesImporter(
    private val gson: Gson,
    val favoriteRepository: CollectionRepository
) {

    suspend fun importFavorites(stream: InputStream) {
        // All lines are joined back into one text for parsing.
        val lines = IOUtils.readLines(stream).joinToString("\n")
        val json: List<ExportedCollection> =
            gson.fromJson(lines, object : TypeToken<List<ExportedCollection>>() {}.type)
        runSuspending {
            favoriteRepository.importCollections(json)
        }
    }
}
