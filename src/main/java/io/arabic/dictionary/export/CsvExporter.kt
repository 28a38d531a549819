/*
 * Writes favorite articles as tab-separated text, one row per article, grouped by collection in
 * the map's iteration order. loadEntriesByCollection fetches each collection's articles,
 * formatEntry turns each into a row, and export joins all rows and writes them in one call.
 */
package io.arabic.dictionary.export

import io.arabic.dictionary.App
import io.arabic.dictionary.data.CollectionRepository
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.utils.extensions.runSuspending
import io.arabic.dictionary.utils.extensions.toStringOrEmpty
import org.apache.commons.io.IOUtils
import java.io.OutputStream

class CsvExporter(val favoriteRepository: CollectionRepository) : Exporter() {

    override val extension = "csv"

    private suspend fun loadEntriesByCollection(): Map<FavoriteCollection, List<Article>> = runSuspending {
        favoriteRepository.getCollections().associateWith { collection ->
            favoriteRepository.getArticles(App.instance.resources, collection.id!!).map { it.article }
        }
    }

    // One row per entry: the quoted Arabic side, a tab, then the quoted translation
    private fun formatEntry(entry: Article): String {
        val buffer = StringBuilder()
        buffer.append(entry.arInf)
        if (entry.optsSpannable?.isNotEmpty() == true) {
            buffer.append("\n").append(entry.optsSpannable.toStringOrEmpty())
        }
        val hasVocalization = entry.vocalization?.isNotEmpty() == true
        val hasForm = entry.form?.isNotEmpty() == true
        val hasHomonym = entry.homonymNr != null
        // Any one of the three details is enough to add the extra line; they are separated by
        // spaces.
        if (hasHomonym || hasVocalization || hasForm) {
            buffer.append("\n").append("${entry.homonymNr.toStringOrEmpty()} ${entry.vocalization.toStringOrEmpty()} ${entry.form.toStringOrEmpty()}")
        }

        // Embedded quotes are doubled, so a"b becomes "a""b", keeping tabs and newlines inside one
        // quoted field.
        return "\"${buffer.toString().replace("\"", "\"\"")}\"\t\"${entry.translation?.replace("\"", "\"\"")}\""
    }

    override suspend fun export(output: OutputStream) {
        // Collections are joined with the same newline as rows, so an empty collection leaves a
        // blank line.
        val text = loadEntriesByCollection().values.joinToString("\n") { entries ->
            entries.joinToString("\n") { formatEntry(it) }
        }
        IOUtils.write(text, output)
    }

}
