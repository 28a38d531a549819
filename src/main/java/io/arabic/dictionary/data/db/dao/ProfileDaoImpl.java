/*
 * Stores and reads a user profile in the UserProfile table through Room. The constructor prepares
 * two reusable statements: an insert-or-replace adapter that binds id, email and username, and a
 * delete of every row. insertUser and clear each run one of these in their own transaction, while
 * loadUser queries the first row and maps it by hand. replaceUser delegates to the parent class
 * inside a transaction so that the parent's steps are grouped into one unit.
 */
package io.arabic.dictionary.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.arabic.dictionary.data.model.UserProfile;

public final class ProfileDaoImpl extends ProfileDao {

    private final RoomDatabase database;
    private final EntityInsertionAdapter<UserProfile> insertionAdapter;
    private final SharedSQLiteStatement deleteStatement;


    public ProfileDaoImpl(final RoomDatabase database) {
        this.database = database;
        // Values are bound in the query's column order: 1 is id, 2 is email, 3 is username.
        this.insertionAdapter = new EntityInsertionAdapter<UserProfile>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a unique or primary key is replaced by
                // the new one instead of the insert failing.
                return "INSERT OR REPLACE INTO `UserProfile` (`id`,`email`,`username`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UserProfile value) {
                stmt.bindLong(1, value.getId());
                // A null email or username is written as SQL NULL, since bindString rejects null.
                if (value.getEmail() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEmail());
                }

                if (value.getUsername() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUsername());
                }

            }
        };
        // The statement is compiled once and reused, so each acquire must be paired with a
        // release, as clear does in its finally block.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM UserProfile";
                return _query;
            }
        };
    }

    @Override
    public void replaceUser(final UserProfile profile) {
        // Whatever super.replaceUser writes commits or rolls back as one unit. An exception skips
        // setTransactionSuccessful, so endTransaction rolls everything back.
        this.database.beginTransaction();
        try {
            super.replaceUser(profile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    protected void insertUser(final UserProfile profile) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(profile);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    @Override
    public UserProfile loadUser() {
        UserProfile _result = null;
        // LIMIT 1 reads at most one row. When the table is empty, moveToFirst fails and null is
        // returned.
        final String _sql = "SELECT * FROM UserProfile LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // This throws if a column is absent, rather than reading from a wrong index.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpEmail;
                // getString yields null for a NULL column, so the returned email and username may
                // be null.
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpUsername;
                _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
                _result = new UserProfile(_tmpId, _tmpEmail, _tmpUsername);
            }
        } finally {
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public void clear() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released only after it ends, so it
        // is not handed out twice.
        final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteStatement.release(_stmt);
        }

    }
}
