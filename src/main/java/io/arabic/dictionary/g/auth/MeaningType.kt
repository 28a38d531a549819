package io.arabic.dictionary.g.auth

/**
 * Two kinds of meaning: a regular one or a custom one.
 */
enum class MeaningType {
    REGULAR,
    CUSTOM_MEANING,
}
