/*
 * Stores, reads and watches offer records in the `ultra_offer` table, keyed by client id. Three
 * statement adapters are built once in the constructor and share `__db` and one type converter:
 * insert-or-replace, delete by client id, and update by client id. Each write runs inside its own
 * transaction. `getOffer` returns a LiveData that re-runs its query whenever the table is
 * invalidated, and `hasValidOffer` counts unexpired rows. Both read paths turn columns back into
 * an entity through the private cursor converter.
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

import com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity;
import com.flipkart.ultra.container.v2.db.room.typeconverter.UltraOfferTypeConverter;

import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UltraOfferDao_Impl implements UltraOfferDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUltraOfferEntity;

  // Used when binding inserts and updates and when reading rows back, so the list column is
  // written and parsed by the same converter pair.
  private final UltraOfferTypeConverter __ultraOfferTypeConverter = new UltraOfferTypeConverter();

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUltraOfferEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUltraOfferEntity;

  public UltraOfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUltraOfferEntity = new EntityInsertionAdapter<UltraOfferEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique key is replaced rather than rejected, so inserting an
        // existing client id overwrites that row. The six placeholders follow the column order,
        // and `bind` fills them by index 1 to 6.
        return "INSERT OR REPLACE INTO `ultra_offer`(`clientId`,`expiresAt`,`offerList`,`showAtLaunch`,`merchantLogoUrl`,`fkLogoUrl`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraOfferEntity value) {
        // A null string is bound as SQL NULL through `bindNull` rather than being passed to
        // `bindString`. The same pattern repeats for every nullable column.
        if (value.clientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientId);
        }
        // `expiresAt` is a primitive long, so it is always bound with no null branch.
        stmt.bindLong(2, value.expiresAt);
        final String _tmp;
        // The offer list is serialized into a single text column. A null result from the converter
        // is stored as NULL.
        _tmp = __ultraOfferTypeConverter.fromUltraOfferList(value.offerList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The cursor converter reads
        // any nonzero value back as true.
        _tmp_1 = value.showAtLaunch ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.merchantLogoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.merchantLogoUrl);
        }
        if (value.fkLogoUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fkLogoUrl);
        }
      }
    };
    this.__deletionAdapterOfUltraOfferEntity = new EntityDeletionOrUpdateAdapter<UltraOfferEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the entity's client id takes part in the match. Its other fields are ignored, and a
        // client id with no row deletes nothing.
        return "DELETE FROM `ultra_offer` WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraOfferEntity value) {
        if (value.clientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientId);
        }
      }
    };
    this.__updateAdapterOfUltraOfferEntity = new EntityDeletionOrUpdateAdapter<UltraOfferEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation cancel this statement. Seven placeholders are
        // used: six for the SET list and the client id again for the WHERE clause.
        return "UPDATE OR ABORT `ultra_offer` SET `clientId` = ?,`expiresAt` = ?,`offerList` = ?,`showAtLaunch` = ?,`merchantLogoUrl` = ?,`fkLogoUrl` = ? WHERE `clientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraOfferEntity value) {
        if (value.clientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.clientId);
        }
        stmt.bindLong(2, value.expiresAt);
        final String _tmp;
        _tmp = __ultraOfferTypeConverter.fromUltraOfferList(value.offerList);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.showAtLaunch ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.merchantLogoUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.merchantLogoUrl);
        }
        if (value.fkLogoUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.fkLogoUrl);
        }
        // The WHERE clause is bound from the same `clientId` as the SET value. The row is found by
        // the entity's own id, so this method cannot move a row to a new client id.
        if (value.clientId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.clientId);
        }
      }
    };
  }

  @Override
  public void insert(UltraOfferEntity ultraOfferEntity) {
    // If the adapter throws, `setTransactionSuccessful` is skipped and `endTransaction` in the
    // finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUltraOfferEntity.insert(ultraOfferEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UltraOfferEntity ultraOfferEntity) {
    __db.beginTransaction();
    try {
      // `handle` returns the number of rows affected, but it is discarded here, so deleting a
      // missing row is not reported.
      __deletionAdapterOfUltraOfferEntity.handle(ultraOfferEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UltraOfferEntity ultraOfferEntity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfUltraOfferEntity.handle(ultraOfferEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UltraOfferEntity> getOffer(final String clientId) {
    // The statement is acquired and bound once and then reused by every recomputation of the
    // LiveData. For that reason it is not released after the first query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultra_offer WHERE clientId = ?", 1);
    if (clientId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, clientId);
    }
    return new ComputableLiveData<UltraOfferEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UltraOfferEntity compute() {
        // The observer is created on the first compute only, so repeated recomputations do not
        // register duplicates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ultra_offer") {
            @Override
            public void onInvalidated(Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced. Any later change to `ultra_offer` calls `invalidate`, which schedules
          // `compute` again on the query executor.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final UltraOfferEntity _result;
          // When no row matches, the LiveData emits null rather than an entity.
          if (_cursor.moveToFirst()) {
            _result = __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraOfferEntity(_cursor);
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
        // The shared statement is returned to the pool only when this object is finalized, because
        // `compute` may need it again until then.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public boolean hasValidOffer(String clientId, long currentTime) {
    // Expiry is strict. With `expiresAt` 1000, a `currentTime` of 999 counts the row and returns
    // true, while 1000 excludes it and returns false.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(clientId) FROM ultra_offer WHERE clientId = ? and expiresAt > ?", 2);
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
      // An aggregate COUNT always yields one row, so the false branch only covers an empty cursor.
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
      // Unlike the LiveData path, this statement is used once, so it is released straight after
      // the cursor closes.
      _statement.release();
    }
  }

  private UltraOfferEntity __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraOfferEntity(
      Cursor cursor) {
    // `getColumnIndex` returns -1 for a column absent from the result. Each field below is
    // assigned only when its column is present, and otherwise keeps whatever the entity
    // constructor set.
    final int _cursorIndexOfClientId = cursor.getColumnIndex("clientId");
    final int _cursorIndexOfExpiresAt = cursor.getColumnIndex("expiresAt");
    final int _cursorIndexOfOfferList = cursor.getColumnIndex("offerList");
    final int _cursorIndexOfShowAtLaunch = cursor.getColumnIndex("showAtLaunch");
    final int _cursorIndexOfMerchantLogoUrl = cursor.getColumnIndex("merchantLogoUrl");
    final int _cursorIndexOfFkLogoUrl = cursor.getColumnIndex("fkLogoUrl");
    final String _tmpClientId;
    _tmpClientId = _cursorIndexOfClientId == -1 ? null : cursor.getString(_cursorIndexOfClientId);
    final UltraOfferEntity _entity;
    // The client id is passed to the constructor, so it is read first and becomes null when its
    // column is missing.
    _entity = new UltraOfferEntity(_tmpClientId);
    final long _tmpExpiresAt;
    if (_cursorIndexOfExpiresAt != -1) {
      _tmpExpiresAt = cursor.getLong(_cursorIndexOfExpiresAt);
      _entity.expiresAt = _tmpExpiresAt;
    }
    final String _tmpOfferList;
    if (_cursorIndexOfOfferList != -1) {
      _tmpOfferList = cursor.getString(_cursorIndexOfOfferList);
      _entity.offerList = __ultraOfferTypeConverter.toUltraOfferList(_tmpOfferList);
    }
    final boolean _tmpShowAtLaunch;
    if (_cursorIndexOfShowAtLaunch != -1) {
      final int _tmp;
      _tmp = cursor.getInt(_cursorIndexOfShowAtLaunch);
      _tmpShowAtLaunch = _tmp != 0;
      _entity.showAtLaunch = _tmpShowAtLaunch;
    }
    if (_cursorIndexOfMerchantLogoUrl != -1) {
      _entity.merchantLogoUrl = cursor.getString(_cursorIndexOfMerchantLogoUrl);
    }
    if (_cursorIndexOfFkLogoUrl != -1) {
      _entity.fkLogoUrl = cursor.getString(_cursorIndexOfFkLogoUrl);
    }
    return _entity;
  }
}
