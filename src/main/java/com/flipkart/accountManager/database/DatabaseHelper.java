/*
 * Turns a syncable class into SQLite schema statements via GenericQueryBuilder. On create it makes
 * the table and then one index per indexed column. On upgrade it reads the current column list and
 * applies the add-column and required-constraint statements built from it.
 */
package com.flipkart.accountManager.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.flipkart.accountManager.builder.GenericQueryBuilder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DatabaseHelper {

    public void onCreate(SQLiteDatabase database, Class<?> tClass) {
        String createTableQuery = new GenericQueryBuilder().createTableQuery(tClass);
        // The table must exist before the index statements below can refer to it.
        database.execSQL(createTableQuery);

        List<String> indexedColumns = new GenericQueryBuilder().getIndexedColumns(tClass);
        for (String column : indexedColumns) {
            database.execSQL(new GenericQueryBuilder().createIndexQuery(tClass, column));
        }
    }

    /**
     * The version numbers are passed to nothing here, so the same comparison between class and
     * table runs on every upgrade.
     */
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion, Class<?> tClass) {
        String oldColumnsQuery = new GenericQueryBuilder().getOldColumnsQuery(tClass);
        Cursor cursor = sqLiteDatabase.rawQuery(oldColumnsQuery, null);
        // Each row is read with column 1 as the column name and column 3 as the required flag, and
        // both collections feed the builders below.
        cursor.moveToFirst();

        HashSet<String> existingColumns = new HashSet<String>();
        HashMap<String, Integer> existingColumnConstraints = new HashMap<String, Integer>();
        while (!cursor.isAfterLast()) {
            String columnName = cursor.getString(1);
            int isRequired = cursor.getInt(3);
            existingColumns.add(columnName);
            existingColumnConstraints.put(columnName, isRequired);
            cursor.moveToNext();
        }

        List<String> alterTableAddColumnQueries = new GenericQueryBuilder().getAlterTableQueryForNewColumns(tClass, existingColumns);
        List<String> alterTableAddRequiredConstraintQueries = new GenericQueryBuilder().getAlterTableAddRequiredConstraint(tClass, existingColumnConstraints);

        // We need to add new columns before we add new constraints
        for (String query : alterTableAddColumnQueries) {
            sqLiteDatabase.execSQL(query);
        }

        for (String query : alterTableAddRequiredConstraintQueries) {
            sqLiteDatabase.execSQL(query);
        }
    }
}
