package io.arabic.dictionary.data

/**
 * Declares a source that exposes an integer value, an active flag and an integer level.
 */
interface ValueSource {
    val value: Int

    val isActive: Boolean

    val level: Int
}
