package io.arabic.dictionary.data.model

/**
 * Pairs a suggested search query with an id that may be null.
 */
data class SearchSuggestion(
	val id: Long?,
	val query: String
)
