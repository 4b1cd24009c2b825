/*
 * Holds a fixed SQL string and leaves argument binding and the argument count to subclasses, so
 * that each subclass can be run wherever a SupportSQLiteQuery is accepted.
 */
package com.flipkart.shopsy.newmultiwidget.data.provider;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class BindableStatement implements SupportSQLiteQuery {
    private final String sql;

    public BindableStatement(String sql) {
        this.sql = sql;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public abstract void bindTo(SupportSQLiteProgram binder);

    public abstract int getArgCount();
}
