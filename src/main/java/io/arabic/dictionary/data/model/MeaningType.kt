/*
 * Lists the two kinds a meaning can be: regular or custom.
 */
package io.arabic.dictionary.data.model

enum class MeaningType {
    REGULAR,
    CUSTOM_MEANING,
}
