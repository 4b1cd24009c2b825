/*
 * Persists and queries scope records in the `ultra_scope` table, keyed by client id. The
 * constructor builds an insert-or-replace adapter and an update adapter that share `__db` and one
 * scope type converter. Each write runs in its own transaction. Reads come in three forms: a
 * LiveData that recomputes when the table changes, a one-off lookup of the whole record, and
 * single-value queries for validity and expiry time. Every row is mapped back to an entity by the
 * private cursor converter.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ComputableLiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.InvalidationTracker;

import com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity;
import com.flipkart.ultra.container.v2.db.room.typeconverter.UltraScopeTypeConverter;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UltraScopeDao_Impl implements UltraScopeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUltraScopeEntity;

  private final UltraScopeTypeConverter __ultraScopeTypeConverter = new UltraScopeTypeConverter();

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUltraScopeEntity;

  public UltraScopeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUltraScopeEntity = new EntityInsertionAdapter<UltraScopeEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique key is replaced, so writing an existing client id
        // overwrites its expiry and scope list.
        return "INSERT OR REPLACE INTO `ultra_scope`(`clientId`,`expiresAt`,`scopeList`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraScopeEntity value) {
        if (value.clientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientId);
        }
        stmt.bindLong(2, value.expiresAt);
        final String _tmp;
        // The scope list is stored as one text column through the converter. A null result is
        // written as SQL NULL.
        _tmp = __ultraScopeTypeConverter.fromScope(value.scopeList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__updateAdapterOfUltraScopeEntity = new EntityDeletionOrUpdateAdapter<UltraScopeEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites all three columns, and the fourth placeholder selects the row by
        // client id.
        return "UPDATE OR ABORT `ultra_scope` SET `clientId` = ?,`expiresAt` = ?,`scopeList` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraScopeEntity value) {
        if (value.clientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientId);
        }
        stmt.bindLong(2, value.expiresAt);
        final String _tmp;
        _tmp = __ultraScopeTypeConverter.fromScope(value.scopeList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The WHERE value comes from the same `clientId` as the SET value, so update can change a
        // row's expiry and scopes but not its id.
        if (value.clientId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.clientId);
        }
      }
    };
  }

  @Override
  public void insert(UltraScopeEntity ultraScopeEntity) {
    // A thrown exception skips `setTransactionSuccessful`, so `endTransaction` rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUltraScopeEntity.insert(ultraScopeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UltraScopeEntity ultraScopeEntity) {
    __db.beginTransaction();
    try {
      // The affected-row count returned by `handle` is dropped, so updating a client id with no
      // row silently does nothing.
      __updateAdapterOfUltraScopeEntity.handle(ultraScopeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UltraScopeEntity> getScopesLiveData(final String clientId) {
    // This statement stays bound for the life of the LiveData and is re-run on every
    // recomputation. It is released only in `finalize`.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultra_scope WHERE clientId = ?", 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    return new ComputableLiveData<UltraScopeEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UltraScopeEntity compute() {
        // The observer is registered lazily on the first compute, and only once. Any invalidation
        // of `ultra_scope` then triggers a fresh `compute` on the query executor.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ultra_scope") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration keeps the tracker from holding this LiveData alive after its users
          // release it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final UltraScopeEntity _result;
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraScopeEntity(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public  UltraScopeEntity getScopes(String clientId) {
    // The query runs synchronously on the calling thread, unlike `getScopesLiveData`, and returns
    // null when no row matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultra_scope WHERE clientId = ?", 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final UltraScopeEntity _result;
      if (_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraScopeEntity(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasValidScopes(String clientId, long currentTime) {
    // Validity needs `expiresAt` strictly greater than `currentTime`. For a stored 5000, a time of
    // 4999 returns true, while 5000 or later returns false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(clientId) FROM ultra_scope WHERE clientId = ? and expiresAt > ?", 2);
    int _argIndex = 1;
    if (clientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      final boolean _result;
      // COUNT always produces one row, so the false branch applies only if the cursor is empty.
      if(_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      }  else  {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getExpiryTime(String clientId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT expiresAt FROM ultra_scope WHERE clientId = ?", 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final long _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      }  else  {
        // A missing row yields 0, the same value a stored expiry of 0 would give, so callers
        // cannot tell the two apart by the result alone.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private UltraScopeEntity __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraScopeEntity(
      Cursor cursor) {
    // Columns missing from the cursor give index -1 and leave the matching entity field at its
    // constructor value. The client id becomes null in that case because it is passed to the
    // constructor.
    final int _cursorIndexOfClientId = cursor.getColumnIndex("clientId");
    final int _cursorIndexOfExpiresAt = cursor.getColumnIndex("expiresAt");
    final int _cursorIndexOfScopeList = cursor.getColumnIndex("scopeList");
    final String _tmpClientId;
    _tmpClientId = _cursorIndexOfClientId == -1 ? null : cursor.getString(_cursorIndexOfClientId);
    final UltraScopeEntity _entity;
    _entity = new UltraScopeEntity(_tmpClientId);
    final long _tmpExpiresAt;
    if (_cursorIndexOfExpiresAt != -1) {
      _tmpExpiresAt = cursor.getLong(_cursorIndexOfExpiresAt);
      _entity.expiresAt = _tmpExpiresAt;
    }
    final String _tmpScopeList;
    if (_cursorIndexOfScopeList != -1) {
      _tmpScopeList = cursor.getString(_cursorIndexOfScopeList);
      _entity.scopeList = __ultraScopeTypeConverter.toScope(_tmpScopeList);
    }
    return _entity;
  }
}
