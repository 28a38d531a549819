package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.FavoriteItem

interface FavoriteDao {
    fun getByCollection(collectionId: Long): List<FavoriteItem>


    /**
     * Elements are nullable, so callers must handle null ids.
     */
    fun getIdsByCollectionAndKey(collectionId: Long, key: String): List<Long?>

    fun countByCollectionAndKey(collectionId: Long, key: String): Int

    fun deleteByCollectionAndKey(collectionId: Long, key: String)

    fun moveBetween(ids: Set<Long>, fromCollectionId: Long, toCollectionId: Long)


    fun moveToCollection(itemId: Long, collectionId: Long)

    fun getAllByCollectionAndKey(collectionId: Long, key: String): List<FavoriteItem>

    fun getByIds(ids: Set<Long>): List<FavoriteItem>

    fun deleteAll()

    /**
     * Declared non-null, unlike the list variants; call it only for a key present in the
     * collection.
     */
    fun getByCollectionAndKey(collectionId: Long, key: String): FavoriteItem

    fun getDistinctCollectionIds(): List<Long?>

    fun insert(f: FavoriteItem)

    fun insertAll(f: List<FavoriteItem>)

    fun moveSetToCollection(collectionId: Long, ids: Set<Long>)

    fun getAll(): List<FavoriteItem>


    fun countByCollection(collectionId: Long): Int

    /**
     * Takes a nullable collectionId, unlike countByCollection.
     */
    fun getCountByCollection(collectionId: Long?): Int

    fun getAllIds(): List<Long>


    fun getTagsByItem(itemId: Long): List<String>

    /**
     * An empty companion lets extension functions be declared on FavoriteDao itself.
     */
    companion object
}
