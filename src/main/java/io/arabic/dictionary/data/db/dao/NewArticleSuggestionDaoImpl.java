/*
 * Stores, deletes and reads NewArticleSuggestion rows through Room. On write, the part of speech,
 * the three string lists, the verb form and the haraka are turned into strings by converter
 * instances this DAO owns. getAll turns them back with the same converters, so both directions
 * rely on each converter's to and from methods matching. Each write runs in its own transaction
 * that rolls back on failure, and getAll maps every row in one query.
 */
package io.arabic.dictionary.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.arabic.dictionary.data.db.VerbPatternConverter;
import io.arabic.dictionary.data.db.ArabicLetterConverter;
import io.arabic.dictionary.data.db.StringListConverter;
import io.arabic.dictionary.data.db.PartOfSpeechConverter;
import io.arabic.dictionary.data.model.ArabicLetter;
import io.arabic.dictionary.data.model.NewArticleSuggestion;
import io.arabic.dictionary.data.model.PartOfSpeech;
import io.arabic.dictionary.data.model.VerbPattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO for NewArticleSuggestion; apart from the database handle, its state is the converters
 * and the prepared statements.
 */
@SuppressWarnings("unchecked")
public final class NewArticleSuggestionDaoImpl implements NewArticleSuggestionDao {
    private final RoomDatabase database;

    /**
     * Uses INSERT OR ABORT, so a key or constraint conflict throws and the surrounding transaction
     * in insert is rolled back.
     */
    private final EntityInsertionAdapter<NewArticleSuggestion> insertionAdapter;

    /**
     * Identifies the row to delete by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<NewArticleSuggestion> deletionAdapter;

    /**
     * Converters are per-DAO instances shared by bind and getAll. toName and toJson are used on
     * write, and fromName and fromJson on read.
     */
    private final PartOfSpeechConverter partOfSpeechConverter = new PartOfSpeechConverter();

    private final StringListConverter stringListConverter = new StringListConverter();

    private final VerbPatternConverter verbFormConverter = new VerbPatternConverter();

    private final ArabicLetterConverter harakaConverter = new ArabicLetterConverter();

    /**
     * Reusable statement that must be acquired, bound and released around each use.
     */
    private final SharedSQLiteStatement updateArticleIdStatement;

