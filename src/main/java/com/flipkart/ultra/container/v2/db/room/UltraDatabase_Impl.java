/*
 * Backs the abstract database with four tables, each keyed by a single text client id column and
 * each carrying a non-null expiresAt integer. Room calls createOpenHelper to build the SQLite
 * helper. The helper's delegate creates the schema on first open, checks the schema after
 * migrations, and records the open connection for change tracking. Writes to the four tables reach
 * observers through the invalidation tracker built in createInvalidationTracker. Each DAO accessor
 * lazily builds one instance bound to this database and then reuses it. When a table changes, the
 * CREATE statements, the validation maps and the identity hash must all change together.
 */
package com.flipkart.ultra.container.v2.db.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao;
import com.flipkart.ultra.container.v2.db.room.dao.CoinInfoDao_Impl;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraConfigDao_Impl;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraOfferDao_Impl;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao;
import com.flipkart.ultra.container.v2.db.room.dao.UltraScopeDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public final class UltraDatabase_Impl extends UltraDatabase {
  /**
   * Each DAO field is filled at most once by its accessor; volatile makes the fully built instance
   * visible to threads that read it without taking the lock.
   */
  private volatile UltraConfigDao _ultraConfigDao;

  private volatile UltraOfferDao _ultraOfferDao;

  private volatile UltraScopeDao _ultraScopeDao;

  private volatile CoinInfoDao _coinInfoDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(6) gives the schema version; Room compares it with the version stored in the file
    // to decide whether to create the tables or run migrations on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The types and NOT NULL flags here must match the TableInfo maps in validateMigration,
        // otherwise a migrated database fails the comparison there.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ultra_config` (`requestClientId` TEXT NOT NULL, `responseClientId` TEXT NOT NULL, `logo` TEXT, `title` TEXT, `expiresAt` INTEGER NOT NULL, `permittedWebViewUrl` TEXT, `permittedIntentUrl` TEXT, `supportedPlatformList` TEXT, `showBackConfirmation` INTEGER NOT NULL, `showAllPermissions` INTEGER NOT NULL, `showSplash` INTEGER NOT NULL, `enableSSLChecks` INTEGER NOT NULL, `menuItems` TEXT, `primaryPermissionText` TEXT, `secondaryPermissionText` TEXT, `ultraDegrade` TEXT, `showOfferFlag` INTEGER NOT NULL, `webViewWindowLimit` INTEGER NOT NULL, `jsInterfaceWhitelist` TEXT, PRIMARY KEY(`requestClientId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ultra_offer` (`clientId` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `offerList` TEXT, `showAtLaunch` INTEGER NOT NULL, `merchantLogoUrl` TEXT, `fkLogoUrl` TEXT, PRIMARY KEY(`clientId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ultra_scope` (`clientId` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `scopeList` TEXT, PRIMARY KEY(`clientId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ultra_coin_info` (`clientId` TEXT NOT NULL, `expiresAt` INTEGER NOT NULL, `coinEarningInfoList` TEXT, `title` TEXT, `tncText` TEXT, `tncLink` TEXT, PRIMARY KEY(`clientId`))");
        // room_master_table holds the schema identity hash; Room reads it on open and compares it
        // with the first hash passed to RoomOpenHelper below, so the two literals must stay
        // identical.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6143b4e06c75c53236c5a081dbbe4b10\")");
      }

      // Drops only the four data tables; room_master_table stays, and its row is overwritten by
      // INSERT OR REPLACE when createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ultra_config`");
        _db.execSQL("DROP TABLE IF EXISTS `ultra_offer`");
        _db.execSQL("DROP TABLE IF EXISTS `ultra_scope`");
        _db.execSQL("DROP TABLE IF EXISTS `ultra_coin_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Registered callbacks run after the tables exist, in the order they were added; a null
        // list means none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open connection is stored first and the invalidation tracker is set up on it, so
        // both are in place before any registered callback runs against the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Runs after migrations. It builds the expected shape of each table and compares it with
        // what TableInfo.read finds in the file. In each Column the boolean is the NOT NULL flag
        // and the last number is the column's position in the primary key, where 0 means not part
        // of it. So requestClientId, at position 1, is the only key column here.
        final HashMap<String, TableInfo.Column> _columnsUltraConfig = new HashMap<String, TableInfo.Column>(19);
        _columnsUltraConfig.put("requestClientId", new TableInfo.Column("requestClientId", "TEXT", true, 1));
        _columnsUltraConfig.put("responseClientId", new TableInfo.Column("responseClientId", "TEXT", true, 0));
        _columnsUltraConfig.put("logo", new TableInfo.Column("logo", "TEXT", false, 0));
        _columnsUltraConfig.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUltraConfig.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0));
        _columnsUltraConfig.put("permittedWebViewUrl", new TableInfo.Column("permittedWebViewUrl", "TEXT", false, 0));
        _columnsUltraConfig.put("permittedIntentUrl", new TableInfo.Column("permittedIntentUrl", "TEXT", false, 0));
        _columnsUltraConfig.put("supportedPlatformList", new TableInfo.Column("supportedPlatformList", "TEXT", false, 0));
        _columnsUltraConfig.put("showBackConfirmation", new TableInfo.Column("showBackConfirmation", "INTEGER", true, 0));
        _columnsUltraConfig.put("showAllPermissions", new TableInfo.Column("showAllPermissions", "INTEGER", true, 0));
        _columnsUltraConfig.put("showSplash", new TableInfo.Column("showSplash", "INTEGER", true, 0));
        _columnsUltraConfig.put("enableSSLChecks", new TableInfo.Column("enableSSLChecks", "INTEGER", true, 0));
        _columnsUltraConfig.put("menuItems", new TableInfo.Column("menuItems", "TEXT", false, 0));
        _columnsUltraConfig.put("primaryPermissionText", new TableInfo.Column("primaryPermissionText", "TEXT", false, 0));
        _columnsUltraConfig.put("secondaryPermissionText", new TableInfo.Column("secondaryPermissionText", "TEXT", false, 0));
        _columnsUltraConfig.put("ultraDegrade", new TableInfo.Column("ultraDegrade", "TEXT", false, 0));
        _columnsUltraConfig.put("showOfferFlag", new TableInfo.Column("showOfferFlag", "INTEGER", true, 0));
        _columnsUltraConfig.put("webViewWindowLimit", new TableInfo.Column("webViewWindowLimit", "INTEGER", true, 0));
        _columnsUltraConfig.put("jsInterfaceWhitelist", new TableInfo.Column("jsInterfaceWhitelist", "TEXT", false, 0));
        // No foreign keys or indices are expected, so an index added by a migration also makes the
        // comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUltraConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUltraConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUltraConfig = new TableInfo("ultra_config", _columnsUltraConfig, _foreignKeysUltraConfig, _indicesUltraConfig);
        final TableInfo _existingUltraConfig = TableInfo.read(_db, "ultra_config");
        // A mismatch throws IllegalStateException with both the expected and the found schema in
        // the message, which stops the open; once one table fails, the later tables are not
        // checked.
        if (! _infoUltraConfig.equals(_existingUltraConfig)) {
          throw new IllegalStateException("Migration didn't properly handle ultra_config(com.flipkart.ultra.container.v2.db.room.entity.UltraConfigEntity).\n"
                  + " Expected:\n" + _infoUltraConfig + "\n"
                  + " Found:\n" + _existingUltraConfig);
        }
        // The same check repeats for ultra_offer, ultra_scope and ultra_coin_info, each keyed by
        // clientId alone.
        final HashMap<String, TableInfo.Column> _columnsUltraOffer = new HashMap<String, TableInfo.Column>(6);
        _columnsUltraOffer.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1));
        _columnsUltraOffer.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0));
        _columnsUltraOffer.put("offerList", new TableInfo.Column("offerList", "TEXT", false, 0));
        _columnsUltraOffer.put("showAtLaunch", new TableInfo.Column("showAtLaunch", "INTEGER", true, 0));
        _columnsUltraOffer.put("merchantLogoUrl", new TableInfo.Column("merchantLogoUrl", "TEXT", false, 0));
        _columnsUltraOffer.put("fkLogoUrl", new TableInfo.Column("fkLogoUrl", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUltraOffer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUltraOffer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUltraOffer = new TableInfo("ultra_offer", _columnsUltraOffer, _foreignKeysUltraOffer, _indicesUltraOffer);
        final TableInfo _existingUltraOffer = TableInfo.read(_db, "ultra_offer");
        if (! _infoUltraOffer.equals(_existingUltraOffer)) {
          throw new IllegalStateException("Migration didn't properly handle ultra_offer(com.flipkart.ultra.container.v2.db.room.entity.UltraOfferEntity).\n"
                  + " Expected:\n" + _infoUltraOffer + "\n"
                  + " Found:\n" + _existingUltraOffer);
        }
        final HashMap<String, TableInfo.Column> _columnsUltraScope = new HashMap<String, TableInfo.Column>(3);
        _columnsUltraScope.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1));
        _columnsUltraScope.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0));
        _columnsUltraScope.put("scopeList", new TableInfo.Column("scopeList", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUltraScope = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUltraScope = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUltraScope = new TableInfo("ultra_scope", _columnsUltraScope, _foreignKeysUltraScope, _indicesUltraScope);
        final TableInfo _existingUltraScope = TableInfo.read(_db, "ultra_scope");
        if (! _infoUltraScope.equals(_existingUltraScope)) {
          throw new IllegalStateException("Migration didn't properly handle ultra_scope(com.flipkart.ultra.container.v2.db.room.entity.UltraScopeEntity).\n"
                  + " Expected:\n" + _infoUltraScope + "\n"
                  + " Found:\n" + _existingUltraScope);
        }
        final HashMap<String, TableInfo.Column> _columnsUltraCoinInfo = new HashMap<String, TableInfo.Column>(6);
        _columnsUltraCoinInfo.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 1));
        _columnsUltraCoinInfo.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", true, 0));
        _columnsUltraCoinInfo.put("coinEarningInfoList", new TableInfo.Column("coinEarningInfoList", "TEXT", false, 0));
        _columnsUltraCoinInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsUltraCoinInfo.put("tncText", new TableInfo.Column("tncText", "TEXT", false, 0));
        _columnsUltraCoinInfo.put("tncLink", new TableInfo.Column("tncLink", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUltraCoinInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUltraCoinInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUltraCoinInfo = new TableInfo("ultra_coin_info", _columnsUltraCoinInfo, _foreignKeysUltraCoinInfo, _indicesUltraCoinInfo);
        final TableInfo _existingUltraCoinInfo = TableInfo.read(_db, "ultra_coin_info");
        if (! _infoUltraCoinInfo.equals(_existingUltraCoinInfo)) {
          throw new IllegalStateException("Migration didn't properly handle ultra_coin_info(com.flipkart.ultra.container.v2.db.room.entity.UltraCoinInfoEntity).\n"
                  + " Expected:\n" + _infoUltraCoinInfo + "\n"
                  + " Found:\n" + _existingUltraCoinInfo);
        }
      }
    }, "6143b4e06c75c53236c5a081dbbe4b10", "bea41a13dfa7a747287a8e258ec7674f");
    // The helper keeps the file name from the configuration and sends create, open and upgrade
    // events to the RoomOpenHelper built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory carried in the configuration builds the actual helper, so the SQLite
    // implementation is chosen by whoever builds the database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfigBuilder);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the four data tables are observed; a write to any of them marks that table invalid, so
    // observers of queries on it are notified.
    return new InvalidationTracker(this, "ultra_config","ultra_offer","ultra_scope","ultra_coin_info");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed when the
    // database was built, since the deletes and VACUUM below can be slow.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction, so either every table is emptied or, if one delete
      // throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ultra_config`");
      _db.execSQL("DELETE FROM `ultra_offer`");
      _db.execSQL("DELETE FROM `ultra_scope`");
      _db.execSQL("DELETE FROM `ultra_coin_info`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is closed even when a delete throws; it
      // commits only if setTransactionSuccessful was reached.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file before VACUUM rebuilds it;
      // the returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM runs only outside a transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UltraConfigDao ultraConfigDao() {
    // The fast path reads the volatile field without locking; the second null check under the lock
    // stops two threads that both saw null from each building a DAO.
    if (_ultraConfigDao != null) {
      return _ultraConfigDao;
    } else {
      synchronized(this) {
        if(_ultraConfigDao == null) {
          _ultraConfigDao = new UltraConfigDao_Impl(this);
        }
        return _ultraConfigDao;
      }
    }
  }

  @Override
  public UltraOfferDao ultraOfferDao() {
    // Same double-checked creation as ultraConfigDao, here for the offer DAO.
    if (_ultraOfferDao != null) {
      return _ultraOfferDao;
    } else {
      synchronized(this) {
        if(_ultraOfferDao == null) {
          _ultraOfferDao = new UltraOfferDao_Impl(this);
        }
        return _ultraOfferDao;
      }
    }
  }

  @Override
  public UltraScopeDao ultraScopeDao() {
    // Same double-checked creation as ultraConfigDao, here for the scope DAO.
    if (_ultraScopeDao != null) {
      return _ultraScopeDao;
    } else {
      synchronized(this) {
        if(_ultraScopeDao == null) {
          _ultraScopeDao = new UltraScopeDao_Impl(this);
        }
        return _ultraScopeDao;
      }
    }
  }

  @Override
  public CoinInfoDao coinInfoDao() {
    // Same double-checked creation as ultraConfigDao, here for the coin info DAO.
    if (_coinInfoDao != null) {
      return _coinInfoDao;
    } else {
      synchronized(this) {
        if(_coinInfoDao == null) {
          _coinInfoDao = new CoinInfoDao_Impl(this);
        }
        return _coinInfoDao;
      }
    }
  }
}
