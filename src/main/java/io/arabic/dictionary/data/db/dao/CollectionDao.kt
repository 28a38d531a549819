/*
 * Contract for favorite collections. It covers lookups by id, ids or name, inserting, renaming,
 * archiving, deleting and counting. It also moves favorite items into a collection and stamps
 * editedAt through update and touch.
 */
package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.FavoriteCollection

interface CollectionDao {

    fun getAll(): List<FavoriteCollection>

    fun getById(id: Long): FavoriteCollection?

    fun insert(collection: FavoriteCollection): Long

    fun insertAll(collection: List<FavoriteCollection>)

    fun rename(id: Long, name: String)

    fun setArchived(id: Long, isArchived: Boolean)

    fun delete(id: Long)

    fun deleteAll(): Unit

    fun getCollections(): List<FavoriteCollection>

    fun getByIds(ids: List<Long>): List<FavoriteCollection>

    /**
     * Returns null when no collection has that name; countByName gives the number of collections
     * sharing a name.
     */
    fun findIdByName(name: String): Long?

    fun countByName(name: String): Int

    fun count(): Int

    /**
     * Assigns one favorite item to the given collection.
     */
    fun moveItem(itemId: Long, collectionId: Long)

    @Deprecated("При обновлении нескольких коллекций, пользователь может не понять что произошла пересортировка коллекций")
    fun moveAll(ids: List<Long>, collectionId: Long)

    /**
     * Stamps one collection's editedAt with time.
     */
    fun update(id: Long, time: Long)

    /**
     * Stamps editedAt of every collection in ids with time.
     */
    fun touch(ids: List<Long>, time: Long)

}
