/*
 * Contract to load, bulk-save and clear the stored search suggestions.
 */
package io.arabic.dictionary.data.db

import io.arabic.dictionary.data.model.SearchSuggestion

interface SearchSuggestionDao {
    fun loadAll(): List<SearchSuggestion>
    fun saveAll(items: List<SearchSuggestion>)
    fun clear()
}
