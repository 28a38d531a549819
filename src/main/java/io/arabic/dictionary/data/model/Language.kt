/*
 * Marks the source or target language of a translation request.
 */
package io.arabic.dictionary.data.model

enum class Language {
	AR,
	RU
}
