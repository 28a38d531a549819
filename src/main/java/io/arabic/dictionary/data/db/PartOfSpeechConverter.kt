/*
 * Room type converter storing a PartOfSpeech as its enum name and restoring it with valueOf; null
 * stays null.
 */
package io.arabic.dictionary.data.db

import androidx.room.TypeConverter
import io.arabic.dictionary.data.model.PartOfSpeech

class PartOfSpeechConverter {
    @TypeConverter
    fun toName(partOfSpeech: PartOfSpeech?): String? = partOfSpeech?.name

    @TypeConverter
    fun fromName(name: String?): PartOfSpeech? = name?.let { PartOfSpeech.valueOf(it) }
}
