/*
 * Keeps each database schema change as a lambda that runs raw SQL on a SupportSQLiteDatabase, with
 * a getter for each step. The steps are independent except where one alters a table another
 * creates, so NewArticleSuggestion must exist before its articleId column is added. Added NOT NULL
 * columns carry defaults so existing rows stay valid.
 */
package io.arabic.dictionary.utils

import androidx.sqlite.db.SupportSQLiteDatabase

object Migrations {
    /**
     * Existing favorites get editedAt 0 because SQLite needs a default for a NOT NULL column added
     * to a table with rows.
     */
    val migrationAddEditedAt = fun(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Favorite ADD COLUMN editedAt INTEGER NOT NULL DEFAULT(0)")
    }

    /**
     * IF NOT EXISTS leaves an already present UserProfile table untouched instead of failing.
     */
    val migrationCreateUserProfile = fun(db: SupportSQLiteDatabase) {
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS UserProfile (" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "email TEXT NOT NULL, " +
                        "username TEXT NOT NULL" +
                        ");"
        )
    }
    /**
     * Existing collections get 0, so they start out not archived.
     */
    val migrationAddIsArchived = fun(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE FavoriteCollection ADD COLUMN isArchived INTEGER NOT NULL DEFAULT(0)")
    }

    /**
     * Each existing favorite gets the empty fragment, so index creation fails if two old rows
     * already share articleId and collectionId.
     */
    val migrationAddCustomFragment = fun(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE Favorite ADD COLUMN customFragment TEXT NOT NULL DEFAULT('')")
        db.execSQL("CREATE UNIQUE INDEX \"index_Favorite_articleId_collectionId_customFragment\" ON \"Favorite\" (\"articleId\",\"collectionId\",\"customFragment\")")
    }

    val migrationCreateArticleSuggestion = fun(db: SupportSQLiteDatabase) {
        db.execSQL(
            ("CREATE TABLE IF NOT EXISTS NewArticleSuggestion (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "partOfSpeech TEXT, " +
                    "arabicWord TEXT, " +
                    "root TEXT, " +
                    "plurals TEXT, " +
                    "feminines TEXT, " +
                    "translations TEXT, " +
                    "verbForm TEXT, haraka TEXT" +
                    ")")
        )
    }

    /**
     * Nullable with no default, so existing suggestions keep a NULL articleId.
     */
    val migrationAddArticleId = fun(db: SupportSQLiteDatabase) {
        db.execSQL("ALTER TABLE NewArticleSuggestion ADD COLUMN articleId INTEGER")
    }

    /**
     * Deletion must come first, or the unique index on name cannot be built: for ids 3 and 7 both
     * named Verbs, the subquery keeps 3 and row 7 is deleted.
     */
    val migrationDeduplicateCollections = fun(db: SupportSQLiteDatabase) {
        db.execSQL("delete   from FavoriteCollection where id not in (select min(id) from FavoriteCollection group by name)")
        db.execSQL("CREATE UNIQUE INDEX `index_FavoriteCollection_name` ON `FavoriteCollection` (`name`)")

    }

    /**
     * DatabaseModule hands each step to addMigration through these calls.
     */
    fun migrationAddEditedAt() = migrationAddEditedAt

    fun migrationCreateUserProfile() = migrationCreateUserProfile

    fun migrationAddIsArchived() = migrationAddIsArchived

    fun migrationAddCustomFragment() = migrationAddCustomFragment

    fun migrationCreateArticleSuggestion() = migrationCreateArticleSuggestion

    fun migrationAddArticleId() = migrationAddArticleId

    fun migrationDeduplicateCollections() = migrationDeduplicateCollections
}