    public NewArticleSuggestionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<NewArticleSuggestion>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `NewArticleSuggestion` (`id`,`partOfSpeech`,`arabicWord`,`root`,`plurals`,`feminines`,`translations`,`verbForm`,`haraka`,`articleId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            // Positions 1 to 10 follow the column list in createQuery. Any converter result of
            // null is stored as SQL NULL instead of a string.
            @Override
            public void bind(SupportSQLiteStatement statement, NewArticleSuggestion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
                final String _tmp = partOfSpeechConverter.toName(entity.getPartOfSpeech());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getArabicWord() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getArabicWord());
                }
                if (entity.getRoot() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getRoot());
                }
                // Plurals, feminines and translations each go through the same list converter and
                // are stored in separate text columns.
                final String _tmp_1 = stringListConverter.toJson(entity.getPlurals());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                final String _tmp_2 = stringListConverter.toJson(entity.getFeminines());
                if (_tmp_2 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp_2);
                }
                final String _tmp_3 = stringListConverter.toJson(entity.getTranslations());
                if (_tmp_3 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp_3);
                }
                final String _tmp_4 = verbFormConverter.toName(entity.getVerbForm());
                if (_tmp_4 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_4);
                }
                final String _tmp_5 = harakaConverter.toName(entity.getHaraka());
                if (_tmp_5 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp_5);
                }
                // A null articleId is stored as NULL, and getAll reads a NULL back as null.
                if (entity.getArticleId() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, entity.getArticleId());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NewArticleSuggestion>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `NewArticleSuggestion` WHERE `id` = ?";
            }

            // Only id is bound. A suggestion with a null id binds NULL, and `id` = NULL matches no
            // row, so nothing is deleted.
            @Override
            public void bind(SupportSQLiteStatement statement, NewArticleSuggestion entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId());
                }
            }
        };
        this.updateArticleIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE NewArticleSuggestion SET articleId=? WHERE id=?";
            }
        };
    }

    @Override
    public void insert(final NewArticleSuggestion newArticleSuggestion) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(newArticleSuggestion);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * If the adapter throws, endTransaction rolls the delete back because success was never
     * marked.
     */
    @Override
    public void delete(final NewArticleSuggestion newArticleSuggestion) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(newArticleSuggestion);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Sets articleId on the row with the given id. idNew goes in at index 1 because the SET
     * placeholder precedes WHERE, and a null idNew clears the column to NULL.
     */
    @Override
    public void updateLinkedId(final long id, final Long idNew) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = updateArticleIdStatement.acquire();
        int _argIndex = 1;
        if (idNew == null) {
            stmt.bindNull(_argIndex);
        } else {
            stmt.bindLong(_argIndex, idNew);
        }
        _argIndex = 2;
        stmt.bindLong(_argIndex, id);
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
     * Returns every suggestion in the order SQLite yields, since there is no ORDER BY. An empty
     * table gives an empty list.
     */
    @Override
    public List<NewArticleSuggestion> getAll() {
        final String sql = "SELECT * FROM NewArticleSuggestion";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 0);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Each column index is resolved once and throws if the column is missing from the
            // result.
            final int cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(cursor, "partOfSpeech");
            final int cursorIndexOfArabicWord = CursorUtil.getColumnIndexOrThrow(cursor, "arabicWord");
            final int cursorIndexOfRoot = CursorUtil.getColumnIndexOrThrow(cursor, "root");
            final int cursorIndexOfPlurals = CursorUtil.getColumnIndexOrThrow(cursor, "plurals");
            final int cursorIndexOfFeminines = CursorUtil.getColumnIndexOrThrow(cursor, "feminines");
            final int cursorIndexOfTranslations = CursorUtil.getColumnIndexOrThrow(cursor, "translations");
            final int cursorIndexOfVerbForm = CursorUtil.getColumnIndexOrThrow(cursor, "verbForm");
            final int cursorIndexOfHaraka = CursorUtil.getColumnIndexOrThrow(cursor, "haraka");
            final int cursorIndexOfArticleId = CursorUtil.getColumnIndexOrThrow(cursor, "articleId");
            final List<NewArticleSuggestion> result = new ArrayList<NewArticleSuggestion>(cursor.getCount());
            while(cursor.moveToNext()) {
                final io.arabic.dictionary.data.model.NewArticleSuggestion _item;
                final Long _tmpId;
                if (cursor.isNull(cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = cursor.getLong(cursorIndexOfId);
                }
                // Each converted column is first read as a raw string and then handed to the
                // converter that wrote it.
                final PartOfSpeech _tmpPartOfSpeech;
                final String _tmp;
                _tmp = cursor.getString(cursorIndexOfPartOfSpeech);
                _tmpPartOfSpeech = partOfSpeechConverter.fromName(_tmp);
                final String _tmpArabic;
                _tmpArabic = cursor.getString(cursorIndexOfArabicWord);
                final String _tmpTranscription;
                _tmpTranscription = cursor.getString(cursorIndexOfRoot);
                final List<String> _tmpPlurals;
                final String _tmp_1;
                _tmp_1 = cursor.getString(cursorIndexOfPlurals);
                _tmpPlurals = stringListConverter.fromJson(_tmp_1);
                final List<String> _tmpFeminines;
                final String _tmp_2;
                _tmp_2 = cursor.getString(cursorIndexOfFeminines);
                _tmpFeminines = stringListConverter.fromJson(_tmp_2);
                final List<String> _tmpTranslations;
                final String _tmp_3;
                _tmp_3 = cursor.getString(cursorIndexOfTranslations);
                _tmpTranslations = stringListConverter.fromJson(_tmp_3);
                final VerbPattern _tmpKind;
                final String _tmp_4;
                _tmp_4 = cursor.getString(cursorIndexOfVerbForm);
                _tmpKind = verbFormConverter.fromName(_tmp_4);
                final ArabicLetter _tmpHaraka;
                final String _tmp_5;
                _tmp_5 = cursor.getString(cursorIndexOfHaraka);
                _tmpHaraka = harakaConverter.fromName(_tmp_5);
                final Long _tmpParentId;
                if (cursor.isNull(cursorIndexOfArticleId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = cursor.getLong(cursorIndexOfArticleId);
                }
                // Arguments are positional and follow the same order as the INSERT columns. The
                // constructor's parameter order must keep matching it or values land in the wrong
                // fields.
                _item = new io.arabic.dictionary.data.model.NewArticleSuggestion(_tmpId,_tmpPartOfSpeech,_tmpArabic,_tmpTranscription,_tmpPlurals,_tmpFeminines,_tmpTranslations,_tmpKind,_tmpHaraka,_tmpParentId);
                result.add(_item);
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query released even if a converter throws during
            // mapping.
            cursor.close();
            statement.release();
        }
    }
}
