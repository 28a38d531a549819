/*
 * Room type converter that stores a string list as JSON text through the shared GSON and parses it
 * back into a List<String>.
 */
package io.arabic.dictionary.data.db

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

class StringListConverter {
    @TypeConverter
    fun toJson(value: List<String>?): String = GSON.toJson(value)

    @TypeConverter
    fun fromJson(json: String?): List<String>? =
        GSON.fromJson(json, object : TypeToken<List<String>>() {}.type)
}
