package io.arabic.dictionary.data.db

import androidx.room.TypeConverter
import io.arabic.dictionary.data.model.PartOfSpeech

class SyncStatusConverter {
    @TypeConverter
    fun toName(status: PartOfSpeech?): String? = status?.name

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no PartOfSpeech
     * constant.
     */
    @TypeConverter
    fun fromName(name: String?): PartOfSpeech? = name?.let { PartOfSpeech.valueOf(it) }
}
