/*
 * Implements data access for the Favorite table on Room. Read methods fill a pooled
 * RoomSQLiteQuery, run it and turn cursor rows into FavoriteItem objects, longs or a count. Write
 * methods run inside a transaction. Fixed write statements are compiled once in the constructor as
 * SharedSQLiteStatement fields, and each use acquires and then releases them. Statements whose IN
 * list depends on a Set's size are built on each call. Several reads join FavoriteCollection so
 * that only rows whose collection has isArchived = 0 are seen. Every method is blocking and first
 * asserts that it is not running inside a suspending transaction.
 */
package io.arabic.dictionary.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.arabic.dictionary.data.model.FavoriteItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Room DAO for Favorite rows; holds no state of its own beyond the database handle and the
 * statements prepared from it.
 */
@SuppressWarnings("unchecked")
public final class FavoriteDaoImpl implements FavoriteDao {
    /**
     * Every adapter, shared statement and query below is bound to this database and run through
     * it.
     */
    private final RoomDatabase database;

    /**
     * Uses INSERT OR REPLACE, so a new row that conflicts with an existing key or unique
     * constraint deletes that row and takes its place instead of failing.
     */
    private final EntityInsertionAdapter<FavoriteItem> insertionAdapter;

    /**
     * Compiled once and reused across calls, so each caller must acquire it, bind, execute and
     * release it in that order before anyone else can use it.
     */
    private final SharedSQLiteStatement deleteByArticleAndFragmentStatement;

