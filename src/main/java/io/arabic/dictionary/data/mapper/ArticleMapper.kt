/*
 * Builds an Article from the current cursor row, reading every column by name and leaving the
 * optional columns null when they hold SQL NULL.
 */
package io.arabic.dictionary.data.mapper

import android.database.Cursor
import android.text.SpannableString
import androidx.core.text.BidiFormatter
import io.arabic.dictionary.data.ArabicTextNormalizer
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.utils.extensions.getBooleanColumn

class ArticleMapper(
    private val normalizer: ArabicTextNormalizer
) {
    fun fromCursor(cursor: Cursor): Article =
        Article().apply {
            // Line breaks are normalized first, then BidiFormatter wraps the text so its direction
            // holds when Arabic and Russian mix.
            translation = BidiFormatter.getInstance().unicodeWrap(
                normalizer.normalizeLineBreaks(
                    cursor.getString(cursor.getColumnIndex("translation"))
                )
            )
            // The highlight copy is built from the final, wrapped translation so
            // ArticleHighlighter can reuse offsets found in translation.
            highlightedTranslation = SpannableString(translation)

            nr = cursor.getLong(cursor.getColumnIndex("nr"))

            arInf = cursor.getString(cursor.getColumnIndex("ar_inf"))
            highlightedArInf = SpannableString(arInf)

            root = cursor.getString(cursor.getColumnIndex("root"))
            form = cursor.getColumnIndex("form").takeIf {
                !cursor.isNull(it)
            }?.let {
                cursor.getString(it)
            }

            val forms = cursor.getColumnIndex("forms").takeIf { !cursor.isNull(it) }?.let {
                cursor.getString(it)
            }
            forms?.let {
                // Commas become " или", so forms "x, y" turns into "x или y"; optsSpannable stays
                // unset when the column is NULL.
                optsSpannable = SpannableString(it.replace(",".toRegex(), " или"))
            }

            isCustom = cursor.getBooleanColumn(cursor.getColumnIndex("is_custom"))
            vocalization = cursor
                .getColumnIndex("vocalization")
                .takeIf { !cursor.isNull(it) }?.let {
                    cursor.getString(it)
                }
            homonymNr = cursor.getColumnIndex("homonym_nr").takeIf { !cursor.isNull(it) }?.let {
                cursor.getInt(it)
            }
        }

}
