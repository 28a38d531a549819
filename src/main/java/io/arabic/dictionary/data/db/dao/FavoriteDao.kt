/*
 * Contract for favorite items, each tied to an article id, a customMeaning string and a collection
 * id. Most reads and deletes key on the article and meaning pair. Collection-scoped calls move,
 * count, list or remove items.
 */
package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.FavoriteItem

interface FavoriteDao {
    fun getByCollection(collectionId: Long): List<FavoriteItem>


    /**
     * The list is typed List<Long?>, so callers must handle null collection ids.
     */
    fun getCollectionIdsByArticleAndMeaning(articleId: Long, customMeaning: String): List<Long?>

    fun countByArticleAndMeaning(articleId: Long, customMeaning: String): Int

    fun deleteByArticleAndMeaning(articleId: Long, customMeaning: String)

    /**
     * Reassigns the items in ids from one collection to another.
     */
    fun moveBetween(ids: Set<Long>, fromCollectionId: Long, toCollectionId: Long)


    /**
     * Repoints favorites from oldArticleId to newArticleId.
     */
    fun updateArticleId(oldArticleId: Long, newArticleId: Long)

    fun getAllByArticleAndMeaning(articleId: Long, customMeaning: String): List<FavoriteItem>

    fun getByIds(ids: Set<Long>): List<FavoriteItem>

    fun deleteAll()

    /**
     * Declared non-null, unlike the list variants; call it only for an article and meaning that
     * are stored.
     */
    fun getByArticleAndMeaning(articleId: Long, customMeaning: String): FavoriteItem

    fun getArticleIdsWithoutMeaning(): List<Long?>

    fun insert(f: FavoriteItem)

    fun insertAll(f: List<FavoriteItem>)

    fun deleteFromCollection(collectionId: Long, ids: Set<Long>)

    fun getAll(): List<FavoriteItem>


    fun countMeaningsByArticle(articleId: Long): Int

    /**
     * Takes a nullable collectionId.
     */
    fun getCountByCollection(collectionId: Long?): Int

    fun getArticleIdsWithMeaning(): List<Long>


    fun getMeaningsByArticle(articleId: Long): List<String>

    companion object
}
