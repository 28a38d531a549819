package io.arabic.dictionary.data.db

import io.arabic.dictionary.data.model.VerbPattern

class KindConverter {
    fun toName(kind: VerbPattern?): String? = kind?.name

    /**
     * valueOf throws IllegalArgumentException when the stored name matches no VerbPattern
     * constant.
     */
    fun fromName(name: String?): VerbPattern? = name?.let { VerbPattern.valueOf(it) }
}
