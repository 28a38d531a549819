package io.arabic.dictionary.data.db

import androidx.room.RoomDatabase
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.db.dao.RecentDao
import io.arabic.dictionary.data.db.dao.UserStore

/**
 * Room generates the implementation of each abstract DAO accessor.
 */
abstract class UserDatabase : RoomDatabase() {

    abstract val translationDao: RecentDao

    abstract val collectionDao: FavoriteDao

    abstract val articleDao: CollectionDao

    abstract val syncDao: UserStore

    abstract val thumbDao: ItemStore
}
