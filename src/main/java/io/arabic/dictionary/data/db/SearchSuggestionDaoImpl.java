/*
 * Saves, reads and deletes SearchSuggestion rows through a RoomDatabase. One insertion adapter and
 * one delete statement are built in the constructor and reused by every later call; saveAll and
 * clear each run in their own transaction, while loadAll maps each row of a plain SELECT into a
 * SearchSuggestion.
 */
package io.arabic.dictionary.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.arabic.dictionary.data.model.SearchSuggestion;

import java.util.ArrayList;
import java.util.List;

public final class SearchSuggestionDaoImpl implements SearchSuggestionDao {

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchSuggestion> __insertionAdapterOfSearchSuggestion;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SearchSuggestionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchSuggestion = new EntityInsertionAdapter<SearchSuggestion>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row with an existing id fail with a constraint error instead of
        // replacing it; thrown out of saveAll, that error rolls back the whole batch.
        return "INSERT OR ABORT INTO `SearchSuggestion` (`id`,`query`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchSuggestion value) {
        // A null id binds NULL, so SQLite assigns a fresh rowid to this INTEGER PRIMARY KEY
        // column.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // The table declares query NOT NULL, so an item with a null query makes the insert fail.
        if (value.getQuery() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getQuery());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchSuggestion";
        return _query;
      }
    };
  }

  @Override
  public void saveAll(List<SearchSuggestion> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every item; setTransactionSuccessful is reached only if none threw, and endTransaction runs either way.
      __insertionAdapterOfSearchSuggestion.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchSuggestion> loadAll() {
    final String _sql = "SELECT * FROM SearchSuggestion";
    // There are no bind arguments; the pooled query object is given back by release in finally,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, throwing if either column is missing, so the order
      // in which SELECT * returns columns does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<SearchSuggestion> _result = new ArrayList<SearchSuggestion>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchSuggestion _item;
        final Long _tmpId;
        // NULL is checked first so that a missing id comes back as null rather than as a number.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpQuery;
        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
        _item = new SearchSuggestion(_tmpId,_tmpQuery);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before beginTransaction and handed back in finally, after endTransaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }
}
