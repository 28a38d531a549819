/*
 * Builds the Room user database and the article database helper as single scoped instances and
 * exposes the DAOs drawn from the user database. The migrations registered on the builder form one
 * chain covering versions 1 through 12 in single steps. Room needs an unbroken path from a file's
 * stored version to the version UserDatabase declares; a missing step means the open fails unless
 * some fallback is configured.
 */
package io.arabic.dictionary.di

import androidx.room.Room
import dagger.Module
import dagger.Provides
import io.arabic.dictionary.App
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.SearchSuggestionDao
import io.arabic.dictionary.data.db.UserDatabase
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao
import io.arabic.dictionary.data.db.dao.ProfileDao
import io.arabic.dictionary.data.mapper.ArticleMapper
import io.arabic.dictionary.utils.Migrations
import io.arabic.dictionary.utils.extensions.addMigration

/**
 * Provides databases and their DAOs.
 */
@Module
class DatabaseModule {

    @Provides
    @AppScope
    fun provideUserDatabase(app: App): UserDatabase {
        // Migrations 1 to 5 need no schema changes
        return Room.databaseBuilder(app, UserDatabase::class.java, "user.db")
                .addMigration(1, 2) {}
                .addMigration(2, 3) {}
                .addMigration(3, 4) {}
                .addMigration(4, 5) {}
                .addMigration(5, 6, Migrations.migrationAddEditedAt())
                .addMigration(6, 7, Migrations.migrationCreateUserProfile())
                .addMigration(7, 8, Migrations.migrationAddIsArchived())
                .addMigration(8, 9, Migrations.migrationAddCustomFragment())
                .addMigration(9, 10, Migrations.migrationCreateArticleSuggestion())
                .addMigration(10, 11, Migrations.migrationAddArticleId())
                .addMigration(11, 12, Migrations.migrationDeduplicateCollections())
                .build()
    }

    /**
     * ArticleDatabase is built directly from the App and the shared ArticleMapper rather than by
     * Room, and is scoped to a single instance.
     */
    @Provides
    @AppScope
    fun provideDatabaseHelper(app: App, mapper: ArticleMapper): ArticleDatabase {
        return ArticleDatabase(app, mapper)
    }

    /**
     * Every DAO below comes from the one scoped UserDatabase, so they all share its connection.
     */
    @Provides
    @AppScope
    fun provideCollectionsDao(db: UserDatabase): CollectionDao {
        return db.collectionDao()
    }

    @Provides
    @AppScope
    fun provideFavoriteDao(db: UserDatabase): FavoriteDao {
        return db.favoriteDao()
    }

    @Provides
    @AppScope
    fun provideNewArticleSuggestionDao(db: UserDatabase): NewArticleSuggestionDao {
        return db.newArticleSuggestionDao()
    }

    @Provides
    @AppScope
    fun provideProfileDao(db: UserDatabase): ProfileDao {
        return db.profileDao()
    }

    @Provides
    @AppScope
    fun provideSuggestionDao(db: UserDatabase): SearchSuggestionDao {
        return db.searchSuggestionDao()
    }
}
