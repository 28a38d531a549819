/*
 * Defines the Room database of user data: favorites and their collections, search suggestions, the
 * profile and suggested articles, with one DAO per area. Room generates the implementation from
 * these annotations, so the entity list, version and converters must stay consistent.
 */
package io.arabic.dictionary.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao
import io.arabic.dictionary.data.db.dao.ProfileDao
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem
import io.arabic.dictionary.data.model.NewArticleSuggestion
import io.arabic.dictionary.data.model.SearchSuggestion
import io.arabic.dictionary.data.model.UserProfile

@Database(
    entities = [
        FavoriteItem::class,
        FavoriteCollection::class,
        SearchSuggestion::class,
        UserProfile::class,
        NewArticleSuggestion::class
    ],
    version = 12
)
/**
 * Converters map field types Room cannot store directly to column values and back, for every
 * entity and DAO here.
 */
@TypeConverters(VerbPatternConverter::class, ArabicLetterConverter::class, StringListConverter::class, PartOfSpeechConverter::class)
abstract class UserDatabase : RoomDatabase() {

    abstract fun newArticleSuggestionDao(): NewArticleSuggestionDao

    abstract fun favoriteDao(): FavoriteDao

    abstract fun collectionDao(): CollectionDao

    abstract fun searchSuggestionDao(): SearchSuggestionDao

    abstract fun profileDao(): ProfileDao
}
