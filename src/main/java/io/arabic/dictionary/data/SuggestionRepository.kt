/*
 * Keeps locally stored search suggestions in the DAO, and can replace them as a whole.
 */
package io.arabic.dictionary.data

import io.arabic.dictionary.data.db.SearchSuggestionDao
import io.arabic.dictionary.data.model.SearchSuggestion

class SuggestionRepository(
        private val suggestionDao: SearchSuggestionDao
) {
    companion object {}

    suspend fun replaceSuggestions(list: List<SearchSuggestion>) {
        // Clearing first makes the list the whole stored set. With an empty list nothing is left
        // stored.
        suggestionDao.clear()
        suggestionDao.saveAll(list)
    }

    suspend fun getSuggestions() = suggestionDao.loadAll()

    suspend fun clearSuggestions() {
        suggestionDao.clear()
    }
}
