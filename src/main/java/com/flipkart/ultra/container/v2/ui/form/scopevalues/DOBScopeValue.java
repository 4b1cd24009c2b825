package com.flipkart.ultra.container.v2.ui.form.scopevalues;

import com.flipkart.ultra.container.v2.core.components.ParcelableScopeValue;

/**
 * A date of birth as the form shows it, dd/MM/yyyy.
 */
public class DOBScopeValue extends ParcelableScopeValue {
    private final String date;

    public DOBScopeValue(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }

    @Override
    public String toString() {
        return date == null ? "" : date;
    }
}
