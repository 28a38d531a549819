package io.arabic.dictionary.data.db

import io.arabic.dictionary.data.model.ArabicLetter

/**
 * Room-style converter between ArabicLetter and its constant name; null maps to null both ways.
 */
class SearchModeConverter {
    fun toName(mode: ArabicLetter?): String? = mode?.name
    /**
     * valueOf throws IllegalArgumentException when the stored name matches no ArabicLetter
     * constant.
     */
    fun fromName(name: String?): ArabicLetter? = name?.let { ArabicLetter.valueOf(it) }
}
