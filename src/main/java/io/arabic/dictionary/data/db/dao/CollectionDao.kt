package io.arabic.dictionary.data.db.dao

import io.arabic.dictionary.data.model.Collection2

interface CollectionDao {

    fun getAll(): List<Collection2>

    /**
     * Null when no collection has this id.
     */
    fun getById(id: Long): Collection2?

    fun insert(collection: Collection2): Long

    fun insertAll(collection: List<Collection2>)

    fun rename(id: Long, name: String)

    fun setDefault(id: Long, isDefault: Boolean)

    fun delete(id: Long)

    fun deleteAll(): Unit

    fun getCollections(): List<Collection2>

    fun getByIds(ids: List<Long>): List<Collection2>

    /**
     * Null when no collection has this name.
     */
    fun findIdByName(name: String): Long?

    fun countByName(name: String): Int

    /**
     * Total number of collections, independent of how many items each holds.
     */
    fun count(): Int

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
