/*
 * Sealed base for shared translation list rows; subclasses pass their wrapped model as payload.
 */
package io.arabic.dictionary.ui.adapter

sealed class SharedTranslationItem(private val payload: Any)
