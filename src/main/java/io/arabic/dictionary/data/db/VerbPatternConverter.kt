/*
 * Room type converter saving a VerbPattern as its enum name and rebuilding it with valueOf; null
 * stays null.
 */
package io.arabic.dictionary.data.db

import androidx.room.TypeConverter
import io.arabic.dictionary.data.model.VerbPattern

class VerbPatternConverter {
    @TypeConverter
    fun toName(pattern: VerbPattern?): String? = pattern?.name

    @TypeConverter
    fun fromName(name: String?): VerbPattern? = name?.let { VerbPattern.valueOf(it) }
}
