package io.arabic.dictionary.data.model

import io.arabic.dictionary.R

enum class ArabicLetter(val letter: Char, val localizedName: Int) {
    DAMMA('\u0443', R.string.damma),
    KASRA('\u0438', R.string.kasra),
    FATHA('\u0430', R.string.fatha);

    /**
     * The single letter is used as the pattern without escaping.
     */
    fun getRegex() = letter.toString().toRegex()

    /**
     * The vowel letter as it is written in the vocalization column.
     */
    val vocalizationRegex: Regex
        get() = getRegex()
}
