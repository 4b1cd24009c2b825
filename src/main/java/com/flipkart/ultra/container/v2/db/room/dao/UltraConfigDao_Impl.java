/*
 * Stores and reads UltraConfigEntity rows in the ultra_config table through Room. The constructor
 * builds three statement adapters over one RoomDatabase: insert-or-replace, delete by
 * requestClientId, and full-row update by requestClientId. insert, delete and update each run one
 * adapter inside its own transaction. getConfig returns LiveData that reruns its SELECT on the
 * database's query executor whenever ultra_config is invalidated, while hasValidConfig runs a
 * one-shot COUNT query on the calling thread. Both read paths and all write adapters share one
 * UltraConfigTypeConverter for the list, degrade and whitelist fields, and booleans are stored as
 * 1 or 0.
 */
package com.flipkart.ultra.container.v2.db.room.dao;

import android.database.Cursor;

import androidx.lifecycle.ComputableLiveData;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity;
import com.flipkart.ultra.container.v2.db.room.typeconverter.UltraConfigTypeConverter;

import java.util.Set;

public final class UltraConfigDao_Impl implements UltraConfigDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transactions, the
   * query executor and the invalidation tracker used below.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUltraConfigEntity;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUltraConfigEntity;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUltraConfigEntity;

  /**
   * One converter instance serves both directions: the bind methods call its from* methods to
   * produce column strings, and the cursor reader calls the matching to* methods. A change to one
   * side must keep the stored string readable by the other, or rows written earlier will not read
   * back.
   */
  private final UltraConfigTypeConverter __ultraConfigTypeConverter = new UltraConfigTypeConverter();

  public UltraConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds all 19 columns in the order of the column list in createQuery. Positions are 1-based
    // and must stay aligned with that list, or values land in the wrong columns.
    this.__insertionAdapterOfUltraConfigEntity = new EntityInsertionAdapter<UltraConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes insert act as an upsert: a row that conflicts on a uniqueness
        // constraint is removed and the new row is written in its place, rather than the insert
        // failing.
        return "INSERT OR REPLACE INTO `ultra_config`(`requestClientId`,`responseClientId`,`logo`,`title`,`expiresAt`,`permittedWebViewUrl`,`permittedIntentUrl`,`supportedPlatformList`,`showBackConfirmation`,`showAllPermissions`,`showSplash`,`enableSSLChecks`,`menuItems`,`primaryPermissionText`,`secondaryPermissionText`,`ultraDegrade`,`showOfferFlag`,`webViewWindowLimit`,`jsInterfaceWhitelist`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraConfigEntity value) {
        // Nullable strings bind SQL NULL instead of passing null to bindString.
        if (value.requestClientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.requestClientId);
        }
        if (value.responseClientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.responseClientId);
        }
        if (value.logo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.logo);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // expiresAt is a primitive long, so it is bound directly with no null check.
        stmt.bindLong(5, value.expiresAt);
        if (value.permittedWebViewUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.permittedWebViewUrl);
        }
        if (value.permittedIntentUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.permittedIntentUrl);
        }
        final String _tmp;
        // The converter's string may be null, in which case the column is stored as NULL.
        _tmp = __ultraConfigTypeConverter.fromSupportedPlatformList(value.supportedPlatformList);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers, with true as 1 and false as 0; the cursor reader maps
        // any nonzero value back to true.
        _tmp_1 = value.showBackConfirmation ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.showAllPermissions ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.showSplash ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.enableSSLChecks ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __ultraConfigTypeConverter.fromUltraMenuItemList(value.menuItems);
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        if (value.primaryPermissionText == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.primaryPermissionText);
        }
        if (value.secondaryPermissionText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.secondaryPermissionText);
        }
        final String _tmp_6;
        _tmp_6 = __ultraConfigTypeConverter.fromUltraDegrade(value.ultraDegrade);
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.showOfferFlag ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        // The int limit is widened to long for binding and read back with getInt.
        stmt.bindLong(18, value.webViewWindowLimit);
        final String _tmp_8;
        _tmp_8 = __ultraConfigTypeConverter.fromJSInterfaceWhitelist(value.jsInterfaceWhitelist);
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
      }
    };
    // Delete matches only on requestClientId, so the entity's other fields are ignored. A null id
    // binds NULL, and no row matches that under SQL equality, so nothing is deleted.
    this.__deletionAdapterOfUltraConfigEntity = new EntityDeletionOrUpdateAdapter<UltraConfigEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ultra_config` WHERE `requestClientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraConfigEntity value) {
        if (value.requestClientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.requestClientId);
        }
      }
    };
    // Binds the 19 SET values in the same order as insert, then binds the id again at position 20
    // for the WHERE clause. Because SET and WHERE both take the entity's current requestClientId,
    // this path cannot move a row to a new id.
    this.__updateAdapterOfUltraConfigEntity = new EntityDeletionOrUpdateAdapter<UltraConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes just this statement and raises an error on a constraint violation. If no
        // row has the id, nothing is written and no error is raised.
        return "UPDATE OR ABORT `ultra_config` SET `requestClientId` = ?,`responseClientId` = ?,`logo` = ?,`title` = ?,`expiresAt` = ?,`permittedWebViewUrl` = ?,`permittedIntentUrl` = ?,`supportedPlatformList` = ?,`showBackConfirmation` = ?,`showAllPermissions` = ?,`showSplash` = ?,`enableSSLChecks` = ?,`menuItems` = ?,`primaryPermissionText` = ?,`secondaryPermissionText` = ?,`ultraDegrade` = ?,`showOfferFlag` = ?,`webViewWindowLimit` = ?,`jsInterfaceWhitelist` = ? WHERE `requestClientId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UltraConfigEntity value) {
        if (value.requestClientId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.requestClientId);
        }
        if (value.responseClientId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.responseClientId);
        }
        if (value.logo == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.logo);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.expiresAt);
        if (value.permittedWebViewUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.permittedWebViewUrl);
        }
        if (value.permittedIntentUrl == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.permittedIntentUrl);
        }
        final String _tmp;
        _tmp = __ultraConfigTypeConverter.fromSupportedPlatformList(value.supportedPlatformList);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.showBackConfirmation ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.showAllPermissions ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.showSplash ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.enableSSLChecks ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final String _tmp_5;
        _tmp_5 = __ultraConfigTypeConverter.fromUltraMenuItemList(value.menuItems);
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_5);
        }
        if (value.primaryPermissionText == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.primaryPermissionText);
        }
        if (value.secondaryPermissionText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.secondaryPermissionText);
        }
        final String _tmp_6;
        _tmp_6 = __ultraConfigTypeConverter.fromUltraDegrade(value.ultraDegrade);
        if (_tmp_6 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.showOfferFlag ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        stmt.bindLong(18, value.webViewWindowLimit);
        final String _tmp_8;
        _tmp_8 = __ultraConfigTypeConverter.fromJSInterfaceWhitelist(value.jsInterfaceWhitelist);
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        // Position 20 is the WHERE key, bound from the same field as position 1.
        if (value.requestClientId == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.requestClientId);
        }
      }
    };
  }

  @Override
  public void insert(UltraConfigEntity ultraConfigEntity) {
    // setTransactionSuccessful is reached only if the adapter returns normally. If it throws, that
    // call is skipped and endTransaction in the finally block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUltraConfigEntity.insert(ultraConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(UltraConfigEntity ultraConfigEntity) {
    // Same transaction pattern as insert; handle binds the entity and executes the DELETE.
    __db.beginTransaction();
    try {
      __deletionAdapterOfUltraConfigEntity.handle(ultraConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(UltraConfigEntity ultraConfigEntity) {
    // Same transaction pattern; handle binds all 20 positions and executes the UPDATE.
    __db.beginTransaction();
    try {
      __updateAdapterOfUltraConfigEntity.handle(ultraConfigEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<UltraConfigEntity> getConfig(String appId) {
    // The statement is acquired once per call and kept for the life of the returned LiveData,
    // because compute may rerun it many times. It is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ultra_config WHERE requestClientId = ?", 1);
    int _argIndex = 1;
    // A null appId binds NULL, and requestClientId = NULL is never true in SQL, so the LiveData
    // then always yields null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // ComputableLiveData runs compute on the database's query executor rather than the caller's
    // thread and publishes each result to the returned LiveData.
    return new ComputableLiveData<UltraConfigEntity>(__db.getQueryExecutor()) {
      private InvalidationTracker.Observer _observer;

      @Override
      protected UltraConfigEntity compute() {
        // The observer is created on the first compute and kept in a field, so later reruns do not
        // register it again.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ultra_config") {
            @Override
            public void onInvalidated(Set<String> tables) {
              // Any change reported for ultra_config, including changes to rows for other ids,
              // marks the value stale and triggers another compute.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Only the first row is read; when no row matches, the LiveData value becomes null.
          if (_cursor.moveToFirst()) {
            final UltraConfigEntity _entity;
            _entity = __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraConfigEntity(_cursor);
            return _entity;
          } else {
            return null;
          }
        } finally {
          // Each run closes its cursor, but the statement stays open so the next invalidation can
          // reuse it.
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
  public boolean hasValidConfig(String appId, long currentTime) {
    // Counts rows for appId whose expiresAt is strictly later than currentTime. Example: a row
    // with expiresAt 1500 gives count 1 and true for currentTime 1000, but count 0 and false for
    // currentTime 1500, because the comparison is strict.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(requestClientId) FROM ultra_config WHERE requestClientId = ? and expiresAt > ?", 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentTime);
    final Cursor _cursor = __db.query(_statement);
    try {
      int _result;
      // An aggregate COUNT yields one row, so the else branch only guards the no-row case and maps
      // it to 0, which means false.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      final boolean _tmpResult;
      // Any nonzero count, not just 1, means true.
      _tmpResult = _result != 0;
      return _tmpResult;
    } finally {
      _cursor.close();
      // Unlike the statement in getConfig, this one is used once, so it goes back to the pool as
      // soon as the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Builds an entity from the cursor's current row and looks columns up by name, so it works with
   * any projection. A column missing from the cursor gives index -1, and its field is left as the
   * constructor set it.
   */
  private UltraConfigEntity __entityCursorConverter_comFlipkartUltraContainerV2DbRoomEntityUltraConfigEntity(
      Cursor cursor) {
    final int _cursorIndexOfRequestClientId = cursor.getColumnIndex("requestClientId");
    final int _cursorIndexOfResponseClientId = cursor.getColumnIndex("responseClientId");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("logo");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfExpiresAt = cursor.getColumnIndex("expiresAt");
    final int _cursorIndexOfPermittedWebViewUrl = cursor.getColumnIndex("permittedWebViewUrl");
    final int _cursorIndexOfPermittedIntentUrl = cursor.getColumnIndex("permittedIntentUrl");
    final int _cursorIndexOfSupportedPlatformList = cursor.getColumnIndex("supportedPlatformList");
    final int _cursorIndexOfShowBackConfirmation = cursor.getColumnIndex("showBackConfirmation");
    final int _cursorIndexOfShowAllPermissions = cursor.getColumnIndex("showAllPermissions");
    final int _cursorIndexOfShowSplash = cursor.getColumnIndex("showSplash");
    final int _cursorIndexOfEnableSSLChecks = cursor.getColumnIndex("enableSSLChecks");
    final int _cursorIndexOfMenuItems = cursor.getColumnIndex("menuItems");
    final int _cursorIndexOfPrimaryPermissionText = cursor.getColumnIndex("primaryPermissionText");
    final int _cursorIndexOfSecondaryPermissionText = cursor.getColumnIndex("secondaryPermissionText");
    final int _cursorIndexOfUltraDegrade = cursor.getColumnIndex("ultraDegrade");
    final int _cursorIndexOfShowOfferFlag = cursor.getColumnIndex("showOfferFlag");
    final int _cursorIndexOfWebViewWindowLimit = cursor.getColumnIndex("webViewWindowLimit");
    final int _cursorIndexOfJsInterfaceWhitelist = cursor.getColumnIndex("jsInterfaceWhitelist");
    final UltraConfigEntity _entity;
    final String _tmpRequestClientId;
    if (_cursorIndexOfRequestClientId == -1) {
      _tmpRequestClientId = null;
    } else {
      _tmpRequestClientId = cursor.getString(_cursorIndexOfRequestClientId);
    }
    final String _tmpResponseClientId;
    if (_cursorIndexOfResponseClientId == -1) {
      _tmpResponseClientId = null;
    } else {
      _tmpResponseClientId = cursor.getString(_cursorIndexOfResponseClientId);
    }
    // The two ids go through the constructor; every other field is assigned after construction.
    _entity = new UltraConfigEntity(_tmpRequestClientId,_tmpResponseClientId);
    if(_cursorIndexOfLogo != -1) {
      _entity.logo = cursor.getString(_cursorIndexOfLogo);
    }
    if(_cursorIndexOfTitle != -1) {
      _entity.title = cursor.getString(_cursorIndexOfTitle);
    }
    if(_cursorIndexOfExpiresAt != -1) {
      _entity.expiresAt = cursor.getLong(_cursorIndexOfExpiresAt);
    }
    if(_cursorIndexOfPermittedWebViewUrl != -1) {
      _entity.permittedWebViewUrl = cursor.getString(_cursorIndexOfPermittedWebViewUrl);
    }
    if(_cursorIndexOfPermittedIntentUrl != -1) {
      _entity.permittedIntentUrl = cursor.getString(_cursorIndexOfPermittedIntentUrl);
    }
    if(_cursorIndexOfSupportedPlatformList != -1) {
      final String _tmp;
      _tmp = cursor.getString(_cursorIndexOfSupportedPlatformList);
      // The stored string is turned back into the list by the converter's matching to* method.
      _entity.supportedPlatformList = __ultraConfigTypeConverter.toSupportedPlatformList(_tmp);
    }
    if(_cursorIndexOfShowBackConfirmation != -1) {
      final int _tmp_1;
      _tmp_1 = cursor.getInt(_cursorIndexOfShowBackConfirmation);
      // Any nonzero stored value reads as true, which matches the 1 or 0 the adapters write.
      _entity.showBackConfirmation = _tmp_1 != 0;
    }
    if(_cursorIndexOfShowAllPermissions != -1) {
      final int _tmp_2;
      _tmp_2 = cursor.getInt(_cursorIndexOfShowAllPermissions);
      _entity.showAllPermissions = _tmp_2 != 0;
    }
    if(_cursorIndexOfShowSplash != -1) {
      final int _tmp_3;
      _tmp_3 = cursor.getInt(_cursorIndexOfShowSplash);
      _entity.showSplash = _tmp_3 != 0;
    }
    if(_cursorIndexOfEnableSSLChecks != -1) {
      final int _tmp_4;
      _tmp_4 = cursor.getInt(_cursorIndexOfEnableSSLChecks);
      _entity.enableSSLChecks = _tmp_4 != 0;
    }
    if(_cursorIndexOfMenuItems != -1) {
      final String _tmp_5;
      _tmp_5 = cursor.getString(_cursorIndexOfMenuItems);
      // The menu list is rebuilt from its stored string with the converter used at bind time.
      _entity.menuItems = __ultraConfigTypeConverter.toUltraMenuItemList(_tmp_5);
    }
    if(_cursorIndexOfPrimaryPermissionText != -1) {
      _entity.primaryPermissionText = cursor.getString(_cursorIndexOfPrimaryPermissionText);
    }
    if(_cursorIndexOfSecondaryPermissionText != -1) {
      _entity.secondaryPermissionText = cursor.getString(_cursorIndexOfSecondaryPermissionText);
    }
    if(_cursorIndexOfUltraDegrade != -1) {
      final String _tmp_6;
      _tmp_6 = cursor.getString(_cursorIndexOfUltraDegrade);
      _entity.ultraDegrade = __ultraConfigTypeConverter.toUltraDegrade(_tmp_6);
    }
    if(_cursorIndexOfShowOfferFlag != -1) {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfShowOfferFlag);
      _entity.showOfferFlag = _tmp_7 != 0;
    }
    if(_cursorIndexOfWebViewWindowLimit != -1) {
      _entity.webViewWindowLimit = cursor.getInt(_cursorIndexOfWebViewWindowLimit);
    }
    if(_cursorIndexOfJsInterfaceWhitelist != -1) {
      final String _tmp_8;
      _tmp_8 = cursor.getString(_cursorIndexOfJsInterfaceWhitelist);
      // Last column read; the entity is returned with only the fields whose columns were present
      // in the cursor set.
      _entity.jsInterfaceWhitelist = __ultraConfigTypeConverter.toJSInterfaceWhitelist(_tmp_8);
    }
    return _entity;
  }
}
