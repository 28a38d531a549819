/*
 * Contract for the history of suggested new articles: add, list and delete entries, and set each
 * entry's linked id.
 */
package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.NewArticleSuggestion

interface NewArticleSuggestionDao {
    fun insert(item: NewArticleSuggestion)

    /** Получить историю новых статей */
    fun getAll(): List<NewArticleSuggestion>

    /** Удалить конкретную запись */
    fun delete(item: NewArticleSuggestion)

    fun updateLinkedId(id: Long, linkedId: Long?)
}
