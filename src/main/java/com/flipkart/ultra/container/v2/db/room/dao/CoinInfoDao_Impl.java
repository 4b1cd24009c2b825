/*
 * Implements CoinInfoDao over a RoomDatabase for the ultra_coin_info table. Writes go through
 * three statement adapters built once in the constructor. Each of insert, update and delete wraps
 * its adapter call in a transaction that commits only if that call returns. Reads either build a
 * LiveData whose query reruns when the table is invalidated, or run a one-off COUNT query. A
 * single type converter turns coinEarningInfoList into a string for binding and back when reading
 * rows, so both paths must use it.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.flipkart.ultra.container.v2.db.room.entity.UltraCoinInfoEntity;
import com.flipkart.ultra.container.v2.db.room.typeconverter.UltraCoinInfoTypeConverter;

import java.util.Set;

/**
 * The unchecked suppression covers the raw adapter field types, which are only ever given
 * UltraCoinInfoEntity values.
 */
@SuppressWarnings("unchecked")
public final class CoinInfoDao_Impl implements CoinInfoDao {
    /**
     * Database behind every adapter, query, transaction and invalidation observer in this class.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfUltraCoinInfoEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUltraCoinInfoEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfUltraCoinInfoEntity;

    /**
     * One converter instance serves both bind methods and the cursor reader, so the list column is
     * encoded and decoded the same way.
     */
    private final UltraCoinInfoTypeConverter __ultraCoinInfoTypeConverter = new UltraCoinInfoTypeConverter();