    private final SharedSQLiteStatement updateArticleIdStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    public FavoriteDaoImpl(RoomDatabase database) {
        this.database = database;
        // Bind positions 1 to 5 must follow the column order in createQuery; reordering one
        // without the other would write values into the wrong columns.
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteItem>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Favorite` (`id`,`articleId`,`collectionId`,`editedAt`,`customFragment`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteItem entity) {
                // A null id is written as SQL NULL rather than a number.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                statement.bindLong(2, entity.getArticleId());
                statement.bindLong(3, entity.getCollectionId());
                statement.bindLong(4, entity.getEditedAt());
                // A null customMeaning is stored as NULL, which differs from an empty string.
                // Queries that test IS '' skip such a row, and queries that test IS NOT '' include
                // it.
                if (entity.getCustomMeaning() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getCustomMeaning());
                }
            }
        };
        // Uses IS rather than =, so binding null deletes rows whose customFragment is NULL. With
        // =, a NULL comparison is never true and nothing would match.
        this.deleteByArticleAndFragmentStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite WHERE articleId = ? AND customFragment IS ?";
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite WHERE collectionId=? AND articleId=?";
            }
        };
        // The SET placeholder comes first in the SQL, so the new id must be bound at index 1 and
        // the old id at index 2.
        this.updateArticleIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Favorite SET articleId=? WHERE articleId=?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite";
            }
        };
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * insert back.
     */
    @Override
    public void insert(final FavoriteItem favoriteItem) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(favoriteItem);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns every Favorite row in whatever order SQLite yields, since the query has no ORDER BY.
     * An empty table gives an empty list.
     */
    @Override
    public List<FavoriteItem> getAll() {
        final String sql = "SELECT * FROM Favorite";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        // Passing false keeps the live cursor instead of a copy. The finally block below must
        // therefore close it.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up once before the loop and throw if a column is absent
            // from the result.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
            final int cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            final int cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int cursorIndexOfCustomFragment = CursorUtil.getColumnIndexOrThrow(cursor, "customFragment");
            // The row count is only a capacity hint for the list. Rows are still added one by one
            // as the cursor advances.
            final List<FavoriteItem> result = new ArrayList<FavoriteItem>(cursor.getCount());
            while(cursor.moveToNext()) {
                final io.arabic.dictionary.data.model.FavoriteItem _item;
                final Long _tmpId;
                // Only id is checked for NULL and kept as a boxed Long; the other numeric columns
                // are read straight into primitives.
                if (cursor.isNull(cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(cursorIndexOfId);
                }
                final long _tmpArticleId;
                _tmpArticleId = cursor.getLong(cursorIndexOfArticleId);
                final long _tmpCollectionId;
                _tmpCollectionId = cursor.getLong(cursorIndexOfCollectionId);
                final long _tmpEditedAt;
                _tmpEditedAt = cursor.getLong(cursorIndexOfEditedAt);
                final String _tmpKey;
                _tmpKey = cursor.getString(cursorIndexOfCustomFragment);
                _item = new io.arabic.dictionary.data.model.FavoriteItem(_tmpId,_tmpArticleId,_tmpCollectionId,_tmpEditedAt,_tmpKey);
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor is closed before the query object goes back to the pool, and both happen
            // even when mapping throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns the first matching row, or null when none match. With several matches, which row
     * comes first is not fixed because there is no ORDER BY.
     */
    @Override
    public FavoriteItem getByArticleAndMeaning(final long articleId, final String customMeaning) {
        final String sql = "SELECT * FROM Favorite WHERE articleId=? AND customFragment IS ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        // A null argument binds NULL, and because the SQL uses IS this finds rows with a NULL
        // fragment.
        if (customMeaning == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, customMeaning);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
            final int cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            final int cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int cursorIndexOfCustomFragment = CursorUtil.getColumnIndexOrThrow(cursor, "customFragment");
            final io.arabic.dictionary.data.model.FavoriteItem _result;
            if(cursor.moveToFirst()) {
                final Long _tmpId;
                if (cursor.isNull(cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(cursorIndexOfId);
                }
                final long _tmpArticleId;
                _tmpArticleId = cursor.getLong(cursorIndexOfArticleId);
                final long _tmpCollectionId;
                _tmpCollectionId = cursor.getLong(cursorIndexOfCollectionId);
                final long _tmpEditedAt;
                _tmpEditedAt = cursor.getLong(cursorIndexOfEditedAt);
                final String _tmpKey;
                _tmpKey = cursor.getString(cursorIndexOfCustomFragment);
                _result = new io.arabic.dictionary.data.model.FavoriteItem(_tmpId,_tmpArticleId,_tmpCollectionId,_tmpEditedAt,_tmpKey);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Lists each article once (DISTINCT) that has at least one favorite with an empty-string
     * fragment in an unarchived collection. Rows whose fragment is NULL do not satisfy IS '' and
     * are left out. For example, favorites (article 5, ''), (article 5, '') and (article 6, NULL)
     * give [5].
     */
    @Override
    public List<Long> getArticleIdsWithoutMeaning() {
        final String sql = "SELECT DISTINCT articleId FROM Favorite JOIN FavoriteCollection ON Favorite.collectionId = FavoriteCollection.id WHERE isArchived = 0  AND customFragment IS ''";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<Long> result = new ArrayList<Long>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Long _item;
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getLong(0);
                }
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes the matching rows in every collection, archived or not, because the statement has no
     * collection filter.
     */
    @Override
    public void deleteByArticleAndMeaning(final long articleId, final String customMeaning) {
        database.assertNotSuspendingTransaction();
        // Binding happens on the shared statement before the transaction starts. The release in
        // finally returns it even if the delete throws.
        final SupportSQLiteStatement stmt = deleteByArticleAndFragmentStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, articleId);
        _argIndex = 2;
        if (customMeaning == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindString(_argIndex, customMeaning);
        }
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByArticleAndFragmentStatement.release(stmt);
        }
    }

    /**
     * All items go in one transaction, so if the third of five fails, the first two are rolled
     * back as well.
     */
    @Override
    public void insertAll(final List<FavoriteItem> favoriteItems) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(favoriteItems);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Repoints every favorite of oldArticleId in one statement. For example, old 7 and new 9 turn
     * all articleId 7 rows into articleId 9, and the other columns are left as they were.
     */
    @Override
    public void updateArticleId(final long oldArticleId, final long newArticleId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateArticleIdStatement.acquire();
        int _argIndex = 1;
        stmt.bindLong(_argIndex, newArticleId);
        _argIndex = 2;
        stmt.bindLong(_argIndex, oldArticleId);
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            updateArticleIdStatement.release(stmt);
        }
    }

    /**
     * Same filter as getByArticleAndMeaning but returns all matches, including those in archived
     * collections, since there is no join.
     */
    @Override
    public List<FavoriteItem> getAllByArticleAndMeaning(final long articleId, final String customMeaning) {
        final String sql = "SELECT * FROM Favorite WHERE articleId = ? AND customFragment IS ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        if (customMeaning == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, customMeaning);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
            final int cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(cursor, "collectionId");
            final int cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int cursorIndexOfCustomFragment = CursorUtil.getColumnIndexOrThrow(cursor, "customFragment");
            final List<FavoriteItem> result = new ArrayList<FavoriteItem>(cursor.getCount());
            while(cursor.moveToNext()) {
                final io.arabic.dictionary.data.model.FavoriteItem _item;
                final Long _tmpId;
                if (cursor.isNull(cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(cursorIndexOfId);
                }
                final long _tmpArticleId;
                _tmpArticleId = cursor.getLong(cursorIndexOfArticleId);
                final long _tmpCollectionId;
                _tmpCollectionId = cursor.getLong(cursorIndexOfCollectionId);
                final long _tmpEditedAt;
                _tmpEditedAt = cursor.getLong(cursorIndexOfEditedAt);
                final String _tmpKey;
                _tmpKey = cursor.getString(cursorIndexOfCustomFragment);
                _item = new io.arabic.dictionary.data.model.FavoriteItem(_tmpId,_tmpArticleId,_tmpCollectionId,_tmpEditedAt,_tmpKey);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Counts only favorites whose collection is unarchived. The join drops favorites whose
     * collectionId has no FavoriteCollection row.
     */
    @Override
    public int countByArticleAndMeaning(final long articleId, final String customMeaning) {
        final String sql = "SELECT COUNT(Favorite.id) FROM Favorite JOIN FavoriteCollection ON FavoriteCollection.id = Favorite.collectionId WHERE articleId = ? AND isArchived = 0 AND customFragment IS ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
        int _argIndex = 1;
        statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        if (customMeaning == null) {
            statement.bindNull(_argIndex);
        } else {
            statement.bindString(_argIndex, customMeaning);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int _result;
            // COUNT always produces one row, so the zero branch only covers a cursor that
            // unexpectedly has no first row.
            if(cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Removes every row in one statement, regardless of collection or archive state.
     */
    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    /**
     * IS NOT '' is true both for non-empty strings and for NULL, so NULL-fragment favorites count
     * here. An article with both an empty-fragment and a non-empty-fragment favorite appears in
     * this list and in getArticleIdsWithoutMeaning.
     */
    @Override
    public List<Long> getArticleIdsWithMeaning() {
        final String sql = "SELECT DISTINCT articleId FROM Favorite JOIN FavoriteCollection ON Favorite.collectionId = FavoriteCollection.id WHERE isArchived = 0  AND customFragment IS NOT ''";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<Long> result = new ArrayList<Long>(cursor.getCount());
            while(cursor.moveToNext()) {
                final Long _item;
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getLong(0);
                }
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Builds the IN list with one placeholder per set element. For example, {4, 8} produces
     * "SELECT * FROM Favorite WHERE id IN (?,?)" with 4 and 8 bound at 1 and 2.
     */
    @Override
    public List<FavoriteItem> getByIds(final Set<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM Favorite WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders, because the pooled query is
        // sized to it.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Values are bound in the set's iteration order. A null element binds NULL, which no id
        // compares equal to inside IN.
        for (Long _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
            final int _cursorIndexOfCustomFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "customFragment");
            final List<FavoriteItem> _result = new ArrayList<FavoriteItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final io.arabic.dictionary.data.model.FavoriteItem _item_1;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
                final long _tmpCollectionId;
                _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
                final long _tmpEditedAt;
                _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfCustomFragment);
                _item_1 = new io.arabic.dictionary.data.model.FavoriteItem(_tmpId,_tmpArticleId,_tmpCollectionId,_tmpEditedAt,_tmpKey);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts unarchived favorites of one article whose fragment is not the empty string, NULL
     * fragments included, as in getArticleIdsWithMeaning.
     */
    @Override
    public int countMeaningsByArticle(final long articleId) {
        final String _sql = "SELECT COUNT(Favorite.id) FROM Favorite JOIN FavoriteCollection ON FavoriteCollection.id = Favorite.collectionId WHERE articleId = ? AND isArchived = 0 AND customFragment IS NOT ''";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Rows come back with the largest editedAt first. Archive state is not checked here.
     */
    @Override
    public List<FavoriteItem> getByCollection(final long collectionId) {
        final String _sql = "SELECT * FROM Favorite WHERE collectionId = ? ORDER BY editedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, collectionId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(_cursor, "articleId");
            final int _cursorIndexOfCollectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionId");
            final int _cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "editedAt");
            final int _cursorIndexOfCustomFragment = CursorUtil.getColumnIndexOrThrow(_cursor, "customFragment");
            final List<FavoriteItem> _result = new ArrayList<FavoriteItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final io.arabic.dictionary.data.model.FavoriteItem _item;
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                final long _tmpArticleId;
                _tmpArticleId = _cursor.getLong(_cursorIndexOfArticleId);
                final long _tmpCollectionId;
                _tmpCollectionId = _cursor.getLong(_cursorIndexOfCollectionId);
                final long _tmpEditedAt;
                _tmpEditedAt = _cursor.getLong(_cursorIndexOfEditedAt);
                final String _tmpKey;
                _tmpKey = _cursor.getString(_cursorIndexOfCustomFragment);
                _item = new io.arabic.dictionary.data.model.FavoriteItem(_tmpId,_tmpArticleId,_tmpCollectionId,_tmpEditedAt,_tmpKey);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The filter uses =, so a null collectionId binds NULL, matches no row, and the result is 0.
     */
    @Override
    public int getCountByCollection(final Long collectionId) {
        final String _sql = "SELECT COUNT(id) FROM Favorite WHERE collectionId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (collectionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, collectionId);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _result;
            if(_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the collectionId column for each row matching the article and fragment, across
     * archived and unarchived collections. A null customMeaning matches NULL fragments through IS.
     */
    @Override
    public List<Long> getCollectionIdsByArticleAndMeaning(final long articleId, final String customMeaning) {
        // One articleId per matching row. There is no DISTINCT, so repeated values are kept.
        final String _sql = "SELECT collectionId FROM Favorite WHERE articleId = ? AND customFragment IS ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        _argIndex = 2;
        if (customMeaning == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, customMeaning);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Long _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getLong(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Yields one fragment per favorite of the article, duplicates included, with no join and so no
     * archive filter.
     */
    @Override
    public List<String> getMeaningsByArticle(final long articleId) {
        final String _sql = "SELECT customFragment FROM Favorite WHERE articleId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, articleId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Moves only the listed ids that are currently in currentCollectionId, and leaves ids found in
     * other collections untouched. OR REPLACE means a row the move would collide with under a
     * uniqueness constraint is deleted rather than the update failing.
     */
    @Override
    public void moveBetween(final Set<Long> itemIds, final long currentCollectionId,
            final long newCollectionId) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE OR REPLACE Favorite SET collectionId = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = itemIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND collectionId = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call because the SQL text changes with the size of the set.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // Index layout: 1 is the new collection, 2 to 1+n are the ids, and 2+n is the current
        // collection. For three ids, they take 2, 3 and 4 and currentCollectionId takes 5.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, newCollectionId);
        _argIndex = 2;
        for (Long _item : itemIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Set explicitly so the final placeholder lands after the id list, whatever the loop left
        // in _argIndex.
        _argIndex = 2 + _inputSize;
        _stmt.bindLong(_argIndex, currentCollectionId);
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes only rows that are both in collectionId and in the given id set. Ids belonging to
     * other collections survive.
     */
    @Override
    public void deleteFromCollection(final long collectionId, final Set<Long> itemIds) {
        database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Favorite WHERE collectionId=");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND id IN (");
        final int _inputSize = itemIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        // collectionId takes index 1 because its placeholder precedes the IN list. The ids then
        // fill 2 onward in iteration order.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, collectionId);
        _argIndex = 2;
        for (Long _item : itemIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in its own transaction and is rolled back if it throws.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
