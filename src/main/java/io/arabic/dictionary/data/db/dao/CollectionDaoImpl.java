/*
 * The constructor builds every write statement once: an insertion adapter for whole rows and six
 * SharedSQLiteStatements for fixed updates and deletes, which each method acquires, binds and runs
 * through executeUpdate. Methods that take a list of ids build their SQL with one placeholder per
 * id and compile it on each call, through executeInList for writes or RoomSQLiteQuery for reads.
 * Every read apart from findIdByName ends in queryCollections or queryCount, and each one closes
 * its cursor and releases its query in finally. moveItem and moveAll write to the Favorite table;
 * the other methods touch FavoriteCollection only.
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

import io.arabic.dictionary.data.model.FavoriteCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO over the FavoriteCollection table. Every method blocks the calling thread. Each write runs in
 * its own transaction. Lists come newest edit first, so a touched collection moves to the top.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CollectionDaoImpl implements CollectionDao {
    // The Room database supplies the transactions, compiled statements and queries that every
    // method uses; the statements below are bound to it in the constructor.
    private final RoomDatabase database;

    /**
     * Writes all four columns with INSERT OR IGNORE: a row whose id or name is taken is left as it
     * is (-1 comes back), so the Favorite collection that several screens ask for at once on the
     * first start is written once and none of them fails.
     */
    private final EntityInsertionAdapter<FavoriteCollection> insertionAdapter;

    // Each shared statement keeps one compiled UPDATE or DELETE for reuse; a method acquires it,
    // binds it and hands it to executeUpdate, whose finally releases it.
    private final SharedSQLiteStatement renameStatement;

    private final SharedSQLiteStatement setArchivedStatement;

    private final SharedSQLiteStatement deleteStatement;

    private final SharedSQLiteStatement deleteAllStatement;

    // This one writes the Favorite table and moves a single item to another collection; it leaves
    // editedAt of both collections unchanged, and update or touch change that separately.
    private final SharedSQLiteStatement moveItemStatement;

    // Sets editedAt alone, leaving name and isArchived as they are; touch is the same write for
    // many ids.
    private final SharedSQLiteStatement updateStatement;

    public CollectionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FavoriteCollection>(database) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indices: id 1, name 2, editedAt 3, isArchived
                // 4.
                return "INSERT OR IGNORE INTO `FavoriteCollection` (`id`,`name`,`editedAt`,`isArchived`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, FavoriteCollection entity) {
                // A null id lets SQLite assign the next rowid.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                statement.bindLong(3, entity.getEditedAt());
                // Booleans go in as 1 or 0, and queryCollections reads any nonzero value back as
                // true.
                statement.bindLong(4, entity.isArchived() ? 1 : 0);
            }
        };
        this.renameStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE FavoriteCollection SET name = ? WHERE id = ?";
            }
        };
        this.setArchivedStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE FavoriteCollection SET isArchived = ? WHERE id = ?";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The favorites of the collection go with it through ON DELETE CASCADE.
                return "DELETE FROM FavoriteCollection WHERE id = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM FavoriteCollection";
            }
        };
        this.moveItemStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE Favorite SET collectionId = ? WHERE id = ?";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE FavoriteCollection SET editedAt = ? WHERE id = ?";
            }
        };
    }

    @Override
    public List<FavoriteCollection> getAll() {
        final String sql = "SELECT * FROM FavoriteCollection ORDER BY editedAt DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return queryCollections(statement);
    }

    @Override
    public List<FavoriteCollection> getCollections() {
        // Unlike getAll, rows with isArchived = 1 are left out here, though getAll and the id
        // lookups still return them.
        final String sql = "SELECT * FROM FavoriteCollection WHERE isArchived = 0 ORDER BY editedAt DESC";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return queryCollections(statement);
    }

    @Override
    public FavoriteCollection getById(final long id) {
        final String sql = "SELECT * FROM FavoriteCollection WHERE id = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        statement.bindLong(1, id);
        // queryCollections reads every row the query returns, and only the first one is used.
        final List<FavoriteCollection> result = queryCollections(statement);
        // Null when no collection has this id.
        return result.isEmpty() ? null : result.get(0);
    }

    @Override
    public List<FavoriteCollection> getByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM FavoriteCollection WHERE id IN (");
        final int _inputSize = ids.size();
        // Example: ids [3, 8, 5] give IN (?,?,?) with 3, 8 and 5 bound at indices 1 to 3; the rows
        // still come back ordered by editedAt, not in the order of ids.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY editedAt DESC");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element binds NULL, which no id equals in SQL, so it adds no row.
            if (_item == null) {
                statement.bindNull(_argIndex);
            } else {
                statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return queryCollections(statement);
    }

    @Override
    public Long findIdByName(final String name) {
        final String sql = "SELECT id FROM FavoriteCollection WHERE name = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null name binds NULL, and name = NULL is never true in SQL, so findIdByName(null)
        // returns null and countByName(null) returns 0.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final Long _result;
            // Null when no collection has this name.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                _result = cursor.getLong(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public int countByName(final String name) {
        final String sql = "SELECT COUNT(id) FROM FavoriteCollection WHERE name = ?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        return queryCount(statement);
    }

    @Override
    public int count() {
        final String sql = "SELECT COUNT(id) FROM FavoriteCollection";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        return queryCount(statement);
    }

    @Override
    public long insert(final FavoriteCollection collection) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // insertAndReturnId gives the rowid of the new row, which is how a caller that passed
            // a null id learns the id SQLite chose.
            final long _result = insertionAdapter.insertAndReturnId(collection);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<FavoriteCollection> collections) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // Every row lands, or none does if one insert throws.
            insertionAdapter.insert(collections);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void rename(final long id, final String name) {
        database.assertNotSuspendingTransaction();
        // SET comes before WHERE, so the new name binds at 1 and the id at 2; every update below
        // keeps that order.
        final SupportSQLiteStatement stmt = renameStatement.acquire();
        if (name == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, name);
        }
        stmt.bindLong(2, id);
        executeUpdate(renameStatement, stmt);
    }

    @Override
    public void setArchived(final long id, final boolean isArchived) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = setArchivedStatement.acquire();
        stmt.bindLong(1, isArchived ? 1 : 0);
        stmt.bindLong(2, id);
        executeUpdate(setArchivedStatement, stmt);
    }

    @Override
    public void delete(final long id) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteStatement.acquire();
        stmt.bindLong(1, id);
        executeUpdate(deleteStatement, stmt);
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        executeUpdate(deleteAllStatement, stmt);
    }

    @Override
    public void moveItem(final long itemId, final long collectionId) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = moveItemStatement.acquire();
        // The binds run in the reverse of the parameter order: collectionId at 1 for SET, itemId
        // at 2 for WHERE.
        stmt.bindLong(1, collectionId);
        stmt.bindLong(2, itemId);
        executeUpdate(moveItemStatement, stmt);
    }

    @Override
    public void moveAll(final List<Long> ids, final long collectionId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE Favorite SET collectionId = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // Example: moveAll([4, 7], 2) runs UPDATE Favorite SET collectionId = ? WHERE id IN (?,?)
        // with 2 at index 1 and 4 and 7 at indices 2 and 3.
        executeInList(_stringBuilder.toString(), collectionId, ids);
    }

    @Override
    public void update(final long id, final long time) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateStatement.acquire();
        stmt.bindLong(1, time);
        stmt.bindLong(2, id);
        executeUpdate(updateStatement, stmt);
    }

    @Override
    public void touch(final List<Long> ids, final long time) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE FavoriteCollection SET editedAt = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        // The same write as update() for many ids at once; every listed collection gets the same
        // time.
        executeInList(_stringBuilder.toString(), time, ids);
    }

    /**
     * Runs a shared statement in its own transaction and hands it back in finally.
     */
    private void executeUpdate(final SharedSQLiteStatement shared, final SupportSQLiteStatement stmt) {
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the write back; the release in finally hands the shared statement back in both
        // cases.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            shared.release(stmt);
        }
    }

    /**
     * Compiles an UPDATE whose first parameter is value and whose IN list takes ids, then runs it in
     * its own transaction.
     */
    private void executeInList(final String sql, final long value, final List<Long> ids) {
        database.assertNotSuspendingTransaction();
        // Compiled on every call because the SQL text changes with the number of ids, so it cannot
        // be one of the shared statements.
        final SupportSQLiteStatement stmt = database.compileStatement(sql);
        stmt.bindLong(1, value);
        // Ids start at index 2 because index 1 holds value for the SET clause.
        int _argIndex = 2;
        for (Long _item : ids) {
            if (_item == null) {
                stmt.bindNull(_argIndex);
            } else {
                stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding happens before the transaction starts; only the execution runs inside it, with
        // the same rollback on failure as executeUpdate.
        database.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Reads the single integer in the first column of the first row; countByName and count both go
    // through it.
    private int queryCount(final RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // COUNT always returns one row.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Reads every row into a FavoriteCollection, then closes the cursor and releases the query.
     */
    private List<FavoriteCollection> queryCollections(final RoomSQLiteQuery statement) {
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks one, so SELECT * must still
            // return all four.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int cursorIndexOfEditedAt = CursorUtil.getColumnIndexOrThrow(cursor, "editedAt");
            final int cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(cursor, "isArchived");
            // Sized from getCount so the list does not grow while rows are added.
            final List<FavoriteCollection> result = new ArrayList<FavoriteCollection>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Long _tmpId;
                // id may be NULL, so it is checked first; getLong alone would report a NULL as 0.
                if (cursor.isNull(cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(cursorIndexOfId);
                }
                // name is passed through as read, null included, since getString returns null for
                // a NULL column.
                final String _tmpName = cursor.getString(cursorIndexOfName);
                final long _tmpEditedAt = cursor.getLong(cursorIndexOfEditedAt);
                final boolean _tmpIsArchived = cursor.getInt(cursorIndexOfIsArchived) != 0;
                result.add(new FavoriteCollection(_tmpId, _tmpName, _tmpEditedAt, _tmpIsArchived));
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
