package io.arabic.dictionary.utils.extensions

/**
 * Selects which Bundle getter IntentExtraDelegate uses for a key.
 */
enum class ExtraType {
    INT,
    LONG,
    FLOAT,
    STRING,
    BOOLEAN,
    DOUBLE,
    STRING_ARRAY_LIST,
    PARCELABLE
}
