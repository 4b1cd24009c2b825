/*
 * Owns the SQLite file "ProductDB" (schema version 2) behind the WritableStore interface the
 * content provider uses. It creates the product, layout, metadata, offset, filter, facet and
 * wishlist tables together, and upgrades older files by adding the seo_data column. It forwards
 * transactions, inserts, deletes, updates and queries to the writable or readable database.
 */
package com.flipkart.shopsy.browse.data.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.flipkart.logging.AppLogger;
import com.flipkart.shopsy.browse.filter.FilterTable;
import com.flipkart.shopsy.browse.model.ProductListTable;

public class ProductDatabaseHelper
        extends SQLiteOpenHelper
        implements WritableStore {

    /**
     * UNIQUE(data_state_id, position), together with insert's replace policy, means reloading a
     * page overwrites the rows at the same positions instead of duplicating them.
     */
    private static final java.lang.String productTableSql = "CREATE TABLE " + ProductListTable.PRODUCT.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, data_state_id INTEGER, product_id TEXT, listing_id TEXT, product_type INTEGER NOT NULL, position INTEGER NOT NULL, data TEXT, action TEXT, ads_Meta_data TEXT," +
            "UNIQUE( data_state_id, position))";
    private static final java.lang.String layoutTableSql = "CREATE TABLE " + ProductListTable.LAYOUT.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, page_name TEXT, layout_id TEXT, layout_type INTEGER NOT NULL, widget_key TEXT, UNIQUE(page_name, widget_key))";
    private static final String metaTableSql = "CREATE TABLE " + ProductListTable.META.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, data_id INTEGER UNIQUE, meta_data TEXT, seo_data TEXT)";
    /**
     * data_id and ttl are each UNIQUE, so under replace-on-conflict a new row that shares either
     * value with an existing row replaces that row.
     */
    private static final String offsetTableSql = "CREATE TABLE " + ProductListTable.OFFSET.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, data_id INTEGER UNIQUE, ttl INTEGER UNIQUE, product_offset INTEGER, offset_ads INTEGER)";

    private static final java.lang.String allFilterTableSql = "CREATE TABLE " + FilterTable.ALL_FILTER.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, data_id INTEGER UNIQUE, ttl INTEGER UNIQUE, data TEXT)";
    private static final java.lang.String facetValueTableSql = "CREATE TABLE " + FilterTable.FACET_VALUE.getTableName() + " ( `_id` INTEGER PRIMARY KEY AUTOINCREMENT, data_id INTEGER UNIQUE, ttl INTEGER UNIQUE, data TEXT)";

    public ProductDatabaseHelper(Context context) {
        super(context, "ProductDB", null, 2);
    }

    /**
     * Transaction calls fetch getWritableDatabase() each time; SQLiteOpenHelper keeps one open
     * database, so begin, success and end apply to the same connection.
     */
    @Override
    public void beginTransaction() {
        getWritableDatabase().beginTransaction();
    }

    @Override
    public int delete(String name, String whereClause, String[] selectionArgs) {
        int rows = getWritableDatabase().delete(name, whereClause, selectionArgs);
        AppLogger.debug("ProductDatabaseHelper", "number of rows deleted : " + rows);
        return rows;
    }

    @Override
    public void endTransaction() {
        getWritableDatabase().endTransaction();
    }

    /**
     * Both branches insert with CONFLICT_REPLACE, so a row that breaks any UNIQUE constraint
     * removes the conflicting row and takes its place. The result is the new row id, or -1 on
     * error.
     */
    @Override
    public long insert(String name, ContentValues initialValues) {

        switch (name) {
            case "wishlist":
                return getWritableDatabase()
                        .insertWithOnConflict(name, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);

            default:
                return getWritableDatabase()
                        .insertWithOnConflict(name, null, initialValues, SQLiteDatabase.CONFLICT_REPLACE);
        }

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(productTableSql);
        db.execSQL(layoutTableSql);
        // The metadata table already has seo_data here, so a fresh install never needs the version
        // 2 ALTER in onUpgrade.
        db.execSQL(metaTableSql);
        db.execSQL(offsetTableSql);
        db.execSQL(allFilterTableSql);
        db.execSQL(facetValueTableSql);
        db.execSQL("CREATE TABLE wishlist ( _id INTEGER PRIMARY KEY AUTOINCREMENT, product_id TEXT UNIQUE NOT NULL, category TEXT, time INTEGER NOT NULL CHECK(time > 0 ) );");


    }

    /**
     * Walks every version from oldVersion to newVersion inclusive and adds seo_data when version 2
     * is reached. Example: going from 1 to 2 does nothing for 1 and runs the ALTER for 2.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        int version = oldVersion;
        while (version <= newVersion) {
            if (version == 2) {
                db.execSQL("ALTER TABLE " + ProductListTable.META.getTableName() + " ADD COLUMN seo_data TEXT");
            }
            version++;
        }
    }

    /**
     * Hands the where clause, its arguments and the table to SqlQueryBuilder, which runs against
     * the readable database with the given projection and sort order.
     */
    @Override
    public Cursor query(String tableName, String whereClause, String[] whereArgs, String[] projection, String sortBy) {
        SqlQueryBuilder builder = new SqlQueryBuilder();
        builder.where(whereClause, whereArgs);
        builder.table(tableName);
        return builder.query(getReadableDatabase(), projection, sortBy);
    }

    @Override
    public void setTransactionSuccessful() {
        getWritableDatabase().setTransactionSuccessful();
    }

    @Override
    public int update(String name, ContentValues values, String whereClause, String[] whereArgs) {
        return getWritableDatabase().update(name, values, whereClause, whereArgs);
    }
}
