/*
 * Room type converter that stores an ArabicLetter as its enum name and reads it back with valueOf;
 * null maps to null.
 */
package io.arabic.dictionary.data.db

import androidx.room.TypeConverter
import io.arabic.dictionary.data.model.ArabicLetter

class ArabicLetterConverter {
    @TypeConverter
    fun toName(letter: ArabicLetter?): String? = letter?.name
    @TypeConverter
    fun fromName(name: String?): ArabicLetter? = name?.let { ArabicLetter.valueOf(it) }
}
