/*
 * Holds a permission named by a string identifier, with flags for whether it is mandatory and
 * whether it needs verifying; the identifier also serves as its string form.
 */
package com.flipkart.ultra.container.v2.core.implementation;

import android.text.TextUtils;

import com.flipkart.ultra.container.v2.core.interfaces.AccessPermission;

public class DefaultAccessPermission implements AccessPermission {
    private final String id;
    private boolean mandatory, verify;

    /**
     * Leaves mandatory and verify at their default of false.
     */
    public DefaultAccessPermission(String id) {
        this.id = id;
    }

    public DefaultAccessPermission(String id, boolean mandatory, boolean verify) {
        this.id = id;
        this.mandatory = mandatory;
        this.verify = verify;
    }

    public String getIdentifier() {
        return this.id;
    }

    @Override
    public boolean isMandatory() {
        return mandatory;
    }

    @Override
    public boolean isValid() {
        // A null or empty identifier makes the permission invalid.
        return !TextUtils.isEmpty(id);
    }

    @Override
    public boolean shouldVerify() {
        return verify;
    }

    @Override
    public String toString() {
        return id;
    }
}
