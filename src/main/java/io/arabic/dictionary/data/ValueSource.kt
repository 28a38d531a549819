package io.arabic.dictionary.data

interface ValueSource {
    fun getValue(): Int

    fun isActive(): Boolean

    fun getLevel(): Int
}
