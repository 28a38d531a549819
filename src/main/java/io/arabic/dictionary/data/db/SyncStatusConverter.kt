package io.arabic.dictionary.data.db

import io.arabic.dictionary.data.model.PartOfSpeech

class SyncStatusConverter {
    fun toName(status: PartOfSpeech?): String? = status?.name

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no PartOfSpeech
     * constant.
     */
    fun fromName(name: String?): PartOfSpeech? = name?.let { PartOfSpeech.valueOf(it) }
}
