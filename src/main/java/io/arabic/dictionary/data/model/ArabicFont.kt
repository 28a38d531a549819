/*
 * Lists the selectable Arabic fonts, each with an optional font resource, a display-name resource
 * and a text size increase.
 */
package io.arabic.dictionary.data.model

import io.arabic.dictionary.R

private const val SIZE_EXTRA_FOR_SMALL_FONTS = 3

enum class ArabicFont(val fontRes: Int?, val nameRes: Int, val sizeExtra: Int) {
    UTHMANIC(R.font.uthmanic, R.string.font_name_uthmanic, SIZE_EXTRA_FOR_SMALL_FONTS),
    /**
     * A null fontRes means no custom font is applied.
     */
    DEFAULT(null, R.string.regular, 0),
    ARIAL(R.font.arial, R.string.font_name_arial, SIZE_EXTRA_FOR_SMALL_FONTS)
}
