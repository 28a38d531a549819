/*
 * Base for exporters: subclasses give the file extension and write to a stream, and ids can select
 * collections.
 */
package io.arabic.dictionary.export

import android.content.Context
import io.arabic.dictionary.R
import java.io.OutputStream

abstract class Exporter {
    var ids: List<Long> = emptyList()

    fun fileName(context: Context): String {
        // The current time in milliseconds is formatted into the string resource.
        val fileTemplate = context.getString(R.string.collection_export_filename, System.currentTimeMillis())
        return "$fileTemplate.$extension"
    }

    abstract val extension: String

    abstract suspend fun export(output: OutputStream)
}
