/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Reading accepts any ISO 8601
 * text DateTime.parse understands, while writing always uses the no-millis format. A value read
 * back after being written loses its fraction of a second.
 */
package io.arabic.dictionary.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

class DateTimeTypeAdapter : JsonDeserializer<DateTime>, JsonSerializer<DateTime> {
    /**
     * asString expects a JSON primitive, so an object or array here throws instead of giving a
     * DateTime.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DateTime {
        return DateTime.parse(json.asString)
    }

    override fun serialize(src: DateTime, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(ISODateTimeFormat.dateTimeNoMillis().print(src))
    }
}
