/*
 * Accumulates a table name, ANDed where clauses with their positional arguments, and a group-by,
 * then passes them to SQLiteDatabase query, update or delete. The builder calls must come before
 * the terminal call. Nothing is ever reset, so later where calls keep adding to the same
 * selection.
 */
package com.flipkart.chat.toolbox;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Gathers the table, the where clauses (each with its own arguments, all ANDed) and the grouping
 * of one content-provider call and runs the query, update or delete with them.
 */
public class SelectionBuilder {

    private String table;
    private String groupBy;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    public String getTable() {
        return table;
    }

    public SelectionBuilder where(String clause, String... args) {
        // A null or empty clause is ignored, and so are its args.
        if (TextUtils.isEmpty(clause)) {
            return this;
        }
        if (selection.length() > 0) {
            selection.append(" AND ");
        }
        // Each clause is wrapped in parentheses so an OR inside it stays grouped; e.g.
        // where("a=?","1") then where("b=? OR c=?","2","3") gives (a=?) AND (b=? OR c=?) with args
        // 1, 2, 3.
        selection.append('(').append(clause).append(')');
        if (args != null) {
            selectionArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    public SelectionBuilder groupBy(String groupBy) {
        this.groupBy = groupBy;
        return this;
    }

    private String getSelection() {
        // An empty selection becomes null, which SQLite treats as no filter.
        return selection.length() == 0 ? null : selection.toString();
    }

    private String[] getSelectionArgs() {
        return selectionArgs.toArray(new String[0]);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(table, getSelection(), getSelectionArgs());
    }
}
