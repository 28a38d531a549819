/*
 * Wraps a lambda in a Room Migration so that a builder can register one version step inline and
 * keep chaining.
 */
package io.arabic.dictionary.utils.extensions

import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

inline fun <reified T : RoomDatabase> RoomDatabase.Builder<T>.addMigrations(
    startVersion: Int,
    endVersion: Int,
    crossinline migration: (db: SupportSQLiteDatabase) -> Unit
): RoomDatabase.Builder<T> {
    // This call resolves to the Builder's own addMigrations, because members win over extensions.
    // The lambda is crossinline because it runs inside the anonymous Migration's migrate.
    addMigrations(object : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) = migration(database)
    })

    // Returning the builder lets further calls chain.
    return this
}

/**
 * The same single step under the name DatabaseModule chains.
 */
inline fun <reified T : RoomDatabase> RoomDatabase.Builder<T>.addMigration(
    startVersion: Int,
    endVersion: Int,
    crossinline migration: (db: SupportSQLiteDatabase) -> Unit
): RoomDatabase.Builder<T> = addMigrations(startVersion, endVersion) { migration(it) }