    public CoinInfoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a row that hits a uniqueness constraint is removed and the new
        // one written, rather than the insert failing.
        this.__insertionAdapterOfUltraCoinInfoEntity = new EntityInsertionAdapter<UltraCoinInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ultra_coin_info`(`clientId`,`expiresAt`,`coinEarningInfoList`,`title`,`tncText`,`tncLink`) VALUES (?,?,?,?,?,?)";
            }

            // Bind indexes 1 to 6 follow the column order in the INSERT column list; a null field
            // binds SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, UltraCoinInfoEntity value) {
                if (value.clientId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.clientId);
                }
                stmt.bindLong(2, value.expiresAt);
                final String _tmp;
                // The list is encoded to a string first; a null result stores NULL in
                // coinEarningInfoList.
                _tmp = __ultraCoinInfoTypeConverter.fromList(value.coinEarningInfoList);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.tncText == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.tncText);
                }
                if (value.tncLink == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.tncLink);
                }
            }
        };
        // Deletion matches on clientId only, so every other field of the passed entity is ignored.
        this.__deletionAdapterOfUltraCoinInfoEntity = new EntityDeletionOrUpdateAdapter<UltraCoinInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ultra_coin_info` WHERE `clientId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UltraCoinInfoEntity value) {
                if (value.clientId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.clientId);
                }
            }
        };
        // UPDATE OR ABORT rewrites all six columns of the row whose clientId matches; if no row
        // matches, nothing changes, and a constraint violation aborts the statement.
        this.__updateAdapterOfUltraCoinInfoEntity = new EntityDeletionOrUpdateAdapter<UltraCoinInfoEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `ultra_coin_info` SET `clientId` = ?,`expiresAt` = ?,`coinEarningInfoList` = ?,`title` = ?,`tncText` = ?,`tncLink` = ? WHERE `clientId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, UltraCoinInfoEntity value) {
                if (value.clientId == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.clientId);
                }
                stmt.bindLong(2, value.expiresAt);
                final String _tmp;
                _tmp = __ultraCoinInfoTypeConverter.fromList(value.coinEarningInfoList);
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp);
                }
                if (value.title == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.title);
                }
                if (value.tncText == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.tncText);
                }
                if (value.tncLink == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.tncLink);
                }
                // Index 7 fills the WHERE clause with the same clientId as index 1, so this update
                // never moves a row to a different clientId.
                if (value.clientId == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.clientId);
                }
            }
        };
    }

    /**
     * If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
     * write back before the exception propagates.
     */
    @Override
    public void insert(final UltraCoinInfoEntity coinInfoEntity) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfUltraCoinInfoEntity.insert(coinInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final UltraCoinInfoEntity coinInfoEntity) {
        __db.beginTransaction();
        try {
            // handle returns the number of rows removed, which is discarded, so deleting a
            // clientId with no row is silent.
            __deletionAdapterOfUltraCoinInfoEntity.handle(coinInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final UltraCoinInfoEntity coinInfoEntity) {
        __db.beginTransaction();
        try {
            // The affected row count is dropped here too; updating an entity whose clientId has no
            // row leaves the table unchanged without an error.
            __updateAdapterOfUltraCoinInfoEntity.handle(coinInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<UltraCoinInfoEntity> getAllCoinInfos(String clientId) {
        // The statement is acquired and bound once here, then reused for every recomputation of
        // the LiveData below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultra_coin_info WHERE clientId = ?", 1);
        int _argIndex = 1;
        // Binding NULL makes the clause clientId = NULL, which SQL never treats as true, so a null
        // clientId always yields a null entity.
        if (clientId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientId);
        }
        return new ComputableLiveData<UltraCoinInfoEntity>(__db.getQueryExecutor()) {
            private InvalidationTracker.Observer observer;

            @Override
            protected UltraCoinInfoEntity compute() {
                // The observer is registered on the first compute only; any change to
                // ultra_coin_info calls invalidate, which reruns compute on the query executor and
                // emits the new result.
                if (observer == null) {
                    observer = new InvalidationTracker.Observer("ultra_coin_info") {
                        @Override
                        public void onInvalidated(Set<String> tables) {
                            invalidate();
                        }
                    };
                    __db.getInvalidationTracker().addObserver(observer);
                }
                final Cursor _cursor = __db.query(_statement);
                try {
                    final UltraCoinInfoEntity _result;
                    // Only the first row is read; with no matching row the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraCoinInfoEntity(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled statement is released only when this object is finalized, because compute
            // may run again at any time before then.
            @Override
            protected void finalize() {
                _statement.release();
            }

        }.getLiveData();
    }

    @Override
    public boolean hasValidInfo(String clientId, long timestamp) {
        // The expiresAt test is strict: for a row with expiresAt 1000, timestamp 999 counts 1 and
        // returns true, while timestamp 1000 counts 0 and returns false.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(clientId) FROM ultra_coin_info WHERE clientId = ? and expiresAt > ?", 2);
        int _argIndex = 1;
        if (clientId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, clientId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, timestamp);
        final Cursor _cursor = __db.query(_statement);
        try {
            final boolean _result;
            // A COUNT without GROUP BY returns exactly one row, so the else branch is a fallback;
            // any non-zero count gives true.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike getAllCoinInfos, this one-shot query releases its statement as soon as the
            // cursor is closed.
            _statement.release();
        }
    }

    /**
     * Builds an entity from the cursor's current row by column name, so column order doesn't
     * matter. A column absent from the result has index -1 and is skipped, leaving that field as
     * the constructor set it.
     */
    private UltraCoinInfoEntity __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraCoinInfoEntity(Cursor cursor) {
        final int _cursorIndexOfClientId = cursor.getColumnIndex("clientId");
        final int _cursorIndexOfExpiresAt = cursor.getColumnIndex("expiresAt");
        final int _cursorIndexOfCoinEarningInfoList = cursor.getColumnIndex("coinEarningInfoList");
        final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
        final int _cursorIndexOfTncText = cursor.getColumnIndex("tncText");
        final int _cursorIndexOfTncLink = cursor.getColumnIndex("tncLink");

        String _tmpClientId = null;
        if (_cursorIndexOfClientId != -1) {
            _tmpClientId = cursor.getString(_cursorIndexOfClientId);
        }

        // clientId is read before the other fields because it goes through the constructor; the
        // others are assigned afterwards.
        UltraCoinInfoEntity entity = new UltraCoinInfoEntity(_tmpClientId);

        if (_cursorIndexOfExpiresAt != -1) {
            long _tmpExpiresAt = cursor.getLong(_cursorIndexOfExpiresAt);
            entity.expiresAt = _tmpExpiresAt;
        }

        if (_cursorIndexOfCoinEarningInfoList != -1) {
            String _tmpCoinEarningInfoList = cursor.getString(_cursorIndexOfCoinEarningInfoList);
            // Decodes the stored string with the same converter used for writing; a SQL NULL
            // column arrives here as a null string.
            entity.coinEarningInfoList = __ultraCoinInfoTypeConverter.toList(_tmpCoinEarningInfoList);
        }

        if (_cursorIndexOfTitle != -1) {
            entity.title = cursor.getString(_cursorIndexOfTitle);
        }

        if (_cursorIndexOfTncText != -1) {
            entity.tncText = cursor.getString(_cursorIndexOfTncText);
        }

        if (_cursorIndexOfTncLink != -1) {
            entity.tncLink = cursor.getString(_cursorIndexOfTncLink);
        }
        return entity;
    }

}
