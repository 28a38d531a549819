/*
 * Room database for five tables: Favorite, FavoriteCollection, SearchSuggestion, UserProfile and
 * NewArticleSuggestion. createOpenHelper hands the configured SQLite open-helper factory a
 * delegate that creates, drops, validates and opens these tables, turning on foreign keys at each
 * open. createInvalidationTracker watches the same five names, and clearAllTables empties them in
 * one transaction. Five getters each build their DAO once on first use, locking on this instance.
 */
package io.arabic.dictionary.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

import io.arabic.dictionary.data.db.dao.CollectionDao;
import io.arabic.dictionary.data.db.dao.CollectionDaoImpl;
import io.arabic.dictionary.data.db.dao.FavoriteDao;
import io.arabic.dictionary.data.db.dao.FavoriteDaoImpl;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDaoImpl;
import io.arabic.dictionary.data.db.dao.ProfileDaoImpl;
import io.arabic.dictionary.data.db.dao.NewArticleSuggestionDao;
import io.arabic.dictionary.data.db.dao.ProfileDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
  /**
   * Filled by collectionDao(). volatile is needed for the unlocked first read in each getter.
   */
  private volatile CollectionDao collectionDao;

  /**
   * Filled by newArticleSuggestionDao().
   */
  private volatile NewArticleSuggestionDao newArticleSuggestionDao;

  /**
   * Filled by searchSuggestionDao().
   */
  private volatile SearchSuggestionDao searchSuggestionDao;

  /**
   * Filled by profileDao().
   */
  private volatile ProfileDao profileDao;

  /**
   * Holds the FavoriteDaoImpl from favoriteDao().
   */
  private volatile FavoriteDao favoriteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives this delegate: createAllTables for a new file, migrations or, under
    // destructive fallback, dropAllTables then createAllTables on a version change,
    // onValidateSchema after either, and onOpen on every open; 12 is the schema version it checks
    // against.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER PRIMARY KEY, so inserting NULL gets a new rowid; ON DELETE
        // CASCADE removes a collection's favorites along with it, provided onOpen has turned
        // foreign keys on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorite` (`id` INTEGER, `articleId` INTEGER NOT NULL, `collectionId` INTEGER NOT NULL, `editedAt` INTEGER NOT NULL, `customFragment` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`collectionId`) REFERENCES `FavoriteCollection`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // An article may sit in a collection once per customFragment value: inserting articleId 5,
        // collectionId 2, fragment "x" twice breaks this unique index.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Favorite_articleId_collectionId_customFragment` ON `Favorite` (`articleId`, `collectionId`, `customFragment`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCollection` (`id` INTEGER, `name` TEXT NOT NULL, `editedAt` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Collection names are unique across archived and active rows alike.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FavoriteCollection_name` ON `FavoriteCollection` (`name`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SearchSuggestion` (`id` INTEGER, `query` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `username` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column here except id may be NULL, matching the false not-null flags in
        // onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewArticleSuggestion` (`id` INTEGER, `partOfSpeech` TEXT, `arabicWord` TEXT, `root` TEXT, `plurals` TEXT, `feminines` TEXT, `translations` TEXT, `verbForm` TEXT, `haraka` TEXT, `articleId` INTEGER, PRIMARY KEY(`id`))");
        // This is Room's bookkeeping table; INSERT OR REPLACE on the fixed id 42 keeps it to one
        // row holding the identity hash.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3cb08ef80f0180df906042974d7257d')");
      }

      // Drops every table, Favorite before the FavoriteCollection it references, then calls
      // onDestructiveMigration on each of mCallbacks, if any.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Favorite`");
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteCollection`");
        _db.execSQL("DROP TABLE IF EXISTS `SearchSuggestion`");
        _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
        _db.execSQL("DROP TABLE IF EXISTS `NewArticleSuggestion`");
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Passes the database to onCreate of each of mCallbacks; no tables are touched here.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Order matters. In SQLite, foreign_keys is off by default and set per connection, so it is
      // turned on at every open before internalInitInvalidationTracker and the callbacks run. Without it the CASCADE on
      // Favorite does nothing.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        UserDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          final int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Runs after migrations and drops Room's FTS content-sync triggers from the file; none of
        // the five tables here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Every table gets the same check: build the expected TableInfo, read the actual one, and
        // at the first mismatch return a failure that prints both, leaving later tables unchecked.
        // Column arguments are name, type, not-null flag, primary-key position (0 when the column
        // is not in the key), default value and a source flag; they must agree with
        // createAllTables, or validation fails after creation or migration.
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(5);
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFavorite.put("articleId", new TableInfo.Column("articleId", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("collectionId", new TableInfo.Column("collectionId", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("editedAt", new TableInfo.Column("editedAt", "INTEGER", true, 0, null, 1));
        _columnsFavorite.put("customFragment", new TableInfo.Column("customFragment", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are the referenced table, the on-delete action, the on-update action, the
        // local columns and the referenced columns, mirroring the FOREIGN KEY clause.
        _foreignKeysFavorite.add(new TableInfo.ForeignKey("FavoriteCollection", "CASCADE", "NO ACTION", Arrays.asList("collectionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(1);
        _indicesFavorite.add(new TableInfo.Index("index_Favorite_articleId_collectionId_customFragment", true, Arrays.asList("articleId", "collectionId", "customFragment")));
        final TableInfo _infoFavorite = new TableInfo("Favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        // TableInfo.read reports what the file actually holds, so a column, key or index that a
        // migration left out shows up in the comparison below.
        final TableInfo _existingFavorite = TableInfo.read(_db, "Favorite");
        if (! _infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "Favorite(io.arabic.dictionary.data.model.Favorite).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteCollection = new HashMap<String, TableInfo.Column>(4);
        _columnsFavoriteCollection.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsFavoriteCollection.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFavoriteCollection.put("editedAt", new TableInfo.Column("editedAt", "INTEGER", true, 0, null, 1));
        _columnsFavoriteCollection.put("isArchived", new TableInfo.Column("isArchived", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteCollection = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteCollection = new HashSet<TableInfo.Index>(1);
        _indicesFavoriteCollection.add(new TableInfo.Index("index_FavoriteCollection_name", true, Arrays.asList("name")));
        final TableInfo _infoFavoriteCollection = new TableInfo("FavoriteCollection", _columnsFavoriteCollection, _foreignKeysFavoriteCollection, _indicesFavoriteCollection);
        final TableInfo _existingFavoriteCollection = TableInfo.read(_db, "FavoriteCollection");
        if (! _infoFavoriteCollection.equals(_existingFavoriteCollection)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteCollection(io.arabic.dictionary.data.model.FavoriteCollection).\n"
                  + " Expected:\n" + _infoFavoriteCollection + "\n"
                  + " Found:\n" + _existingFavoriteCollection);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchSuggestion = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchSuggestion.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchSuggestion.put("query", new TableInfo.Column("query", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchSuggestion = new TableInfo("SearchSuggestion", _columnsSearchSuggestion, _foreignKeysSearchSuggestion, _indicesSearchSuggestion);
        final TableInfo _existingSearchSuggestion = TableInfo.read(_db, "SearchSuggestion");
        if (! _infoSearchSuggestion.equals(_existingSearchSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchSuggestion(io.arabic.dictionary.data.model.SearchSuggestion).\n"
                  + " Expected:\n" + _infoSearchSuggestion + "\n"
                  + " Found:\n" + _existingSearchSuggestion);
        }
        final HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<String, TableInfo.Column>(3);
        // UserProfile alone marks id as not-null, as its CREATE statement does.
        _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserProfile.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUserProfile.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
        final TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
        if (! _infoUserProfile.equals(_existingUserProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "UserProfile(io.arabic.dictionary.data.model.UserProfile).\n"
                  + " Expected:\n" + _infoUserProfile + "\n"
                  + " Found:\n" + _existingUserProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsNewArticleSuggestion = new HashMap<String, TableInfo.Column>(10);
        _columnsNewArticleSuggestion.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsNewArticleSuggestion.put("partOfSpeech", new TableInfo.Column("partOfSpeech", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("arabicWord", new TableInfo.Column("arabicWord", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("root", new TableInfo.Column("root", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("plurals", new TableInfo.Column("plurals", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("feminines", new TableInfo.Column("feminines", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("translations", new TableInfo.Column("translations", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("verbForm", new TableInfo.Column("verbForm", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("haraka", new TableInfo.Column("haraka", "TEXT", false, 0, null, 1));
        _columnsNewArticleSuggestion.put("articleId", new TableInfo.Column("articleId", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewArticleSuggestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewArticleSuggestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNewArticleSuggestion = new TableInfo("NewArticleSuggestion", _columnsNewArticleSuggestion, _foreignKeysNewArticleSuggestion, _indicesNewArticleSuggestion);
        final TableInfo _existingNewArticleSuggestion = TableInfo.read(_db, "NewArticleSuggestion");
        if (! _infoNewArticleSuggestion.equals(_existingNewArticleSuggestion)) {
          return new RoomOpenHelper.ValidationResult(false, "NewArticleSuggestion(io.arabic.dictionary.data.model.NewArticleSuggestion).\n"
                  + " Expected:\n" + _infoNewArticleSuggestion + "\n"
                  + " Found:\n" + _existingNewArticleSuggestion);
        }
        // Reached only when all five tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d3cb08ef80f0180df906042974d7257d", "f530c388660e148221dbec13b5e9629b");
    // Builds the open-helper settings from the Room configuration, namely its context, its file
    // name (null gives an in-memory database) and the delegate-backed callback; the configured
    // factory then creates the helper that Room opens the file through.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty; the five listed names
    // must match the created tables for observers to hear of writes to them.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Favorite","FavoriteCollection","SearchSuggestion","UserProfile","NewArticleSuggestion");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below Lollipop, foreign keys are switched off around the transaction; from Lollipop on,
    // their checks are only deferred to commit inside it.
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys applies only to the current transaction and resets itself when that
        // ends, so nothing restores it in finally.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Children go first: Favorite rows are deleted before the FavoriteCollection rows they
      // reference.
      _db.execSQL("DELETE FROM `Favorite`");
      _db.execSQL("DELETE FROM `FavoriteCollection`");
      _db.execSQL("DELETE FROM `SearchSuggestion`");
      _db.execSQL("DELETE FROM `UserProfile`");
      _db.execSQL("DELETE FROM `NewArticleSuggestion`");
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful was reached and rolls back otherwise, so a failing
      // DELETE leaves all five tables as they were.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead-log content back into the main file; the returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction, such as
      // one the caller opened, is still active; otherwise it rebuilds the file to give back the
      // space the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CollectionDao collectionDao() {
    // This is double-checked lazy creation: the volatile read returns an existing DAO without
    // locking, and the second check under the lock stops two racing threads from each building
    // one. All five getters lock on this same instance.
    if (collectionDao != null) {
      return collectionDao;
    } else {
      synchronized(this) {
        if(collectionDao == null) {
          collectionDao = new CollectionDaoImpl(this);
        }
        return collectionDao;
      }
    }
  }

  /**
   * Same pattern as collectionDao(); the other getters follow it too.
   */
  @Override
  public FavoriteDao favoriteDao() {
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  @Override
  public ProfileDao profileDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          profileDao = new ProfileDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public NewArticleSuggestionDao newArticleSuggestionDao() {
    if (newArticleSuggestionDao != null) {
      return newArticleSuggestionDao;
    } else {
      synchronized(this) {
        if(newArticleSuggestionDao == null) {
          newArticleSuggestionDao = new NewArticleSuggestionDaoImpl(this);
        }
        return newArticleSuggestionDao;
      }
    }
  }

  @Override
  public SearchSuggestionDao searchSuggestionDao() {
    if (searchSuggestionDao != null) {
      return searchSuggestionDao;
    } else {
      synchronized(this) {
        if(searchSuggestionDao == null) {
          // SearchSuggestionDaoImpl prepares its insertion adapter and delete statement in its
          // constructor, so this keeps the database to one set of them.
          searchSuggestionDao = new SearchSuggestionDaoImpl(this);
        }
        return searchSuggestionDao;
      }
    }
  }
}
