package com.flipkart.shopsy.newmultiwidget.data.provider;

import O.d_2;
import O.e_2;

/**
 * Holds fixed SQL text. Subclasses bind the arguments and report how many there are.
 */
public abstract class BindableStatement implements e_2 {
    private final String sql;

    public BindableStatement(String sql) {
        this.sql = sql;
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public abstract void bindTo(d_2 binder);

    public abstract int getArgCount();
}
